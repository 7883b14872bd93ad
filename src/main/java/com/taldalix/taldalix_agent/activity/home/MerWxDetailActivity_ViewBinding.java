/*
 * Connects seven views of the MerWxDetailActivity layout to that activity's fields, then detaches
 * them again. The constructor looks up each view by id under source, checks its type and stores it
 * on the target. unbind clears the same fields and then drops the target, so it can run only once
 * per binding and only after construction.
 */
package com.taldalix.taldalix_agent.activity.home;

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

public class MerWxDetailActivity_ViewBinding<T extends MerWxDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerWxDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view has another type. A layout change therefore fails when the activity
    // binds, not at first use.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    // tvEmpty comes from the view with id R.id.tv, and ivWx below comes from R.id.iv. Renaming
    // those ids in the layout must be matched here.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvEmpty'", TextView.class);
    target.tvWXcode = Utils.findRequiredViewAsType(source, R.id.tv_wx_code, "field 'tvWXcode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_status, "field 'tvStatus'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_wx_detail, "field 'tvDetail'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivWx'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.tvEmpty = null;
    target.tvWXcode = null;
    target.tvStatus = null;
    target.tvDetail = null;
    target.ivWx = null;
    target.btnSave = null;

    this.target = null;
  }
}
