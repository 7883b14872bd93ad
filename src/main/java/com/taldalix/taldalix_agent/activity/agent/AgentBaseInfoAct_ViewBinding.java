/*
 * Binds the agent basic-info screen's views into fields of an AgentBaseInfoAct using ButterKnife
 * lookups against a source view. It also wires the next-step button to the activity's onNextStep
 * through a debouncing click listener. The constructor does all lookups up front, so a missing id
 * or a wrong widget type fails at construction rather than on first use. unbind reverses this: it
 * nulls every bound field, detaches the one click listener it installed and drops the target,
 * after which a second unbind throws.
 */
package com.taldalix.taldalix_agent.activity.agent;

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

public class AgentBaseInfoAct_ViewBinding<T extends AgentBaseInfoAct> implements Unbinder {
  protected T target;

  /**
   * The binding's own reference to the next-step button, kept so unbind can remove its listener
   * after target.btnNextStep has already been nulled.
   */
  private View btnNextStepView;

  /**
   * target is final because the anonymous click listener captures it. Each lookup throws
   * IllegalStateException, quoting the field description, when the id is absent or the view is not
   * the expected class.
   */
  @UiThread
  public AgentBaseInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'etAgentName'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etAgentPhone = Utils.findRequiredViewAsType(source, R.id.et_agent_phone, "field 'etAgentPhone'", EditText.class);
    target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
    target.etContractPhone = Utils.findRequiredViewAsType(source, R.id.et_contract_phone, "field 'etContractPhone'", EditText.class);
    target.etAgentPwd = Utils.findRequiredViewAsType(source, R.id.et_agent_pwd, "field 'etAgentPwd'", EditText.class);
    target.etServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'etServicePhone'", EditText.class);
    target.llLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'llLoginPwd'", LinearLayout.class);
    target.ivContractTel = Utils.findRequiredViewAsType(source, R.id.iv_contract_tel, "field 'ivContractTel'", ImageView.class);
    View view;
    // Looked up as a plain View first so the same instance can be cast into the field, stored and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onNextStep'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.llAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared last; a null here means unbind already ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.etAgentName = null;
    target.etRealName = null;
    target.etAgentPhone = null;
    target.etIdcardNo = null;
    target.etContractPhone = null;
    target.etAgentPwd = null;
    target.etServicePhone = null;
    target.llLoginPwd = null;
    target.ivContractTel = null;
    target.btnNextStep = null;
    target.tvAddTime = null;
    target.llAddTime = null;

    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;

    this.target = null;
  }
}
