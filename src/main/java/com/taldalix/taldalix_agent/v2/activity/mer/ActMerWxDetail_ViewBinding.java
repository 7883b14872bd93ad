/*
 * Binds the WeChat detail screen's views, including the frame, code image and background image,
 * into fields of the target activity, and nulls them on unbind. Every id must exist in source with
 * the stated type, or construction stops with an exception at the first lookup that fails. Binding
 * and unbinding pair up one to one: unbind clears the same ten fields and then drops target, so
 * calling it twice throws.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerWxDetail_ViewBinding<T extends ActMerWxDetail> implements Unbinder {
  protected T target;

  @UiThread
  public ActMerWxDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tvWxTitle = Utils.findRequiredViewAsType(source, R.id.tv_wx_title, "field 'tvWxTitle'", TextView.class);
    target.tvWxCode = Utils.findRequiredViewAsType(source, R.id.tv_wx_code, "field 'tvWxCode'", TextView.class);
    target.tvWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_status, "field 'tvWxStatus'", TextView.class);
    target.tvWxAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_auth_status, "field 'tvWxAuthStatus'", TextView.class);
    target.tvWxDetail = Utils.findRequiredViewAsType(source, R.id.tv_wx_detail, "field 'tvWxDetail'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.fraQrCode = Utils.findRequiredViewAsType(source, R.id.fra_qr_code, "field 'fraQrCode'", FrameLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.tvWxTitle = null;
    target.tvWxCode = null;
    target.tvWxStatus = null;
    target.tvWxAuthStatus = null;
    target.tvWxDetail = null;
    target.btnSave = null;
    target.fraQrCode = null;
    target.ivCode = null;
    target.ivBg = null;

    // Clearing target last is what makes a later unbind fail the null check at the top.
    this.target = null;
  }
}
