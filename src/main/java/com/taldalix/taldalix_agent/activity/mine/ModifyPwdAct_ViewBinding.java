/*
 * Binds ModifyPwdAct's form: phone, SMS-code and password inputs, the send-code text, an eye icon,
 * a confirm button, a refresh layout and the action bar. The send-code text, eye icon and confirm
 * button all send clicks to one onClick(View) method, which must branch on the view it receives.
 * Those three views are also kept in private fields, so unbind can remove their listeners after
 * nulling the eight activity fields. target is cleared last, so a second unbind throws.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ModifyPwdAct_ViewBinding<T extends ModifyPwdAct> implements Unbinder {
    protected T target;
    /**
     * There is one field per clickable view; they exist because unbind still needs the views after
     * it has nulled the activity fields that hold them.
     */
    private View smsCodeView;
    private View eyeControlView;
    private View confirmView;

    @UiThread
    public ModifyPwdAct_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        // The field phoneEdit is bound to R.id.et_user_name, so search the layout by that id, not
        // the field name; the view must be a ClearEditText.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'phoneEdit'", ClearEditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'codeEdit'", EditText.class);
        View view;
        // The view is fetched once untyped, cast to TextView for the field, then given the shared
        // onClick listener; a wrong type fails with sendCodeText named in the error.
        view = Utils.findRequiredView(source, R.id.tv_sms_Code, "field 'sendCodeText' and method 'onClick'");
        target.sendCodeText = Utils.castView(view, R.id.tv_sms_Code, "field 'sendCodeText'", TextView.class);
        smsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // pwdEdit uses ClearNormalEditText from the utils package, not the ClearEditText used
        // for phoneEdit.
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'pwdEdit'", ClearNormalEditText.class);
        // The eye icon is cast to ImageView, and its clicks reach the same onClick as the
        // send-code text.
        view = Utils.findRequiredView(source, R.id.iv_eye_control, "field 'eyeIcon' and method 'onClick'");
        target.eyeIcon = Utils.castView(view, R.id.iv_eye_control, "field 'eyeIcon'", ImageView.class);
        eyeControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Confirm clicks are debounced like the others, so rapid repeat taps on confirm are
        // filtered before they reach onClick.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'onClick'");
        target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'confirmButton'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // refreshLayout binds last and has no listener; its lookup still throws if sr_refresh is
        // missing.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.phoneEdit = null;
        target.codeEdit = null;
        target.sendCodeText = null;
        target.pwdEdit = null;
        target.eyeIcon = null;
        target.confirmButton = null;
        target.refreshLayout = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // captures target.
        smsCodeView.setOnClickListener(null);
        smsCodeView = null;
        eyeControlView.setOnClickListener(null);
        eyeControlView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
