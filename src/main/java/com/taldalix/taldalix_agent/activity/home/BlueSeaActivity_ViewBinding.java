/*
 * Binds BlueSeaActivity's action bar field and puts click listeners on two views, iv_rule and
 * iv_ljsq, both forwarding to the activity's onClick. This binding alone keeps the two views, so
 * unbind can detach their listeners after clearing the action bar field.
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

public class BlueSeaActivity_ViewBinding<T extends BlueSeaActivity> implements Unbinder {
  protected T target;

  private View viewRule;

  private View viewLjsq;

  @UiThread
  public BlueSeaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same onClick, which must tell them apart by the id of v. The
        // debouncing wrapper can drop a tap that follows another too quickly.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ljsq, "method 'onClick'");
    viewLjsq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;

    viewRule.setOnClickListener(null);
    viewRule = null;
    viewLjsq.setOnClickListener(null);
    viewLjsq = null;
  }
}
