/*
 * Binds ManageChartFragment's refresh layout, line and pie charts, pie label container, two tab
 * layouts, ViewPager and empty-data image into its fields. It routes clicks on four views to the
 * fragment's onClick(View). Three of them, stv_zs, stv_fzs and iv_order, are also stored in
 * fragment fields, while iv_data is bound for its click only. All four are held in private fields
 * so unbind can clear their listeners; unbind must follow construction and runs once.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

public class ManageChartFragment_ViewBinding<T extends ManageChartFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields keep click-bound views only so unbind can reach them.
   */
  private View zsView;

  private View fzsView;

  private View orderView;

  private View dataView;

  @UiThread
  public ManageChartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multilineChart = Utils.findRequiredViewAsType(source, R.id.lc_multiline, "field 'multilineChart'", LineChart.class);
    target.pcPieLab = Utils.findRequiredViewAsType(source, R.id.pc_pie_lab, "field 'pcPieLab'", LinearLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pc_pie, "field 'pieChart'", PieChart.class);
    target.tabMoneyMerchant = Utils.findRequiredViewAsType(source, R.id.tab_money_merchant, "field 'tabMoneyMerchant'", TabLayout.class);
    target.tabMouth = Utils.findRequiredViewAsType(source, R.id.tab_mouth, "field 'tabMouth'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Found untyped so the same view can be type-checked into stvZs by castView and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.stv_zs, "field 'stvZs' and method 'onClick'");
    target.stvZs = Utils.castView(view, R.id.stv_zs, "field 'stvZs'", SuperTextView.class);
    zsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_fzs, "field 'stvFzs' and method 'onClick'");
    target.stvFzs = Utils.castView(view, R.id.stv_fzs, "field 'stvFzs'", SuperTextView.class);
    fzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tvOrder receives an ImageView found under iv_order; castView throws if the layout
    // gives that id a different class.
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.iv_order, "field 'tvOrder'", ImageView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDataNull = Utils.findRequiredViewAsType(source, R.id.iv_data_null, "field 'ivDataNull'", ImageView.class);
    // iv_data gets only a listener, so onClick must recognise it by id. ivDataNull above is a
    // separate field with no listener.
    view = Utils.findRequiredView(source, R.id.iv_data, "method 'onClick'");
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.multilineChart = null;
    target.pcPieLab = null;
    target.pieChart = null;
    target.tabMoneyMerchant = null;
    target.tabMouth = null;
    target.vp = null;
    target.stvZs = null;
    target.stvFzs = null;
    target.tvOrder = null;
    target.ivDataNull = null;

    // All four views are non-null here since the constructor set them or threw. Removing their
    // listeners releases the captured target.
    zsView.setOnClickListener(null);
    zsView = null;
    fzsView.setOnClickListener(null);
    fzsView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    dataView.setOnClickListener(null);
    dataView = null;

    this.target = null;
  }
}
