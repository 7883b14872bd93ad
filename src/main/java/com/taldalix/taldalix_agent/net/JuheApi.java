package com.taldalix.taldalix_agent.net;

import cn.taldalix.xdroidmvp.net.XApi;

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
                    apiService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }


}
