/*
 * Base fragment for screens that host a web page. A subclass supplies the WebView and the URL, and
 * initData configures the view, attaches the clients and a JavaScript bridge, then loads the URL.
 * The WebViewClient keeps URLs that H5Dirs accepts inside the view and sends all others to an
 * external browser. The WebChromeClient grants geolocation only to those accepted origins. The
 * bridge lets page script log the user out, and onDestroy detaches and destroys the WebView.
 */
package com.taldalix.taldalix_agent.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.user.LoginAct;
import com.taldalix.taldalix_agent.utils.H5Dirs;
import com.taldalix.taldalix_agent.utils.UserSession;

public abstract class WebH5Fragment extends XFragment {
    /**
     * Copied from getUrl() in initData and used only for the first load.
     */
    String url;
    protected WebView webView;


    protected abstract String getUrl();

    protected abstract WebView createWebView();


    WebViewClient webViewClient = new WebViewClient() {

        // Both branches return true, so the WebView never performs the navigation itself. Accepted
        // URLs are loaded explicitly, and all others leave the app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //自己处理整个url的加载过程
            if (H5Dirs.isH5Url(url)) {
                view.loadUrl(url);
            } else {
                H5Dirs.openInBrowser(view.getContext(), url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This runs for every failed resource request, so a page with several broken resources
            // can show the toast several times.
            ToastUtils.showShort("页面加载失败");
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //h5 地址的页面可获取定位
            callback.invoke(origin, H5Dirs.isH5Url(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands the existing WebView back as the new window, so pages that open a window load
            // into this same view and not a separate one.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // createWebView is called before any setting is applied. The view it returns must already
        // sit inside a parent, because onDestroy removes it from that parent.
        webView = createWebView();
        url = getUrl();
        WebSettings webSetting = webView.getSettings();
        // With no caching, every load fetches from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSetting.setSupportZoom(false);//是否支持缩放
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);

        //设置网页内容默认编码
        webSetting.setDefaultTextEncodingName("utf-8");
        //设置是否自动加载图片，
        webSetting.setLoadsImagesAutomatically(true);

        //WebView 启用了JavaScript的执行
        webSetting.setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        //启用H5本地缓存
        configWebSettings(webSetting);
        // Exposes this fragment's @JavascriptInterface methods to page script under the name
        // webViewApp. The bridge is reachable only because JavaScript is enabled above.
        webView.addJavascriptInterface(this, "webViewApp");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        LogUtils.i("webview url: " + url);
        webView.loadUrl(url);
    }


    private void configWebSettings(WebSettings webSetting) {
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
    }

    @JavascriptInterface
    public void loginOut() {
        SPUtils.getInstance().put("user_info_key", "");
        SPUtils.getInstance().put("token_key", "");
        UserSession.setUser(null);
        ActivityUtils.startActivity(LoginAct.class);
        ActivityUtils.finishOtherActivities(LoginAct.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is taken out of its parent before destroy() is called, because a WebView
            // must be detached before it is destroyed. The cast assumes a parent exists.
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            // Nulling the field makes a repeated onDestroy skip this block.
            webView = null;
        }
    }
}
