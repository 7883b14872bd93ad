/*
 * Connects an ActAgentBaseInfo to its form: an action bar, eight EditText inputs, the password and
 * add-time rows, a contact icon, an add-time label and a next-step button. Clicks on that button
 * are debounced and forwarded to the target's onNextStep. Every lookup is required, so a layout
 * missing any id or holding the wrong view type makes the constructor throw. unbind nulls each
 * field, detaches the click listener and then forgets the target, so it can run only once.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActAgentBaseInfo_ViewBinding<T extends ActAgentBaseInfo> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener after target.btnNextStep has already been nulled.
     */
    private View nextStepView;

    @UiThread
    public ActAgentBaseInfo_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'etAgentName'", EditText.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etAgentPhone = Utils.findRequiredViewAsType(source, R.id.et_agent_phone, "field 'etAgentPhone'", EditText.class);
        target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
        target.etContractPhone = Utils.findRequiredViewAsType(source, R.id.et_contract_phone, "field 'etContractPhone'", EditText.class);
        target.etAgentPwd = Utils.findRequiredViewAsType(source, R.id.et_agent_pwd, "field 'etAgentPwd'", EditText.class);
        target.etServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'etServicePhone'", EditText.class);
        target.etExtNo = Utils.findRequiredViewAsType(source, R.id.et_ext_no, "field 'etExtNo'", EditText.class);
        target.llLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'llLoginPwd'", LinearLayout.class);
        target.ivContractTel = Utils.findRequiredViewAsType(source, R.id.iv_contract_tel, "field 'ivContractTel'", ImageView.class);
        // One lookup serves both the field and the click binding, and the message names both so a
        // missing view reports what needed it.
        View view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onNextStep'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        nextStepView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick reaches the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextStep();
            }
        });
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
        target.llAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here before touching any field or the listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.etAgentName = null;
        target.etRealName = null;
        target.etAgentPhone = null;
        target.etIdcardNo = null;
        target.etContractPhone = null;
        target.etAgentPwd = null;
        target.etServicePhone = null;
        target.etExtNo = null;
        target.llLoginPwd = null;
        target.ivContractTel = null;
        target.btnNextStep = null;
        target.tvAddTime = null;
        target.llAddTime = null;

        // The listener holds the captured target, so detaching it drops the button's path back to
        // the activity.
        nextStepView.setOnClickListener(null);
        nextStepView = null;

        this.target = null;
    }
}
