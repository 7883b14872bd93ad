/*
 * Binds the D0 application screen's rate rows, inputs and list into the target activity. It also
 * routes confirm-button clicks to target.onClick. unbind nulls the fields and detaches that
 * listener before dropping target. Calling it twice throws.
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

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantApplyD0_ViewBinding<T extends ActMerchantApplyD0> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener. The listener captures target, so leaving it
   * attached would keep the activity reachable from the button.
   */
  private View btnConfirmView;

  @UiThread
  public ActMerchantApplyD0_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llRateT1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'llRateT1'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvCur = Utils.findRequiredViewAsType(source, R.id.tv_cur, "field 'tvCur'", TextView.class);
    target.cfnRateD0 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
    View view;
    // Fetched as a plain View first so the same instance can be cast into btnConfirm and also
    // given the listener. The description names both so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcvPayRateT1 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1, "field 'rcvPayRateT1'", RecyclerView.class);
    target.cfnRateD1 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d1, "field 'cfnRateD1'", CalFloatNumView.class);
    target.llRateD1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d1, "field 'llRateD1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.llRateT1 = null;
    target.tvHint = null;
    target.tvCur = null;
    target.cfnRateD0 = null;
    target.btnConfirm = null;
    target.rcvPayRateT1 = null;
    target.cfnRateD1 = null;
    target.llRateD1 = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
