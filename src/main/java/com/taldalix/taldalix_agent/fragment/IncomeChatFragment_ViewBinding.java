/*
 * Binds IncomeChatFragment's refresh layout, two StarTextView totals, action bar, two bar charts
 * and time label into its fields. It wires two click paths. The eye icon is both a field and the
 * view passed to onClick(View). The time-selection row calls onSelectTimeClick() with no argument.
 * Each clickable view is also kept here so unbind can remove its listener before dropping the
 * target.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.StarTextView;

import per.goweii.actionbarex.ActionBarEx;

public class IncomeChatFragment_ViewBinding<T extends IncomeChatFragment> implements Unbinder {
  protected T target;

  private View eyeView;

  private View selectTimeView;

  @UiThread
  public IncomeChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is refreshLayout but the id is srl_refresh; binding throws if that id is missing
    // or is not a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.totalTradeMoney = Utils.findRequiredViewAsType(source, R.id.total_trade_money, "field 'totalTradeMoney'", StarTextView.class);
    target.totalReceiverMoney = Utils.findRequiredViewAsType(source, R.id.total_receiver_money, "field 'totalReceiverMoney'", StarTextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ActionBarEx.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.barChartMulti = Utils.findRequiredViewAsType(source, R.id.bar_chart_multi, "field 'barChartMulti'", BarChart.class);
    target.stvSelTime = Utils.findRequiredViewAsType(source, R.id.stv_sel_time, "field 'stvSelTime'", SuperTextView.class);
    // Found untyped once so the same view serves both the ivEye field, through castView's type
    // check, and the onClick listener.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The handler takes no View, so this row is clickable without any field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onSelectTimeClick'");
    selectTimeView = view;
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

    target.refreshLayout = null;
    target.totalTradeMoney = null;
    target.totalReceiverMoney = null;
    target.actionBar = null;
    target.barChart = null;
    target.barChartMulti = null;
    target.stvSelTime = null;
    target.ivEye = null;

    // Listeners are removed before target is cleared so the views no longer hold the fragment
    // through their captured reference.
    eyeView.setOnClickListener(null);
    eyeView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;

    this.target = null;
  }
}
