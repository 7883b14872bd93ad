/*
 * Binds the rate-change screen's views into the target activity: current D0/T1 rate rows, a D0
 * switch, a parallel set of apply views and settlement titles. It also sends confirm-button clicks
 * to target.onClick. The constructor must run on the UI thread with every id present in source. A
 * lookup that fails throws and leaves the binding unconstructed. unbind nulls every field,
 * detaches the confirm listener and drops target, in that order. A second call throws on the null
 * check.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantRateChange_ViewBinding<T extends ActMerchantRateChange> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener, which captures target and would otherwise keep
   * the activity reachable from the button.
   */
  private View btnConfirmView;

  @UiThread
  public ActMerchantRateChange_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llRateD0 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d0, "field 'llRateD0'", LinearLayout.class);
    // Bound by the id switch_d0_button, which does not follow the field's name. Keep the two in
    // step if either changes.
    target.sbD0 = Utils.findRequiredViewAsType(source, R.id.switch_d0_button, "field 'sbD0'", SwitchButton.class);
    target.llRateT1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'llRateT1'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tvT1'", TextView.class);
    target.cfnRateD0 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
    View view;
    // One lookup serves both the typed btnConfirm field and the listener below, so both refer to
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Debounced, so a second tap that arrives before the first click is handled does not call
    // onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcvPayRateT1 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1, "field 'rcvPayRateT1'", RecyclerView.class);
    // These apply views mirror the current-rate views above under separate ids, so both sets live
    // in the same layout at once.
    target.tvT1Apply = Utils.findRequiredViewAsType(source, R.id.tv_t1_apply, "field 'tvT1Apply'", TextView.class);
    target.rcvPayRateT1Apply = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1_apply, "field 'rcvPayRateT1Apply'", RecyclerView.class);
    target.cfnRateD0Apply = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0_apply, "field 'cfnRateD0Apply'", CalFloatNumView.class);
    target.llRateD0Apply = Utils.findRequiredViewAsType(source, R.id.ll_rate_d0_apply, "field 'llRateD0Apply'", LinearLayout.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    target.llD0Hint = Utils.findRequiredViewAsType(source, R.id.ll_d0_hint, "field 'llD0Hint'", LinearLayout.class);
    target.tvSettleTitle = Utils.findRequiredViewAsType(source, R.id.tv_settle_title, "field 'tvSettleTitle'", TextView.class);
    target.tvSettleSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_settle_sub_title, "field 'tvSettleSubTitle'", TextView.class);
    target.tvSettleSubTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_settle_sub_title2, "field 'tvSettleSubTitle2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.llRateD0 = null;
    target.sbD0 = null;
    target.llRateT1 = null;
    target.tvHint = null;
    target.tvT1 = null;
    target.cfnRateD0 = null;
    target.btnConfirm = null;
    target.rcvPayRateT1 = null;
    target.tvT1Apply = null;
    target.rcvPayRateT1Apply = null;
    target.cfnRateD0Apply = null;
    target.llRateD0Apply = null;
    target.llApply = null;
    target.llD0Hint = null;
    target.tvSettleTitle = null;
    target.tvSettleSubTitle = null;
    target.tvSettleSubTitle2 = null;

    // btnConfirmView is always set here, because a constructor that finished assigned it before
    // any later lookup could fail.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
