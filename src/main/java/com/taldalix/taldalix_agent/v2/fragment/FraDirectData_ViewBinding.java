/*
 * Ties a FraDirectData to its inflated layout: the constructor finds 22 views and stores them in
 * fragment fields, and wires nine clickable views to the fragment's single onViewClicked method.
 * Two of those nine, the bdm sort labels, are both fields and click sources; the other seven are
 * click sources only. Every clickable view is also kept in a private field here, so unbind can
 * remove its listener after nulling the fragment fields. unbind may run once, after the
 * constructor.
 */
package com.taldalix.taldalix_agent.v2.fragment;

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

public class FraDirectData_ViewBinding<T extends FraDirectData> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind. It is protected so that subclasses of this
   * binding can read it.
   */
  protected T target;

  /**
   * Each of the nine private view fields below holds one clickable view solely so that unbind can
   * detach its listener.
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

  @UiThread
  public FraDirectData_ViewBinding(final T target, View source) {
    this.target = target;

    // SimpleActionBar, SmartRefreshLayout and TabLayout come from outside libraries, so the cast
    // only succeeds if the layout declares those exact types or subclasses of them.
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

    View view;
    // A view that is both a field and a click source is found once as a plain View. castView then
    // checks and casts it to TextView for the field, while the uncast view is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_merchant_bdm_sort, "field 'tvMerchantBdmSort' and method 'onViewClicked'");
    target.tvMerchantBdmSort = Utils.castView(view, R.id.tv_merchant_bdm_sort, "field 'tvMerchantBdmSort'", TextView.class);
    merchantBdmSortView = view;
    // After one click, the debouncing listener drops clicks on any such listener until a runnable
    // it posts has run, so quick repeated taps across these buttons reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward to this one method, so the fragment must tell them apart by
        // the id of p0.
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

    // The detail, team, warn and sort views have no fragment field. They are bound only for clicks
    // and are reachable only through the private fields here.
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first, because the clickable views are still reachable through
    // this binding's own fields for the listener removal below.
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

    // Each anonymous listener captures the fragment, so it is removed before the view reference is
    // dropped; otherwise the view would keep the fragment reachable.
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

    // Nulled last so that the guard at the top fires only after all cleanup is done.
    this.target = null;
  }
}
