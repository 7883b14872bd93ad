/*
 * Binds the MerchantReplenishActivity screen: an action bar, a RecyclerView, a SmartRefreshLayout,
 * a count label and two image views. It also makes taps on the ll_sort view call onViewClicked().
 * The sort view has no field on the activity. The binding alone holds it, and only to remove its
 * listener in unbind.
 */
package com.taldalix.taldalix_agent.activity.home;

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

public class MerchantReplenishActivity_ViewBinding<T extends MerchantReplenishActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the ll_sort view; no field on the target points at it.
   */
  private View llSortView;

  @UiThread
  public MerchantReplenishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    target.tvMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_merchant_num, "field 'tvMerchantNum'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    View view;
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the tapped view is dropped here.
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

    llSortView.setOnClickListener(null);
    llSortView = null;

    this.target = null;
  }
}
