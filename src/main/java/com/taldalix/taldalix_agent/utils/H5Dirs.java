/*
 * Locates the folder under the app's files directory that holds the unpacked offline H5 package.
 * It also decides whether a URL belongs to the H5 base origin, and hands any other URL to an
 * outside app.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.taldalix.taldalix_agent.net.Api;

import java.io.File;

/**
 * H5 离线资源目录：files/h5
 */
public class H5Dirs {

    private H5Dirs() {
    }

    public static File getH5ResDir(Context context) {
        return new File(context.getFilesDir(), "h5");
    }

    /** Whether the url has the scheme, host and port of the h5 base. */
    public static boolean isH5Url(String url) {
        Uri base = Uri.parse(Api.getUrlBean().getH5BaseUrl());
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /** Hands a page off the h5 base to the browser, outside the app's web views and their bridge. */
    public static void openInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
