/*
 * Looks up IncomChartWebFragment's action bar and WebView by id and stores them in its fields.
 * unbind nulls both fields and the target, and throws if called a second time.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.ActionBarEx;

public class IncomChartWebFragment_ViewBinding<T extends IncomChartWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IncomChartWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ActionBarEx.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.webView = null;

    this.target = null;
  }
}
