/*
 * Shows the H5 home page in a WebView and links it to native code through the webViewApp
 * JavaScript bridge and MainPresenter2. initData loads the unpacked offline page when its
 * index.html exists and the remote H5 base otherwise, then starts the push, version and
 * offline-package requests. The presenter reports back through the public callback methods. A new
 * package config leads to a download into files/h5, which onH5ResourceDownloaded unzips and
 * records by version. The page is chosen only in initData, so a newly unpacked package is first
 * used the next time this screen starts.
 */
package com.taldalix.taldalix_agent.v2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jpush.android.api.JPushInterface;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.modelv2.AppZipConfEntity;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.utils.FileCacheUtils;
import com.taldalix.taldalix_agent.utils.H5Dirs;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintainLog;
import com.taldalix.taldalix_agent.v2.presenter.MainPresenter2;

import java.io.File;
import java.io.IOException;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * 首页（H5）
 */
public class ActMain extends XActivity<MainPresenter2> {

    /**
     * Spacer at the top whose height is set to the status bar height.
     */
    View view;
    WebView mWebView;

    // 已解压的 H5 离线包版本
    private static final String SP_H5_ZIP_VERSION = "h5_zip_version";

    /**
     * Version of the package being downloaded; it is kept between onAppZipConfLoaded and
     * onH5ResourceDownloaded, where it is saved.
     */
    private String zipVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_main;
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
        layoutParams.height = StatusBarCompat.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);

        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDefaultTextEncodingName("utf-8");
        s.setAllowFileAccess(true);
        // Every @JavascriptInterface method of this activity becomes callable from page scripts as
        // webViewApp.method(...).
        mWebView.addJavascriptInterface(this, "webViewApp");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // The trailing slash keeps a sibling folder such as files/h5old from passing the
                // prefix test.
                String resDir = H5Dirs.getH5ResDir(context).getAbsolutePath() + "/";
                boolean local = "file".equals(uri.getScheme()) && uri.getPath() != null
                        && uri.getPath().startsWith(resDir);
                if (local || H5Dirs.isH5Url(url)) {
                    view.loadUrl(url);
                } else {
                    H5Dirs.openInBrowser(view.getContext(), url);
                }
                // Returning true in both branches means the WebView never loads a URL on its own;
                // in-app pages are loaded explicitly above.
                return true;
            }
        });

        // DeepLinkActivity 传入 index：0 首页，1 收益，2 我的
        int index = getIntent().getIntExtra("index", 0);
        String token = SPUtils.getInstance().getString("token_key");
        // 已解压的离线包页面在时加载它，否则加载远程 h5 地址
        File page = new File(H5Dirs.getH5ResDir(context), "index.html");
        String base = page.exists() ? Uri.fromFile(page).toString() : Api.getUrlBean().getH5BaseUrl();
        // Example: token abc and index 1 give base + "?token=abc&index=1"; the values are appended
        // without URL encoding.
        String url = base + "?token=" + token + "&index=" + index;
        LogUtils.i("webview url: " + url);
        mWebView.loadUrl(url);

        // 初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        getP().uploadPushIdWhenReady();
        getP().checkVersion();
        getP().loadAppZipConf();
    }

    @Override
    public MainPresenter2 newP() {
        return new MainPresenter2();
    }

    /**
     * 供H5页面调用：检查设备维护
     */
    @JavascriptInterface
    public void checkDeviceMaintain(final String deviceCode) {
        // Bridge methods run on a WebView background thread, so the presenter is called on the UI
        // thread.
        runOnUiThread(() -> getP().checkDeviceMaintain(deviceCode));
    }

    /**
     * 供H5页面调用：下载课程文件
     */
    @JavascriptInterface
    public void downloadCourse(final int courseId, final String fileName) {
        final File file = cacheFile(fileName);
        if (file == null) {
            return;
        }
        runOnUiThread(() -> getP().downloadCourse(courseId, file));
    }

    /**
     * 供H5页面调用：下载文件
     */
    @JavascriptInterface
    public void downloadFile(final String fileUrl, final String fileName) {
        final File file = cacheFile(fileName);
        if (file == null) {
            return;
        }
        runOnUiThread(() -> getP().downloadFileToStorage(fileUrl, file));
    }

    private File cacheFile(String fileName) {
        File dir = FileCacheUtils.getCacheDir(context);
        // getName drops any directories, so "../x/a.pdf" becomes "a.pdf"; the canonical check
        // below then rejects names like "..", which would resolve to the cache directory's parent.
        File file = new File(dir, new File(fileName).getName());
        try {
            File parent = file.getCanonicalFile().getParentFile();
            // A null result makes the calling bridge method return without downloading.
            return parent != null && parent.equals(dir.getCanonicalFile()) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    @JavascriptInterface
    public void loginOut() {
        // Clearing both keys before opening the login screen means a restarted app finds no token
        // or user.
        SPUtils.getInstance().put("user_info_key", "");
        SPUtils.getInstance().put("token_key", "");
        UserSession.setUser(null);
        Intent intent = new Intent(Utils.getApp(), ActLogin.class);
        // NEW_TASK allows the start from a non-activity context; CLEAR_TOP removes activities
        // above an existing ActLogin.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
        finish();
    }

    public void onCheckMaintainResult(String data, String deviceCode) {
        MerEntity merEntity = JsonUtils2.fromJson(data, MerEntity.class);
        Bundle bundle = new Bundle();
        // The MerEntity goes to ActMaintainLog as the Serializable extra "data".
        bundle.putSerializable("data", merEntity);
        ActivityUtils.startActivity(bundle, ActMaintainLog.class);
    }

    public void onCourseDownloaded(File file) {
        openFile(file);
    }

    public void onFileDownloaded(File file) {
        openFile(file);
    }

    /**
     * 离线包版本有变化或已解压的页面不在时下载
     */
    public void onAppZipConfLoaded(AppZipConfEntity appZipConf) {
        // && binds tighter than ||: the method returns when there is no zip URL, or when the
        // version matches the stored one and index.html exists. Example: the same version with a
        // missing index.html still downloads.
        if (TextUtils.isEmpty(appZipConf.getZipUrl())
                || TextUtils.equals(appZipConf.getZipVersion(), SPUtils.getInstance().getString(SP_H5_ZIP_VERSION))
                && new File(H5Dirs.getH5ResDir(context), "index.html").exists()) {
            return;
        }
        zipVersion = appZipConf.getZipVersion();
        File dir = H5Dirs.getH5ResDir(context);
        // mkdirs makes sure the download target h5/h5.zip has a folder on the first run.
        dir.mkdirs();
        getP().loadH5Resource(appZipConf.getZipUrl(), new File(dir, "h5.zip"));
    }

    public void onAppZipConfFailed() {
        LogUtils.e("获取H5离线包配置失败");
    }

    public void onH5ResourceDownloaded(File file) {
        try {
            // The archive unpacks over the existing files in files/h5.
            ZipUtils.unzipFile(file, H5Dirs.getH5ResDir(context));
            // The version is saved only after unzipping succeeds, so a failed unzip keeps the old
            // version and the next config check downloads again.
            SPUtils.getInstance().put(SP_H5_ZIP_VERSION, zipVersion);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Deleted in both outcomes so h5.zip never stays beside the pages.
        FileUtils.delete(file);
    }

    public void onH5ResourceFailed() {
        LogUtils.e("H5离线包下载失败");
    }

    public void showAuthSuccess() {
        ToastUtils.showShort("人脸识别通过");
    }

    public void showNewVersion(final VersionBean versionBean) {
        // A forced update (forcedUpdate 1) has no cancel button and, as set below, cannot be
        // dismissed by back or by touching outside.
        MessageDialog.show(this, "更新" + versionBean.getVersionNumber(), versionBean.getMessage(), "去更新", versionBean.getForcedUpdate() == 1 ? null : "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        //跳转到浏览器去下载
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getUrl())));
                        return true;
                    }
                })
                .setCancelable(versionBean.getForcedUpdate() != 1);
    }

    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type may be null for an unknown extension; the Intent is still sent.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file));
        intent.setDataAndType(UriUtils.file2Uri(file), type);
        // Grants the opening app read access to the file's URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and only leaves the activity when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy releases the rest of the activity.
        mWebView.destroy();
        super.onDestroy();
    }
}
