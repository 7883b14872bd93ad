/*
 * Binds the login screen: the constructor looks up seven views by id into the target activity's
 * fields and attaches click listeners to five views. All five call the target's onClick(View) with
 * the clicked view. Two of them, the agreement and password-reset texts, have no field on the
 * target and are reachable only through the private views held here. unbind() clears the target
 * reference, the seven fields and the five listeners, and throws if run a second time.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ActLogin_ViewBinding<T extends ActLogin> implements Unbinder {
    protected T target;

    @UiThread
    public ActLogin_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        // The check box gets a field but no click listener here, so its changes are not routed to
        // onClick.
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.tv_ip_set, "field 'tvIpSet' and method 'onClick'");
        target.tvIpSet = Utils.castView(view, R.id.tv_ip_set, "field 'tvIpSet'", TextView.class);
        ipSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
        target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", ClearNormalEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        loginView = view;
        // Clicks on the login button, eye icon, IP setting text and both link texts all land in
        // the same onClick. The debouncing listener drops a second tap that comes before the first
        // one's re-enable is posted back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye_control, "field 'ivEyeControl' and method 'onClick'");
        target.ivEyeControl = Utils.castView(view, R.id.iv_eye_control, "field 'ivEyeControl'", ImageView.class);
        eyeControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for clicks only: the description names just the method, so a missing tv_agreement
        // id throws with a message about onClick rather than a field.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd_reset, "method 'onClick'");
        pwdResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.cb = null;
        target.tvIpSet = null;
        target.etUserName = null;
        target.etUserPwd = null;
        target.btnLogin = null;
        target.ivEyeControl = null;

        // Five listeners are detached against seven nulled fields, because tv_agreement and
        // tv_pwd_reset have listeners but no target field.
        ipSetView.setOnClickListener(null);
        ipSetView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        eyeControlView.setOnClickListener(null);
        eyeControlView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        pwdResetView.setOnClickListener(null);
        pwdResetView = null;
    }

    /**
     * Each of these five holds one clickable view from binding until unbind(), and each is null
     * after unbind().
     */
    private View ipSetView;
    private View loginView;
    private View eyeControlView;
    private View agreementView;
    private View pwdResetView;
}
