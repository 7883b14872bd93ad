/*
 * Builds and caches two Retrofit proxies of ApiService: one on the current environment's api base
 * URL and one on its v2 URL. Each getter takes its URL from getUrlBean, which reads preferences
 * again on every call. A built service is reused until resetApi clears it, so a changed
 * environment or host takes effect only after a reset.
 */
package com.taldalix.taldalix_agent.net;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;

/**
 * 类描述：api
 */

public class Api {
    private static ApiService apiService;

    private static ApiService apiServiceV2;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {

                    UrlBean urlBean = getUrlBean();
                    apiService = XApi.getInstance().getRetrofit(urlBean.getApiBaseUrl(), true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }
    public static ApiService getApiServiceV2() {
        if (apiServiceV2 == null) {
            synchronized (Api.class) {
                if (apiServiceV2 == null) {

                    UrlBean urlBean = getUrlBean();
                    apiServiceV2 = XApi.getInstance().getRetrofit(urlBean.getApiBaseUrlV2(), true).create(ApiService.class);
                }
            }
        }
        return apiServiceV2;
    }

    /**
     * 当前环境：切换器保存在 SP_URL_DESC 的环境；设置了服务器地址 SP_URL_HOST 时，
     * 该环境的 api、api-v2 和 h5 地址都指向它（host + 环境名/），未设置时为该环境的固定地址
     */
    public static UrlBean getUrlBean() {
        // With nothing stored, the default is PRODUCT. A stored name that matches no constant
        // makes valueOf throw IllegalArgumentException.
        UrlBean urlBean = UrlBean.valueOf(SPUtils.getInstance().getString("SP_URL_DESC", UrlBean.PRODUCT.name()));
        String host = SPUtils.getInstance().getString("SP_URL_HOST");
        if (!TextUtils.isEmpty(host)) {
            String base = host + urlBean.name().toLowerCase() + "/";
            urlBean.setApiBaseUrl(base);
            urlBean.setApiBaseUrlV2(base + "app/");
            urlBean.setH5BaseUrl(base + "h5");
        } else {
            urlBean.setApiBaseUrl(urlBean.fixedApiBaseUrl);
            urlBean.setApiBaseUrlV2(urlBean.fixedApiBaseUrlV2);
            urlBean.setH5BaseUrl(urlBean.fixedH5BaseUrl);
        }
        return urlBean;
    }

    public static void resetApi() {
        apiService = null;
        apiServiceV2 = null;
        JuheApi.resetApi();
    }

}
