/*
 * Applies the same binding pattern to a BaseRefreshFragment: two views are looked up in source and
 * assigned, then cleared by unbind.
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

public class BaseRefreshFragment_ViewBinding<T extends BaseRefreshFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRefreshFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Uses the same srl_order_list id as the activity binding, so both base layouts need a
    // SmartRefreshLayout with that id.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's hold on these views, and any later access to them
    // sees null.
    target.srlRefresh = null;
    target.rcvContent = null;

    this.target = null;
  }
}
