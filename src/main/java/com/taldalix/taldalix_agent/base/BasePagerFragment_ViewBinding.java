/*
 * Links a pager fragment's list, pull-to-refresh layout, search bar and count label to that
 * fragment's fields, and later removes those links. The constructor fills the fields on the UI
 * thread from an inflated view tree. unbind empties them again once the views go away, and it may
 * run only once.
 */
package com.taldalix.taldalix_agent.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

public class BasePagerFragment_ViewBinding<T extends BasePagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BasePagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_normal_content, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'searchLayout'", LinearLayout.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'countView'", TextView.class);
  }

  /**
   * Subclass bindings that override this must call super so that these four base fields are
   * cleared as well.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchLayout = null;
    target.countView = null;

    this.target = null;
  }
}
