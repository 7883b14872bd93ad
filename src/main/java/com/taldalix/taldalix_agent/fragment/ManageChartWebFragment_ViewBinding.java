/*
 * Stores ManageChartWebFragment's view under R.id.view as a plain View and its WebView under
 * R.id.webView, each required to exist in source. unbind nulls both fields and the target, and a
 * second call throws.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class ManageChartWebFragment_ViewBinding<T extends ManageChartWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManageChartWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Uses the untyped lookup, so any View class under this id satisfies the field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.webView = null;

    this.target = null;
  }
}
