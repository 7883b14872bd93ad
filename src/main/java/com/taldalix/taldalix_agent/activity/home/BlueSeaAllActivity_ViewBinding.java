/*
 * Binds BlueSeaAllActivity to its layout. The action bar and four count text views become activity
 * fields, and three apply text views get click listeners that all forward to onViewClicked. The
 * clickable views are not activity fields, so this binding keeps them; after nulling the fields,
 * unbind uses them to remove the listeners, which hold the activity.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class BlueSeaAllActivity_ViewBinding<T extends BlueSeaAllActivity> implements Unbinder {
  protected T target;

  private View viewCyApply;

  private View viewKxApply;

  private View viewMerApply;

  @UiThread
  public BlueSeaAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tvCyCount = Utils.findRequiredViewAsType(source, R.id.tv_cy_count, "field 'tvCyCount'", TextView.class);
    target.tvKxCount = Utils.findRequiredViewAsType(source, R.id.tv_kx_count, "field 'tvKxCount'", TextView.class);
    target.tvAuditSucCount = Utils.findRequiredViewAsType(source, R.id.tv_audit_suc_count, "field 'tvAuditSucCount'", TextView.class);
    target.tvAuditFailCount = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail_count, "field 'tvAuditFailCount'", TextView.class);
    // A missing id here throws after the action bar and count fields were already assigned.
    view = Utils.findRequiredView(source, R.id.tv_cy_apply, "method 'onViewClicked'");
    viewCyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three apply views share this handler, so onViewClicked has to branch on the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kx_apply, "method 'onViewClicked'");
    viewKxApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mer_apply, "method 'onViewClicked'");
    viewMerApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.tvCyCount = null;
    target.tvKxCount = null;
    target.tvAuditSucCount = null;
    target.tvAuditFailCount = null;

    // Removing each listener drops the view's reference to the activity captured by the anonymous
    // class. The field is then nulled, so this binding holds no views either.
    viewCyApply.setOnClickListener(null);
    viewCyApply = null;
    viewKxApply.setOnClickListener(null);
    viewKxApply = null;
    viewMerApply.setOnClickListener(null);
    viewMerApply = null;
  }
}
