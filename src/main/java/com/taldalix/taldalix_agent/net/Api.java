package com.taldalix.taldalix_agent.net;

import cn.taldalix.xdroidmvp.net.XApi;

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

    public static UrlBean getUrlBean() {
        return UrlBean.PRODUCT;
    }

    public static void resetApi() {
        apiService = null;
        apiServiceV2 = null;
    }

}
