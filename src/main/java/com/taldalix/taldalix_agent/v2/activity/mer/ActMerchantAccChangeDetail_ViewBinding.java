/*
 * Binds the account-change detail screen's hint and two titled containers into the target
 * activity. unbind nulls them and drops target, so a second unbind throws.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantAccChangeDetail_ViewBinding<T extends ActMerchantAccChangeDetail> implements Unbinder {
  protected T target;

  @UiThread
  public ActMerchantAccChangeDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Field names and ids differ here, for example tvTitle1 is tv_t1 and currentContainer is
    // fl_current. Renaming an id means editing this lookup, not the field.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tvTitle1'", TextView.class);
    target.currentContainer = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'currentContainer'", FrameLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tvTitle2'", TextView.class);
    target.applyContainer = Utils.findRequiredViewAsType(source, R.id.fl_apply, "field 'applyContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.tvHint = null;
    target.tvTitle1 = null;
    target.currentContainer = null;
    target.tvTitle2 = null;
    target.applyContainer = null;

    this.target = null;
  }
}
