/*
 * Binds only the action bar of BlueSeaApplyResultAct through Butter Knife and clears it again in
 * unbind(). A missing action_bar id fails construction, and a second unbind() throws.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class BlueSeaApplyResultAct_ViewBinding<T extends BlueSeaApplyResultAct> implements Unbinder {
  protected T target;

  @UiThread
  public BlueSeaApplyResultAct_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after a previous unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;

    this.target = null;
  }
}
