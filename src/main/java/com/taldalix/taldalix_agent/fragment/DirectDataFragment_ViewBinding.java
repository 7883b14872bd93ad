/*
 * Wires DirectDataFragment's layout into its fields and click handler using ButterKnife's helpers.
 * The constructor looks up each view by resource id in the given root and stores it on the
 * fragment. It then attaches a debouncing click listener to nine views. All nine forward to the
 * fragment's single onViewClicked(View), so that method must tell them apart by the clicked view.
 * Views with listeners are also kept in private fields so that unbind, which must come after
 * construction and may run only once, can detach them before clearing the fragment's fields and
 * dropping the target.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DirectDataFragment_ViewBinding<T extends DirectDataFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; it is non-null from construction until unbind, and unbind
   * checks it for null to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the eight View fields below follow
   * the same pattern.
   */
  private View merchantBdmSortView;

  private View orderBdmSortView;

  private View merchantDetailView;

  private View dealDetailView;

  private View teamAllView;

  private View warnView;

  private View sortView;

  private View merchantBdSortView;

  private View orderBdSortView;

  /**
   * Every lookup here throws an IllegalStateException naming the quoted field or method if the id
   * is missing from source. The typed lookups also throw if the view is of another class. So a
   * layout change that drops or retypes one of these ids fails as soon as the fragment binds, not
   * on first use.
   */
  @UiThread
  public DirectDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click-bound view in turn; only the private fields below keep each one.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tvNewMerchant = Utils.findRequiredViewAsType(source, R.id.tv_new_merchant, "field 'tvNewMerchant'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvActiveMerchant = Utils.findRequiredViewAsType(source, R.id.tv_active_merchant, "field 'tvActiveMerchant'", TextView.class);
    target.tvOrderMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_order_money2, "field 'tvOrderMoney2'", TextView.class);
    target.tvOrderNum2 = Utils.findRequiredViewAsType(source, R.id.tv_order_num2, "field 'tvOrderNum2'", TextView.class);
    target.tvActiveMerchant2 = Utils.findRequiredViewAsType(source, R.id.tv_active_merchant2, "field 'tvActiveMerchant2'", TextView.class);
    target.tabAddMerchant = Utils.findRequiredViewAsType(source, R.id.tab_add_merchant, "field 'tabAddMerchant'", TabLayout.class);
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabLayout.class);
    target.tabOrder2 = Utils.findRequiredViewAsType(source, R.id.tab_order2, "field 'tabOrder2'", TabLayout.class);
    // Looked up untyped first because this view feeds both a field and a click listener. castView
    // checks its type for the field, while the untyped reference receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_merchant_bdm_sort, "field 'tvMerchantBdmSort' and method 'onViewClicked'");
    target.tvMerchantBdmSort = Utils.castView(view, R.id.tv_merchant_bdm_sort, "field 'tvMerchantBdmSort'", TextView.class);
    merchantBdmSortView = view;
    // A DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled after
    // the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_bdm_sort, "field 'tvOrderBdmSort' and method 'onViewClicked'");
    target.tvOrderBdmSort = Utils.castView(view, R.id.tv_order_bdm_sort, "field 'tvOrderBdmSort'", TextView.class);
    orderBdmSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_order_money, "field 'llOrderMoney'", LinearLayout.class);
    target.llActiveMerchant = Utils.findRequiredViewAsType(source, R.id.ll_active_merchant, "field 'llActiveMerchant'", LinearLayout.class);
    target.llOrderMoneyCopy = Utils.findRequiredViewAsType(source, R.id.ll_order_money_copy, "field 'llOrderMoneyCopy'", LinearLayout.class);
    target.tvOrderMoneyCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_money_copy, "field 'tvOrderMoneyCopy'", TextView.class);
    target.llOrderMoney2 = Utils.findRequiredViewAsType(source, R.id.ll_order_money2, "field 'llOrderMoney2'", LinearLayout.class);
    target.llActiveMerchant2 = Utils.findRequiredViewAsType(source, R.id.ll_active_merchant2, "field 'llActiveMerchant2'", LinearLayout.class);
    target.llOrderMoneyCopy2 = Utils.findRequiredViewAsType(source, R.id.ll_order_money_copy2, "field 'llOrderMoneyCopy2'", LinearLayout.class);
    target.tvOrderMoneyCopy2 = Utils.findRequiredViewAsType(source, R.id.tv_order_money_copy2, "field 'tvOrderMoneyCopy2'", TextView.class);
    // Bound for its click only, so the fragment has no field for this view and only
    // merchantDetailView holds it.
    view = Utils.findRequiredView(source, R.id.ll_merchant_detail, "method 'onViewClicked'");
    merchantDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_detail, "method 'onViewClicked'");
    dealDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_all, "method 'onViewClicked'");
    teamAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warn, "method 'onViewClicked'");
    warnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'onViewClicked'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant_bd_sort, "method 'onViewClicked'");
    merchantBdSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_bd_sort, "method 'onViewClicked'");
    orderBdSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass overriding this must call it, or these references stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of running into the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets its old view tree be collected when the fragment
    // outlives it.
    target.actionBar = null;
    target.srlRefresh = null;
    target.tvNewMerchant = null;
    target.tvOrderMoney = null;
    target.tvOrderNum = null;
    target.tvActiveMerchant = null;
    target.tvOrderMoney2 = null;
    target.tvOrderNum2 = null;
    target.tvActiveMerchant2 = null;
    target.tabAddMerchant = null;
    target.tabOrder = null;
    target.tabOrder2 = null;
    target.tvMerchantBdmSort = null;
    target.tvOrderBdmSort = null;
    target.llOrderMoney = null;
    target.llActiveMerchant = null;
    target.llOrderMoneyCopy = null;
    target.tvOrderMoneyCopy = null;
    target.llOrderMoney2 = null;
    target.llActiveMerchant2 = null;
    target.llOrderMoneyCopy2 = null;
    target.tvOrderMoneyCopy2 = null;

    // Each anonymous listener captures target, so removing it breaks the link from these views
    // back to the fragment. The nine fields are non-null here because the constructor either set
    // every one or threw.
    merchantBdmSortView.setOnClickListener(null);
    merchantBdmSortView = null;
    orderBdmSortView.setOnClickListener(null);
    orderBdmSortView = null;
    merchantDetailView.setOnClickListener(null);
    merchantDetailView = null;
    dealDetailView.setOnClickListener(null);
    dealDetailView = null;
    teamAllView.setOnClickListener(null);
    teamAllView = null;
    warnView.setOnClickListener(null);
    warnView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    merchantBdSortView.setOnClickListener(null);
    merchantBdSortView = null;
    orderBdSortView.setOnClickListener(null);
    orderBdSortView = null;

    // Cleared last; this null is what the check at the top of unbind tests.
    this.target = null;
  }
}
