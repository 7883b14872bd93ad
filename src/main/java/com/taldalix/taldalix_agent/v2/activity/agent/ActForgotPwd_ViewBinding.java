/*
 * Connects the forgot-password screen's views to the target activity. The constructor finds nine
 * views by id, stores them in the target's fields, and routes clicks on the SMS code text, the eye
 * icon and the login button to a single onClick(View) on the target. The three clickable views are
 * also held here so unbind() can detach their listeners. unbind() nulls the target reference
 * first, then the nine fields, then the listeners, and throws if the bindings were already
 * cleared.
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

public class ActForgotPwd_ViewBinding<T extends ActForgotPwd> implements Unbinder {
    protected T target;

    @UiThread
    public ActForgotPwd_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        // userNameEdit and phoneEdit are ClearEditText from the view package, while pwdEdit is
        // ClearNormalEditText from utils; if the layout uses a different class, the cast throws.
        target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'userNameEdit'", ClearEditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", ClearEditText.class);
        target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'smsCodeEdit'", EditText.class);
        // The id uses a capital C (tv_sms_Code). All three click views call the same onClick with
        // the clicked view, so the target has to tell them apart from that view.
        View view = Utils.findRequiredView(source, R.id.tv_sms_Code, "field 'smsCodeButton' and method 'onClick'");
        target.smsCodeButton = Utils.castView(view, R.id.tv_sms_Code, "field 'smsCodeButton'", TextView.class);
        smsCodeView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has been posted back to the main thread, so a quick double tap on the SMS
        // button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'onClick'");
        target.loginButton = Utils.castView(view, R.id.btn_login, "field 'loginButton'", Button.class);
        loginView = view;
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
        target.phoneEdit = null;
        target.smsCodeEdit = null;
        target.smsCodeButton = null;
        target.pwdEdit = null;
        target.eyeIcon = null;
        target.loginButton = null;
        target.refreshLayout = null;

        // Listeners are removed through the views kept here, since the target's fields were just
        // set to null.
        smsCodeView.setOnClickListener(null);
        smsCodeView = null;
        eyeControlView.setOnClickListener(null);
        eyeControlView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }

    private View smsCodeView;
    private View eyeControlView;
    private View loginView;
}
