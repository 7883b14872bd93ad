/*
 * Generic in-app browser. The caller passes "url" in the extras, plus an optional "name" for the
 * title and an optional "GlobalLayout" flag; initData then builds a WebView at runtime and loads
 * the URL. The first URL's host is kept as startHost, and each page start updates currentUrl.
 * Together these two fields gate the JavaScript bridge named "android" (close and getToken) and
 * the geolocation grant. Back steps through the WebView history first, and the lifecycle methods
 * pause, resume and tear down the view.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.SoftKeyboardResizer;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.statusbarcompat.StatusBarCompat;

public class WebAct extends XActivity {

    private SimpleActionBar actionBar;
    private String pageName;
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout webLayout;
    private LinearLayout contentLayout;
    /**
     * Written on the UI thread in initData and onPageStarted, but read inside bridge calls, which
     * the WebView runs on a background thread; volatile makes each write visible there.
     */
    private volatile String startHost;
    private volatile String currentUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        progressBar = rootView.findViewById(R.id.progressBar);
        contentLayout = rootView.findViewById(R.id.ll_content);
        webLayout = rootView.findViewById(R.id.web_layout);
    }

    /**
     * Page script can call this as android.close(); finishing the activity leads to onDestroy,
     * which releases the WebView.
     */
    @JavascriptInterface
    public void close(){
        finish();
    }

    /**
     * Returns the stored token only while the current page's host equals startHost, ignoring case.
     * For example, after starting on a.com and navigating to b.com, this returns "". Before any
     * page has started, currentUrl is null and the result is also "".
     */
    @JavascriptInterface
    public String getToken(){
        if (!isOnStartHost(currentUrl)) {
            return "";
        }
        return SPUtils.getInstance().getString("token_key");
    }

    /**
     * An empty startHost or page URL counts as a mismatch. Only the host is compared, so scheme,
     * port and path are ignored.
     */
    private boolean isOnStartHost(String pageUrl) {
        if (TextUtils.isEmpty(startHost) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        return startHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> {finish();});
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // 读取传入的参数
            String url = bundle.getString("url");
            pageName = bundle.getString("name");

            if(!url.contains("http")){
                url = "http://"+url;
            }
            // Captured once from the first URL; later navigations never change it.
            startHost = Uri.parse(url).getHost();
            // Without a name, the action bar is hidden and the content is padded down by the
            // status bar height so the page does not sit under it. onPageFinished still writes the
            // page title into that hidden bar.
            if(TextUtils.isEmpty(pageName)) {
                actionBar.setVisibility(View.GONE);
                int top=StatusBarCompat.getStatusBarHeight(this);
                contentLayout.setPadding(0,top,0,0);
            }else{
                actionBar.getTitleTextView().setText(pageName);
            }
            LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Created with the application context and added in code rather than inflated, so
            // onDestroy has to detach and destroy it explicitly.
            webView = new WebView(getApplicationContext());
            webView.setLayoutParams(webParams);
            webLayout.addView(webView);

            // A missing key reads as false, so the keyboard resizer is only attached when the
            // caller asks for it.
            boolean globalLayout = bundle.getBoolean("GlobalLayout");
            if(globalLayout){
                new SoftKeyboardResizer(this);
            }

            WebSettings s = webView.getSettings();
            s.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存：
            s.setSupportZoom(false);  //不支持缩放
            s.setLoadWithOverviewMode(true); // 适应屏幕大小
            s.setUseWideViewPort(true);
            s.setDefaultTextEncodingName("utf-8");//设置编码格式
            s.setLoadsImagesAutomatically(true); //支持自动加载图片
            s.setJavaScriptEnabled(true);

            s.setJavaScriptCanOpenWindowsAutomatically(true);
            enableStorage(s);
            enableMultiWindow(s);

            // Exposes this activity's @JavascriptInterface methods to every page loaded in this
            // view. The host checks inside getToken are what limit which pages receive the token.
            webView.addJavascriptInterface(this, "android");

            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            webView.loadUrl(url);  // 加载页面
        }
    }

    private void enableStorage(WebSettings s) {
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
    }

    private void enableMultiWindow(WebSettings s) {
        s.setSupportMultipleWindows(false);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; the activity only handles back once there is nothing
        // left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    WebViewClient webViewClient = new WebViewClient(){
        @Override //设置不用系统浏览器打开,直接显示在当前Webview
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Schemes other than http and https, such as tel:, are handed to an external app. If
            // the parse or launch throws, the exception is swallowed and the navigation is still
            // consumed. http and https links load in this same view.
            if(url==null)return false;
            try {
                if(!url.startsWith("http://")&&!url.startsWith("https://")){
                    Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before the new page runs any script, so getToken checks against the page now
            // loading.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Falls back to the document title only when the caller gave no name.
            if(TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(view.getTitle())){
                actionBar.getTitleTextView().setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            ToastUtils.showShort("页面加载失败");
        }

    };


    WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A request for a new window is answered with this same WebView, so the target opens
            // in place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //允许js获取地理信息
            callback.invoke(origin, isOnStartHost(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // The resumeTimers call in onResume must stay paired with this, or every WebView in the
        // process stays frozen.
        webView.pauseTimers();  //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before destroy, and both clients are cleared, so no
        // callback reaches the finished activity. The null check covers launches without extras,
        // where no WebView was created.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * This screen uses no presenter, so getP() would return null here.
     */
    @Override
    public Object newP() {
        return null;
    }
}
