/*
 * Binds the ActSubmitResult screen's action bar, status icon, status text and content text into
 * the target. unbind nulls them again and may be called only once.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActSubmitResult_ViewBinding<T extends ActSubmitResult> implements Unbinder {
  protected T target;

  @UiThread
  public ActSubmitResult_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    // Field names and ids differ, so the ids iv_status, tv_status and tv_content decide which
    // views are bound. Each must exist with the stated type, or construction throws.
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.statusImage = null;
    target.statusText = null;
    target.contentText = null;

    this.target = null;
  }
}
