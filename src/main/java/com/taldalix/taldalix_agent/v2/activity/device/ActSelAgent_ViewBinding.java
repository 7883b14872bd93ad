/*
 * Fills ActSelAgent's action bar, list, two text views and confirm button from the views under a
 * root. Clicks on the confirm button and on the agent-selection row go to the activity's onClick
 * through debounced listeners. unbind clears those fields, detaches both listeners and drops the
 * target, and it throws if called twice.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActSelAgent_ViewBinding<T extends ActSelAgent> implements Unbinder {
  protected T target;

  private View issuedConfirmView;

  private View selAgentView;

  @UiThread
  public ActSelAgent_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    // The field name differs from the layout id. The lookup goes by R.id.rcv_content, so renaming
    // the id breaks the bind with a missing-view error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'recyclerView'", RecyclerView.class);
    target.agentNameView = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'agentNameView'", TextView.class);
    target.deviceCountView = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'deviceCountView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_issued_confirm, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.tv_issued_confirm, "field 'confirmButton'", TextView.class);
    issuedConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The selection row has no field, so selAgentView is the only handle unbind has to remove its
    // listener. Both clicks share onClick and are told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_select_agent, "method 'onClick'");
    selAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    target.agentNameView = null;
    target.deviceCountView = null;
    target.confirmButton = null;

    issuedConfirmView.setOnClickListener(null);
    issuedConfirmView = null;
    selAgentView.setOnClickListener(null);
    selAgentView = null;

    // This is cleared last, so the null check at the top makes any repeated unbind throw.
    this.target = null;
  }
}
