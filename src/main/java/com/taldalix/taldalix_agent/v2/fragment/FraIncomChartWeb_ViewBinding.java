/*
 * Finds the action bar and web view in the chart fragment's layout, stores them on its fields, and
 * sets both fields back to null in unbind. Either lookup throws IllegalStateException if the id is
 * missing or the view has another type.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.ActionBarEx;

public class FraIncomChartWeb_ViewBinding<T extends FraIncomChartWeb> implements Unbinder {
  protected T target;

  @UiThread
  public FraIncomChartWeb_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ActionBarEx.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.webView = null;

    this.target = null;
  }
}
