/*
 * Connects eighteen views of the MerchantRateChangeActivity layout to the activity's fields and
 * sends confirm-button taps to onClick(View). The constructor resolves each view by id and checks
 * it against the expected type. It attaches one debouncing listener and keeps the confirm view
 * aside. unbind nulls the eighteen fields, detaches that listener and clears the target, and it
 * throws if called again.
 */
package com.taldalix.taldalix_agent.activity.home;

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

public class MerchantRateChangeActivity_ViewBinding<T extends MerchantRateChangeActivity> implements Unbinder {
  protected T target;

  /**
   * Retained so unbind can clear the confirm listener. target.btnConfirm is the same view, but it
   * is nulled before the listener is removed.
   */
  private View btnConfirmView;

  @UiThread
  public MerchantRateChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llRateD0 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d0, "field 'llRateD0'", LinearLayout.class);
    // sbD0 is the com.suke.widget SwitchButton. The type check fails if the layout declares a
    // different class under switch_d0_button.
    target.sbD0 = Utils.findRequiredViewAsType(source, R.id.switch_d0_button, "field 'sbD0'", SwitchButton.class);
    target.llRateT1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'llRateT1'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tvT1'", TextView.class);
    // cfnRateD0 here and cfnRateD0Apply below are both CalFloatNumView instances, bound from two
    // distinct ids so the two inputs stay separate.
    target.cfnRateD0 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
    View view;
    // findRequiredView returns the raw View, which the listener and btnConfirmView need; the cast
    // to Button follows.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // This listener captures target and, being debouncing, drops a tap that arrives before the
    // previous tap's re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcvPayRateT1 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1, "field 'rcvPayRateT1'", RecyclerView.class);
    target.tvT1Apply = Utils.findRequiredViewAsType(source, R.id.tv_t1_apply, "field 'tvT1Apply'", TextView.class);
    target.rcvPayRateT1Apply = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1_apply, "field 'rcvPayRateT1Apply'", RecyclerView.class);
    target.cfnRateD0Apply = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0_apply, "field 'cfnRateD0Apply'", CalFloatNumView.class);
    target.llRateD0Apply = Utils.findRequiredViewAsType(source, R.id.ll_rate_d0_apply, "field 'llRateD0Apply'", LinearLayout.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    target.llD0Hint = Utils.findRequiredViewAsType(source, R.id.ll_d0_hint, "field 'llD0Hint'", LinearLayout.class);
    target.tvSettleTitle = Utils.findRequiredViewAsType(source, R.id.tv_settle_title, "field 'tvSettleTitle'", TextView.class);
    target.tvSettleSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_settle_sub_title, "field 'tvSettleSubTitle'", TextView.class);
    // Each lookup is independent, so the order here does not matter. A missing id throws at the
    // first absent one.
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

    // Goes through btnConfirmView because target.btnConfirm was just nulled. Clearing the listener
    // stops the button from holding the captured activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
