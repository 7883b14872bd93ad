/*
 * Fills an ActMain's view and mWebView fields from the source view and releases them in unbind. A
 * binding serves one target and can be unbound only once.
 */
package com.taldalix.taldalix_agent.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class ActMain_ViewBinding<T extends ActMain> implements Unbinder {
    protected T target;

    @UiThread
    public ActMain_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView returns a plain View with no type check, while the next lookup also
        // fails if R.id.webView is not a WebView.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view = null;
        target.mWebView = null;

        this.target = null;
    }
}
