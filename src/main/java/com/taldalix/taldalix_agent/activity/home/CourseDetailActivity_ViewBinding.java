/*
 * Binds a CourseDetailActivity's content label, external-link label, logo, file name and file row
 * through Butter Knife. Two clicks are wired: the link label calls outUrl() and the file row calls
 * onViewClicked(). Neither handler receives the view. The private View fields keep both clickable
 * views so unbind() can remove their listeners before clearing target.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  private View tvOutUrlView;

  private View llFileView;

  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // The view is cast into tvOutUrl and also gets a listener, so the description string names
    // both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_out_url, "field 'tvOutUrl' and method 'outUrl'");
    target.tvOutUrl = Utils.castView(view, R.id.tv_out_url, "field 'tvOutUrl'", TextView.class);
    tvOutUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // outUrl() takes no argument, so it cannot learn which view was clicked; only this label
        // triggers it.
        target.outUrl();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    // The file row is cast to LinearLayout; if the layout declares a different class, castView
    // throws before any listener is set.
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
    target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.tvContent = null;
    target.tvOutUrl = null;
    target.ivLogo = null;
    target.tvFileName = null;
    target.llFile = null;

    // Listeners are cleared after the fields are nulled, using the views saved in the constructor
    // rather than the activity fields.
    tvOutUrlView.setOnClickListener(null);
    tvOutUrlView = null;
    llFileView.setOnClickListener(null);
    llFileView = null;

    this.target = null;
  }
}
