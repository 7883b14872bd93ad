/*
 * Stores a plain view and a web view from the profit fragment's layout on its fields, and clears
 * them in unbind. Both lookups throw IllegalStateException if their id is absent.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class FraProfitWeb_ViewBinding<T extends FraProfitWeb> implements Unbinder {
  protected T target;

  @UiThread
  public FraProfitWeb_ViewBinding(T target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.webView = null;

    this.target = null;
  }
}
