/*
 * Binds an agent selection screen: four views plus a confirm text view are assigned to the target
 * activity, and both the confirm view and the agent-picker row forward clicks to the same onClick
 * on the target. Since both routes call one method, the clicked view passed in is the only thing
 * that tells them apart. unbind reverses the fields and listeners once; a second call throws.
 */
package com.taldalix.taldalix_agent.activity.home;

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

public class SelAgentAct_ViewBinding<T extends SelAgentAct> implements Unbinder {
  protected T target;

  private View issuedConfirmView;

  private View selectAgentView;

  @UiThread
  public SelAgentAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
    View view;
    // This view is both a field and a click target; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_issued_confirm, "field 'tvIssuedConfirm' and method 'onClick'");
    target.tvIssuedConfirm = Utils.castView(view, R.id.tv_issued_confirm, "field 'tvIssuedConfirm'", TextView.class);
    this.issuedConfirmView = view;
    // The anonymous listener holds the final target parameter, keeping the activity reachable from
    // the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rl_select_agent has no target field; selectAgentView keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_select_agent, "method 'onClick'");
    this.selectAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.rcvContent = null;
    target.tvSelectTitle = null;
    target.tvDeviceCount = null;
    target.tvIssuedConfirm = null;

    // Clearing the listeners breaks the reference each anonymous listener holds to the activity
    // through the captured target.
    this.issuedConfirmView.setOnClickListener(null);
    this.issuedConfirmView = null;
    this.selectAgentView.setOnClickListener(null);
    this.selectAgentView = null;

    this.target = null;
  }
}
