/*
 * Binds AuthorizeTipActivity's action bar field to the view with id action_bar when the
 * constructor runs, and clears it on unbind. A second unbind throws because target is already
 * null.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AuthorizeTipActivity_ViewBinding<T extends AuthorizeTipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorizeTipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no action_bar view or if that view is not a SimpleActionBar.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
