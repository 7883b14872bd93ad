/*
 * Hosts an H5 page in a WebView and bridges it to native screens. initData sizes the status-bar
 * spacer, enables JavaScript and DOM storage, and exposes this activity to the page as webViewApp.
 * It then loads a URL built from the H5 base URL, the route, the saved token and any extra
 * key/value pairs. The page calls back through the @JavascriptInterface methods, which hop to the
 * UI thread before touching the presenter. onCheckMaintainResult and openCourseFile are the public
 * entry points that turn a maintenance-check JSON string or a downloaded file into a new screen.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UriUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.H5ParmEntity;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.utils.FileCacheUtils;
import com.taldalix.taldalix_agent.utils.H5Dirs;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintainLog;
import com.taldalix.taldalix_agent.v2.presenter.MerManageH5Presenter;

import java.io.File;
import java.util.ArrayList;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * H5 页面容器：BUNDLE_KEY1 为 H5 路由，BUNDLE_KEY3 为追加的参数
 */
public class ActMerManageH5 extends XActivity<MerManageH5Presenter> {

    View view;
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_mer_manage_h5;
    }

    @Override
    public void bindUI(View rootView) {
        view = rootView.findViewById(R.id.view);
        mWebView = rootView.findViewById(R.id.webView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //修改沉浸式状态顶高度
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The spacer is given exactly the status bar height, so the page content starts below the
        // status bar.
        layoutParams.height = StatusBarCompat.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);

        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDefaultTextEncodingName("utf-8");
        // Exposes every @JavascriptInterface method of this activity to page scripts under the
        // name webViewApp.
        mWebView.addJavascriptInterface(this, "webViewApp");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is handled here and true is always returned, so the WebView
                // never follows a link on its own. H5Dirs.isH5Url decides between loading the URL
                // in this WebView and handing it to H5Dirs.openInBrowser.
                if (H5Dirs.isH5Url(url)) {
                    view.loadUrl(url);
                } else {
                    H5Dirs.openInBrowser(view.getContext(), url);
                }
                return true;
            }
        });

        String route = getIntent().getStringExtra("BUNDLE_KEY1");
        StringBuilder url = new StringBuilder(Api.getUrlBean().getH5BaseUrl()).append(route);
        // BUNDLE_KEY1 must be present, because contains is called on it. The route decides the
        // separator: route "a/b" becomes base + "a/b?token=...", while "a/b?x=1" becomes base +
        // "a/b?x=1&token=...". Because the token always opens the query, every extra parameter
        // below is joined with "&".
        url.append(route.contains("?") ? "&" : "?").append("token=").append(SPUtils.getInstance().getString("token_key"));
        ArrayList<H5ParmEntity> params = getIntent().getParcelableArrayListExtra("BUNDLE_KEY3");
        if (params != null) {
            for (H5ParmEntity param : params) {
                // Keys and values are appended exactly as given and in list order; a repeated key
                // is simply appended again.
                url.append("&").append(param.getKey()).append("=").append(param.getVal());
            }
        }
        LogUtils.i("webview url: " + url);
        mWebView.loadUrl(url.toString());
    }

    @Override
    public MerManageH5Presenter newP() {
        return new MerManageH5Presenter();
    }

    /**
     * 供H5页面调用：完成后关闭页面（如登录短信验证通过）
     */
    @JavascriptInterface
    public void close() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 供H5页面调用：检查设备维护
     */
    @JavascriptInterface
    public void checkMaintain(final String deviceNo) {
        // JavascriptInterface calls arrive on a WebView background thread, so the presenter call
        // is posted to the UI thread.
        runOnUiThread(() -> getP().checkMaintain(deviceNo));
    }

    /**
     * 供H5页面调用：下载课程文件
     */
    @JavascriptInterface
    public void downloadCourse(final int courseId, final String fileName) {
        // getName keeps only the last path segment, e.g. "docs/x/a.pdf" becomes "a.pdf", so the
        // saved file sits directly inside the cache directory.
        final String name = new File(fileName).getName();
        // An empty name, ".", or ".." does not name a file inside the cache directory, so such a
        // call is dropped and the page gets no reply.
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return;
        }
        runOnUiThread(() -> getP().downloadCourse(courseId, new File(FileCacheUtils.getCacheDir(context), name)));
    }

    public void onCheckMaintainResult(String data) {
        // data must be JSON matching MerEntity; the parsed object is passed to ActMaintainLog
        // under the key "data".
        MerEntity merEntity = JsonUtils2.fromJson(data, MerEntity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", merEntity);
        ActivityUtils.startActivity(bundle, ActMaintainLog.class);
    }

    public void openCourseFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is looked up from the extension only, and an unknown extension leaves the
        // type null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file));
        intent.setDataAndType(UriUtils.file2Uri(file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no page to go back to does the
        // activity handle the key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down.
        mWebView.destroy();
        super.onDestroy();
    }
}
