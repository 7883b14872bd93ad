/*
 * Finds the home fragment's views in its inflated layout and stores them on its fields, and wires
 * three tappable rows to its onViewClicked method. The constructor must get the fragment's root
 * view as source, and unbind must run once afterwards. The three private row references exist only
 * so unbind can detach their listeners, because the fragment has no fields for those rows.
 */
package com.taldalix.taldalix_agent.v2.fragment;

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

public class FraHome_ViewBinding<T extends FraHome> implements Unbinder {
  protected T target;

  private View viewHomeItemCourse;

  private View viewMerchants;

  private View viewMerReplenish;

  @UiThread
  public FraHome_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // the requested class, so a layout change fails here with the field named in the message.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
    target.rcvHomeBanner = Utils.findRequiredViewAsType(source, R.id.rcv_home_banner, "field 'rcvHomeBanner'", RecyclerView.class);
    target.tvMerchantCount = Utils.findRequiredViewAsType(source, R.id.tv_merchant_count, "field 'tvMerchantCount'", TextView.class);
    target.tvReplenishCount = Utils.findRequiredViewAsType(source, R.id.tv_replenish_count, "field 'tvReplenishCount'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ivBanner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_home_item_course, "method 'onViewClicked'");
    viewHomeItemCourse = view;
    // All three rows call the same onViewClicked, so the fragment must tell them apart by the id
    // of v. The debouncing listener drops a repeat click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchants, "method 'onViewClicked'");
    viewMerchants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mer_replenish, "method 'onViewClicked'");
    viewMerReplenish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srlRefresh = null;
    target.rvTools = null;
    target.rcvHomeBanner = null;
    target.tvMerchantCount = null;
    target.tvReplenishCount = null;
    target.ivBanner = null;

    // Each anonymous listener holds the fragment. Clearing it keeps a surviving view from keeping
    // the fragment alive or sending it clicks after unbinding.
    viewHomeItemCourse.setOnClickListener(null);
    viewHomeItemCourse = null;
    viewMerchants.setOnClickListener(null);
    viewMerchants = null;
    viewMerReplenish.setOnClickListener(null);
    viewMerReplenish = null;

    this.target = null;
  }
}
