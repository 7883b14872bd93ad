/*
 * Binds the form of a DirectAgentBaseInfoAct: text inputs, a password row, a contact-phone icon,
 * an add-time row and three clickable views. The next-step button calls onNextStep, while the
 * superior and type text views both call click with the tapped view, so the activity tells them
 * apart only from that argument. Every lookup is required and runs at construction. unbind nulls
 * the fields, detaches the three listeners and clears the target, so a second call throws.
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

public class DirectAgentBaseInfoAct_ViewBinding<T extends DirectAgentBaseInfoAct> implements Unbinder {
  protected T target;

  /**
   * This and the two view references below exist so unbind can remove the listeners after the
   * matching target fields are nulled.
   */
  private View btnNextStepView;

  private View tvSuperiorView;

  private View tvTypeView;

  /**
   * target is final so the three anonymous listeners can capture it. A missing id or a wrong view
   * type throws IllegalStateException naming the field.
   */
  @UiThread
  public DirectAgentBaseInfoAct_ViewBinding(final T target, View source) {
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
    // One reused local holds each clickable view while it is cast into its field, stored and given
    // a listener.
    View view;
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
    // Both this view and tvType pass p0, the clicked view, to click, so a single handler receives
    // the taps from both and must branch on which view it gets.
    view = Utils.findRequiredView(source, R.id.tv_superior, "field 'tvSuperior' and method 'click'");
    target.tvSuperior = Utils.castView(view, R.id.tv_superior, "field 'tvSuperior'", TextView.class);
    tvSuperiorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'click'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // Debouncing suppresses repeat taps until the main thread re-enables clicks, so a double tap
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Null here means unbind already ran; the local keeps the reference usable because this.target
    // is cleared last.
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
    target.tvSuperior = null;
    target.tvType = null;
    target.llAddTime = null;

    // Listeners are detached through the stored views, not the target fields, which are already
    // null by this point.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    tvSuperiorView.setOnClickListener(null);
    tvSuperiorView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;

    this.target = null;
  }
}
