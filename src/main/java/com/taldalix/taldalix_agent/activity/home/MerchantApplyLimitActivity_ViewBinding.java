/*
 * Binds the MerchantApplyLimitActivity layout and sends taps on its confirm button to the
 * activity's onClick(View). The bound views are two text labels, two rate RecyclerViews, a hint, a
 * LinearLayout, the action bar and the confirm button. Construction fills the fields in one pass
 * and registers the confirm listener. unbind reverses this: fields first, listener second, target
 * last.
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

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantApplyLimitActivity_ViewBinding<T extends MerchantApplyLimitActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view apart from target.confirmButton, so its listener can still be removed
   * after the fields are cleared.
   */
  private View btnConfirmView;

  @UiThread
  public MerchantApplyLimitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.rateT1Layout = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'rateT1Layout'", LinearLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintView'", TextView.class);
    target.t1Text = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 't1Text'", TextView.class);
    target.d0Text = Utils.findRequiredViewAsType(source, R.id.tv_d0, "field 'd0Text'", TextView.class);
    View view;
    // The description names both the field and the method. A missing btn_confirm therefore reports
    // the onClick binding as well in the thrown exception.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'confirmButton'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, so onClick can check which id fired; in this binding only
        // btn_confirm is routed to it.
        target.onClick(v);
      }
    });
    target.payRateRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1, "field 'payRateRecycler'", RecyclerView.class);
    target.d0PayRateRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_d0, "field 'd0PayRateRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.rateT1Layout = null;
    target.hintView = null;
    target.t1Text = null;
    target.d0Text = null;
    target.confirmButton = null;
    target.payRateRecycler = null;
    target.d0PayRateRecycler = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
