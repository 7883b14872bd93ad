/*
 * Caches one ApiService. With no host override it uses the fixed base URL; with an override it
 * uses the host plus "juhe/". resetApi, also called from Api.resetApi, drops the cache so the next
 * call picks up a changed host.
 */
package com.taldalix.taldalix_agent.net;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;

/**
 * 类描述：api
 */

public class JuheApi {

    public static final String API_BASE_URL = "http://juhe.data.example:10800/";

    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (JuheApi.class) {
                if (apiService == null) {
                    String host = SPUtils.getInstance().getString("SP_URL_HOST");
                    String baseUrl = TextUtils.isEmpty(host) ? API_BASE_URL : host + "juhe/";
                    apiService = XApi.getInstance().getRetrofit(baseUrl, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    public static void resetApi() {
        apiService = null;
    }


}
