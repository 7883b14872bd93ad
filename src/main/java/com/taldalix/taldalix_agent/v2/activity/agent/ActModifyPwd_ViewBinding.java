/*
 * Wires the modify-password screen: eight views are found by id and stored on the target activity.
 * The SMS code text, eye icon and confirm button each forward clicks to the target's
 * onClick(View). The binder keeps its own references to those three clickable views so unbind()
 * can remove their listeners after clearing the target's fields. unbind() is one-shot: it nulls
 * target before anything else, so any second call throws IllegalStateException.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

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

public class ActModifyPwd_ViewBinding<T extends ActModifyPwd> implements Unbinder {
    protected T target;

    @UiThread
    public ActModifyPwd_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        // userNameEdit is looked up by the et_user_name id. Renaming that id in the layout breaks
        // this bind.
        target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'userNameEdit'", ClearEditText.class);
        target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'smsCodeEdit'", EditText.class);
        // The target has a field named smsCodeView, and this class has a private field of the same
        // name. The assignment after the cast writes the private one, which unbind() uses to
        // detach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_sms_Code, "field 'smsCodeView' and method 'onClick'");
        target.smsCodeView = Utils.castView(view, R.id.tv_sms_Code, "field 'smsCodeView'", TextView.class);
        smsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // pwdEdit must be a ClearNormalEditText in the layout and userNameEdit a ClearEditText.
        // The two come from different packages, and castView fails if the classes are swapped.
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'pwdEdit'", ClearNormalEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye_control, "field 'eyeIcon' and method 'onClick'");
        target.eyeIcon = Utils.castView(view, R.id.iv_eye_control, "field 'eyeIcon'", ImageView.class);
        eyeControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All three clickable views share onClick, which gets the clicked view as its only clue to
        // which one was pressed.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'onClick'");
        target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'confirmButton'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.userNameEdit = null;
        target.smsCodeEdit = null;
        target.smsCodeView = null;
        target.pwdEdit = null;
        target.eyeIcon = null;
        target.confirmButton = null;
        target.refreshLayout = null;

        // Only three listeners are detached; the other five fields are plain views with no
        // listener set here.
        smsCodeView.setOnClickListener(null);
        smsCodeView = null;
        eyeControlView.setOnClickListener(null);
        eyeControlView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    private View smsCodeView;
    private View eyeControlView;
    private View confirmView;
}
