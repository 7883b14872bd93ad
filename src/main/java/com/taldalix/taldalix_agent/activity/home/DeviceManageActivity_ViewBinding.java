/*
 * Binds DeviceManageActivity's action bar and wires three layout rows to the activity's
 * handleClick(View) through debouncing Butter Knife listeners. The rows have no activity fields,
 * so the private View fields here are the only references unbind() can use to detach them.
 * unbind() clears the action bar, removes all three listeners and nulls target, so a second call
 * throws.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DeviceManageActivity_ViewBinding<T extends DeviceManageActivity> implements Unbinder {
  protected T target;

  private View llDeviceManageView;

  private View llDeviceActiveView;

  private View llDeviceAddView;

  @UiThread
  public DeviceManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    View view;
    // All three rows call the same handleClick(View), so that method must branch on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.ll_device_manage, "method 'handleClick'");
    // Saved only so unbind() can remove the listener; the activity never receives this row.
    llDeviceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_active, "method 'handleClick'");
    llDeviceActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_add, "method 'handleClick'");
    llDeviceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;

    // Removing the listeners drops the anonymous classes that captured the final target.
    llDeviceManageView.setOnClickListener(null);
    llDeviceManageView = null;
    llDeviceActiveView.setOnClickListener(null);
    llDeviceActiveView = null;
    llDeviceAddView.setOnClickListener(null);
    llDeviceAddView = null;

    this.target = null;
  }
}
