/*
 * Binds the merchant replenish list screen: the list, its refresh layout, a count text and two
 * sort-indicator images go into the target activity. A click on the sort row calls
 * target.onViewClicked. unbind nulls the fields, detaches that listener and drops target, so it
 * can run once only.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantReplenish_ViewBinding<T extends ActMerchantReplenish> implements Unbinder {
  protected T target;

  private View llSortView;

  @UiThread
  public ActMerchantReplenish_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    target.tvMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_merchant_num, "field 'tvMerchantNum'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    View view;
    // ll_sort is looked up only to receive clicks. The activity gets no field for it, so the view
    // lives only in llSortView. onViewClicked takes no argument, so the handler is not told which
    // view fired.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.recyclerView = null;
    target.srRefresh = null;
    target.tvMerchantNum = null;
    target.ivTop = null;
    target.ivBottom = null;

    // Removing the listener drops the anonymous class's hold on target.
    llSortView.setOnClickListener(null);
    llSortView = null;

    this.target = null;
  }
}
