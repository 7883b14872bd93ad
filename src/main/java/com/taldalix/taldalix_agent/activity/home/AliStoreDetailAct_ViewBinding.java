/*
 * Binds AliStoreDetailAct to its layout. Text views for the hint, the account, the audit, store
 * and auth status, three LinearLayout sections, a code image and a next-step button become
 * activity fields. The code image and the button are each found once and serve both as a field and
 * as a click target forwarding to onViewClicked. This binding keeps its own copy of each so unbind
 * can take the listener off.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AliStoreDetailAct_ViewBinding<T extends AliStoreDetailAct> implements Unbinder {
  protected T target;

  /**
   * This is the same object as target.ivCode. Unbind nulls the activity field first, then uses
   * this copy to detach the listener.
   */
  private View viewCode;

  private View viewNextStep;

  @UiThread
  public AliStoreDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvAliNo = Utils.findRequiredViewAsType(source, R.id.tv_ali_no, "field 'tvAliNo'", TextView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", TextView.class);
    target.tvStoreNo = Utils.findRequiredViewAsType(source, R.id.tv_store_no, "field 'tvStoreNo'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    // One lookup covers both roles. The description names the field and the method, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    // Because btnNextStep is typed as Button, a different view class under btn_next_step makes
    // castView throw even though the lookup succeeded.
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same handler, and onViewClicked decides by the id of v.
        target.onViewClicked(v);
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
    target.tvHint = null;
    target.tvAliNo = null;
    target.tvAuditStatus = null;
    target.tvStoreNo = null;
    target.tvAuthStatus = null;
    target.ivCode = null;
    target.llAuth = null;
    target.llCode = null;
    target.llContent = null;
    target.btnNextStep = null;

    viewCode.setOnClickListener(null);
    viewCode = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
