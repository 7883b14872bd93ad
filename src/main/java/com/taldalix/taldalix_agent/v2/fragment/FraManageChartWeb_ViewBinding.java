/*
 * Stores a plain view and a web view from the fragment's layout onto its fields, and sets them
 * back to null in unbind. No click handlers are attached, so target is the only reference this
 * binding keeps.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class FraManageChartWeb_ViewBinding<T extends FraManageChartWeb> implements Unbinder {
  protected T target;

  @UiThread
  public FraManageChartWeb_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup has no type check, so whatever widget carries this id binds as a plain View.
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
