/*
 * Wires the MerchantApplyD0Activity layout to its fields and routes taps on the confirm button to
 * the activity's onClick(View). The constructor finds each required view, stores it on the target
 * and installs one debouncing listener. The confirm view is also kept in btnConfirmView so unbind
 * can take that listener off before dropping the target. Construction must come before unbind, and
 * unbind may run only once.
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

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantApplyD0Activity_ViewBinding<T extends MerchantApplyD0Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can still reach the confirm button after the target's own confirmButton
   * field has been nulled.
   */
  private View btnConfirmView;

  @UiThread
  public MerchantApplyD0Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.rateT1Layout = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'rateT1Layout'", LinearLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintView'", TextView.class);
    target.currentRateText = Utils.findRequiredViewAsType(source, R.id.tv_cur, "field 'currentRateText'", TextView.class);
    target.d0RateInput = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'd0RateInput'", CalFloatNumView.class);
    View view;
    // The button is looked up once as a plain View for the listener, then cast to Button for the
    // field. castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'confirmButton'", Button.class);
    btnConfirmView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until its posted re-enable
    // runs. A rapid double tap on confirm therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payRateRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1, "field 'payRateRecycler'", RecyclerView.class);
    target.d1RateInput = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d1, "field 'd1RateInput'", CalFloatNumView.class);
    target.d1RateLayout = Utils.findRequiredViewAsType(source, R.id.ll_rate_d1, "field 'd1RateLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.rateT1Layout = null;
    target.hintView = null;
    target.currentRateText = null;
    target.d0RateInput = null;
    target.confirmButton = null;
    target.payRateRecycler = null;
    target.d1RateInput = null;
    target.d1RateLayout = null;

    // Removing the listener drops the anonymous class and the target it captured, so the view no
    // longer keeps the activity reachable.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
