/*
 * Binds a BlueSeaApply5499Act screen to its layout through Butter Knife. The constructor looks up
 * each required view under the given root and stores it in the activity's fields. It wires five
 * upload images and the next-step button to the activity's single onViewClicked(View). The private
 * View fields keep the clickable views so unbind() can detach their listeners, even for the
 * button, which has no activity field. unbind() may run only once; afterwards the activity's view
 * fields are null again.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class BlueSeaApply5499Act_ViewBinding<T extends BlueSeaApply5499Act> implements Unbinder {
  protected T target;

  private View ivUploadCyfwView;

  private View ivUploadSpwsView;

  private View ivUploadSpjyView;

  private View ivUploadSpltView;

  private View ivUploadSpscView;

  private View btnNextStepView;

  /**
   * Must run on the UI thread before the activity reads any bound field. A missing id, or a view
   * of the wrong class, aborts construction with an exception that names the field, so the layout
   * and the activity must agree.
   */
  @UiThread
  public BlueSeaApply5499Act_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etAli = Utils.findRequiredViewAsType(source, R.id.et_ali, "field 'etAli'", EditText.class);
    View view;
    // One lookup serves both the cast into the activity field and the listener. The description
    // string names both uses so the error message points at the right member.
    view = Utils.findRequiredView(source, R.id.iv_upload_cyfw, "field 'ivUploadCyfw' and method 'onViewClicked'");
    target.ivUploadCyfw = Utils.castView(view, R.id.iv_upload_cyfw, "field 'ivUploadCyfw'", ImageView.class);
    ivUploadCyfwView = view;
    // Each listener passes the clicked view, so onViewClicked must tell the five images and the
    // button apart by id. The debouncing listener drops a click that arrives while an earlier one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_spws, "field 'ivUploadSpws' and method 'onViewClicked'");
    target.ivUploadSpws = Utils.castView(view, R.id.iv_upload_spws, "field 'ivUploadSpws'", ImageView.class);
    ivUploadSpwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_spjy, "field 'ivUploadSpjy' and method 'onViewClicked'");
    target.ivUploadSpjy = Utils.castView(view, R.id.iv_upload_spjy, "field 'ivUploadSpjy'", ImageView.class);
    ivUploadSpjyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_splt, "field 'ivUploadSplt' and method 'onViewClicked'");
    target.ivUploadSplt = Utils.castView(view, R.id.iv_upload_splt, "field 'ivUploadSplt'", ImageView.class);
    ivUploadSpltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_spsc, "field 'ivUploadSpsc' and method 'onViewClicked'");
    target.ivUploadSpsc = Utils.castView(view, R.id.iv_upload_spsc, "field 'ivUploadSpsc'", ImageView.class);
    ivUploadSpscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next-step button has no activity field, so btnNextStepView is the only reference that
    // lets unbind() remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    btnNextStepView = view;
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
    // A second unbind() fails here instead of dereferencing the view fields that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.llContent = null;
    target.etAli = null;
    target.ivUploadCyfw = null;
    target.ivUploadSpws = null;
    target.ivUploadSpjy = null;
    target.ivUploadSplt = null;
    target.ivUploadSpsc = null;

    // Clearing each listener drops its anonymous class, which holds the final target, so the views
    // stop keeping the activity reachable.
    ivUploadCyfwView.setOnClickListener(null);
    ivUploadCyfwView = null;
    ivUploadSpwsView.setOnClickListener(null);
    ivUploadSpwsView = null;
    ivUploadSpjyView.setOnClickListener(null);
    ivUploadSpjyView = null;
    ivUploadSpltView.setOnClickListener(null);
    ivUploadSpltView = null;
    ivUploadSpscView.setOnClickListener(null);
    ivUploadSpscView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;

    // Nulling target last is what lets the guard above detect a repeated call.
    this.target = null;
  }
}
