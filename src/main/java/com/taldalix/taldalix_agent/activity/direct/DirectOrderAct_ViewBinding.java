/*
 * Binds DirectOrderAct's action bar, refresh layout, amount text, list and time label, and wires
 * the time selector row to showDatePopup. Unlike the other bindings in this package, this one
 * looks up the action bar as ActionBarEx rather than SimpleActionBar. The layout's view must
 * therefore be of that type or a subclass.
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

import per.goweii.actionbarex.ActionBarEx;

public class DirectOrderAct_ViewBinding<T extends DirectOrderAct> implements Unbinder {
  protected T target;

  private View llSelectTime;

  @UiThread
  public DirectOrderAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ActionBarEx.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.stv_sel_time, "field 'timeText'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'showDatePopup'");
    llSelectTime = view;
    // This debounced listener calls back into the captured target, and because it references
    // target, unbind must detach it.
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
    // target becomes null only at the end of unbind, so this check makes a second call throw
    // before any field or llSelectTime is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.refreshLayout = null;
    target.moneyText = null;
    target.recyclerView = null;
    target.timeText = null;

    // After this line a click on the row does nothing, so showDatePopup cannot run once the
    // bindings are cleared.
    llSelectTime.setOnClickListener(null);
    llSelectTime = null;

    this.target = null;
  }
}
