/*
 * Looks up the views of the older WeChat detail screen inside source and stores each one in a
 * field of the target activity. unbind nulls those fields so the activity stops holding the views.
 * The constructor runs on the UI thread and needs every listed id present in source's hierarchy.
 * No click listeners are set, so unbinding only clears fields and drops target.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerWxDetailOld_ViewBinding<T extends ActMerWxDetailOld> implements Unbinder {
  protected T target;

  @UiThread
  public ActMerWxDetailOld_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvMerNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_mer_no_title, "field 'tvMerNoTitle'", TextView.class);
    target.tvWxCode = Utils.findRequiredViewAsType(source, R.id.tv_wx_code, "field 'tvWxCode'", TextView.class);
    target.tvWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_status, "field 'tvWxStatus'", TextView.class);
    target.tvWxDetail = Utils.findRequiredViewAsType(source, R.id.tv_wx_detail, "field 'tvWxDetail'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvWxAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_auth_status, "field 'tvWxAuthStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind lands here and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.tv = null;
    target.tvMerNoTitle = null;
    target.tvWxCode = null;
    target.tvWxStatus = null;
    target.tvWxDetail = null;
    target.iv = null;
    target.btnSave = null;
    target.tvWxAuthStatus = null;

    this.target = null;
  }
}
