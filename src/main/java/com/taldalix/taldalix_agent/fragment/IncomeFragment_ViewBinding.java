/*
 * Binds IncomeFragment's action bar, two plain TextView totals, income list, time label and
 * SwipeRefreshLayout into its fields. It also makes the time-selection row call
 * onSelectTimeClick() through a debouncing listener. The row is kept here only so unbind can
 * detach that listener; unbind then drops the target and rejects any further call.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class IncomeFragment_ViewBinding<T extends IncomeFragment> implements Unbinder {
  protected T target;

  private View selectTimeView;

  @UiThread
  public IncomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.totalTradeMoney = Utils.findRequiredViewAsType(source, R.id.total_trade_money, "field 'totalTradeMoney'", TextView.class);
    target.totalReceiverMoney = Utils.findRequiredViewAsType(source, R.id.total_receiver_money, "field 'totalReceiverMoney'", TextView.class);
    target.rcvIncomeMoney = Utils.findRequiredViewAsType(source, R.id.rcv_income_money, "field 'rcvIncomeMoney'", RecyclerView.class);
    target.stvSelTime = Utils.findRequiredViewAsType(source, R.id.stv_sel_time, "field 'stvSelTime'", SuperTextView.class);
    // Unlike IncomeChatFragment's binding, this uses the AndroidX SwipeRefreshLayout found under
    // R.id.refresh_layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onSelectTimeClick'");
    selectTimeView = view;
    // A tap arriving before clicks are re-enabled after the previous one is ignored, so a double
    // tap runs onSelectTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.totalTradeMoney = null;
    target.totalReceiverMoney = null;
    target.rcvIncomeMoney = null;
    target.stvSelTime = null;
    target.refreshLayout = null;

    // Removing the listener releases the target it captured.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;

    this.target = null;
  }
}
