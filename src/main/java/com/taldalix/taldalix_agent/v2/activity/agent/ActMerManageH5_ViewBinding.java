/*
 * Binds a plain View and a WebView from the source view into the target activity's view and
 * mWebView fields. unbind() clears both and throws if called again.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class ActMerManageH5_ViewBinding<T extends ActMerManageH5> implements Unbinder {
    protected T target;

    @UiThread
    public ActMerManageH5_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView does no type check here, so any view class under the view id is
        // accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mWebView = null;
    }
}
