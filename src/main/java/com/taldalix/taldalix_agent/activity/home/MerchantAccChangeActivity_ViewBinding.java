/*
 * Binds six views of the MerchantAccChangeActivity layout into that activity's fields: an action
 * bar, three text views and two FrameLayout containers. No listeners are attached, so unbind only
 * has to null the fields and the target.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantAccChangeActivity_ViewBinding<T extends MerchantAccChangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantAccChangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tvT1'", TextView.class);
    target.flCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'flCurrent'", FrameLayout.class);
    target.tvT2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tvT2'", TextView.class);
    target.flApply = Utils.findRequiredViewAsType(source, R.id.fl_apply, "field 'flApply'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call throws rather than passing
    // silently. this.target is nulled only after every field, which is what lets this check catch
    // a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.tvHint = null;
    target.tvT1 = null;
    target.flCurrent = null;
    target.tvT2 = null;
    target.flApply = null;

    this.target = null;
  }
}
