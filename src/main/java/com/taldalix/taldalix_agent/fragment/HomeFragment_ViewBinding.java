/*
 * Binds HomeFragment's refresh layout, two recycler views, two counters and banner into its
 * fields. It then attaches debouncing click listeners to three rows, which all call the fragment's
 * onViewClicked(View). The three clickable rows have no fragment field and are held here only so
 * unbind can detach their listeners. unbind is valid once after construction and clears fields,
 * listeners and the target in that order.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of that.
   */
  protected T target;

  private View homeItemCourseView;

  private View merchantsView;

  private View merReplenishView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
    target.rcvHomeBanner = Utils.findRequiredViewAsType(source, R.id.rcv_home_banner, "field 'rcvHomeBanner'", RecyclerView.class);
    target.tvMerchantCount = Utils.findRequiredViewAsType(source, R.id.tv_merchant_count, "field 'tvMerchantCount'", TextView.class);
    target.tvReplenishCount = Utils.findRequiredViewAsType(source, R.id.tv_replenish_count, "field 'tvReplenishCount'", TextView.class);
    // The field is named ivBanner but holds the Banner widget found under R.id.banner; binding
    // throws unless that id is a Banner.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ivBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_home_item_course, "method 'onViewClicked'");
    homeItemCourseView = view;
    // A click arriving before clicks are re-enabled after the previous one is dropped, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchants, "method 'onViewClicked'");
    merchantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mer_replenish, "method 'onViewClicked'");
    merReplenishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srlRefresh = null;
    target.rvTools = null;
    target.rcvHomeBanner = null;
    target.tvMerchantCount = null;
    target.tvReplenishCount = null;
    target.ivBanner = null;

    // Each anonymous listener captures target; without removing them, these rows would keep the
    // fragment reachable.
    homeItemCourseView.setOnClickListener(null);
    homeItemCourseView = null;
    merchantsView.setOnClickListener(null);
    merchantsView = null;
    merReplenishView.setOnClickListener(null);
    merReplenishView = null;

    this.target = null;
  }
}
