/*
 * Binds the action bar, a status image, a status text and a content text of a result screen to the
 * target activity. No clicks are wired, so unbind only nulls those four fields and then target.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class SubmitResultActivity_ViewBinding<T extends SubmitResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubmitResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, with the quoted
    // field name in the message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard stops a second clearing and
    // reports it instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.statusImage = null;
    target.statusText = null;
    target.contentText = null;

    this.target = null;
  }
}
