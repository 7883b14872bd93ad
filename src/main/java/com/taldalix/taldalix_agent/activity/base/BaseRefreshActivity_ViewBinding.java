/*
 * Fills a BaseRefreshActivity's refresh layout, action bar and list fields from an inflated view
 * tree, and unbind nulls them again. The constructor needs the layout already inflated into
 * source, and unbind may be called once.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class BaseRefreshActivity_ViewBinding<T extends BaseRefreshActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRefreshActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field, so the layout must hold all three ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'contentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard runs before any clearing, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.actionBar = null;
    target.contentList = null;

    this.target = null;
  }
}
