/*
 * Finds the action bar, result list and search field of an agent search screen inside a source
 * view and assigns them to the target activity; unbind nulls those three fields and may be called
 * only once.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class SearchAgentAct_ViewBinding<T extends SearchAgentAct> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws if its id is absent under source or the view is not of the
   * requested class.
   */
  @UiThread
  public SearchAgentAct_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'recyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_agent_info, "field 'searchEdit'", ClearNormalEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.recyclerView = null;
    target.searchEdit = null;

    this.target = null;
  }
}
