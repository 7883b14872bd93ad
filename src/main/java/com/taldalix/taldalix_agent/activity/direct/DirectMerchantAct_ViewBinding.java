/*
 * Binds five DirectMerchantAct views and sends clicks on the time selector row to its
 * showDatePopup method. The click listener is the only extra state, so the row is kept in
 * llSelectTime and unbind can detach it after nulling the target's view fields. The constructor
 * runs once on inflated content; unbind runs once and throws if repeated.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DirectMerchantAct_ViewBinding<T extends DirectMerchantAct> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the row itself is not stored on the target.
   */
  private View llSelectTime;

  @UiThread
  public DirectMerchantAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.merchantCountView = Utils.findRequiredViewAsType(source, R.id.tv_new_merchant, "field 'merchantCountView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.stv_sel_time, "field 'timeText'", SuperTextView.class);
    // Plain findRequiredView is enough here because the row is used only for its click and is not
    // cast to a widget type.
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'showDatePopup'");
    llSelectTime = view;
    // Repeat clicks that arrive before the previous one is handled are dropped, so a quick double
    // tap calls showDatePopup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDatePopup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.refreshLayout = null;
    target.merchantCountView = null;
    target.recyclerView = null;
    target.timeText = null;

    // Clearing the listener drops the view's reference to it, and the listener holds the activity
    // through its captured target.
    llSelectTime.setOnClickListener(null);
    llSelectTime = null;

    this.target = null;
  }
}
