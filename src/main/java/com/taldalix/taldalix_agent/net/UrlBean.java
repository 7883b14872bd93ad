/*
 * Lists the app's server environments, each holding an api base URL, a v2 api base URL, an H5 base
 * URL and an activity H5 URL. The api, v2 and H5 URLs are mutable: Api.getUrlBean overwrites them
 * on the selected constant. The final fixed copies keep the constructor values so those overwrites
 * can be undone. Enum constants are single shared instances, so a setter call is seen by every
 * holder of that constant.
 */
package com.taldalix.taldalix_agent.net;

/**
 * 动态域名配置类
 *
 */

public enum UrlBean {

    /**
     * Arguments are, in order: description, api URL, H5 URL, v2 URL and activity H5. The H5 URL
     * comes before the v2 URL, unlike the field order.
     */
    PRODUCT("生产", "http://zsapp.prod.example/", "https://h5.prod.example",  "https://agent-gateway.prod.example/app/", "https://h5.prod.example/h5wpzs"),
    PRE("预生产", "http://zsapp.prod.example/", "https://h5.prod.example",  "https://agent-gateway-pre.prod.example/app/", "https://stg5-agent.test.example/mini-zsapp"),
    GRAY("gray", "http://zsapp.prod.example/", "https://h5-gray.prod.example",  "https://agent-gateway-gray.prod.example/app/", "https://h5-gray.prod.example/h5wpzs"),

    STAG1("stag1", "http://stg1-agent-app-api.test.example/", "https://stg1-agent.test.example", "https://stg1-agent.test.example/api/app/", "https://stg1-agent.test.example/mini-zsapp"),
    STAG3("stag3", "http://stg3-agent-app-api.test.example/", "https://stg3-agent.test.example", "https://stg3-agent.test.example/api/app/", "https://stg3-agent.test.example/mini-zsapp"),
    STAG5("stag5", "http://stg5-agent-app-api.test.example/", "https://stg5-agent.test.example", "https://stg5-agent.test.example/api/app/", "https://stg5-agent.test.example/mini-zsapp"),

    DEV("开发", "http://zsapp.test.example/", "https://stg1-agent.test.example", "https://dev-agent.test.example/api/app/", "https://stg5-agent.test.example/mini-zsapp"),

    aw3("李明3", "http://stg3-agent-app-api.test.example/", "https://stg3-agent.test.example", "http://172.16.25.100:8848/app/", "https://stg3-agent.test.example/mini-zsapp"),
    aw5("李明5", "http://stg5-agent-app-api.test.example/", "https://stg5-agent.test.example", "http://172.16.25.100:8848/app/", "https://stg5-agent.test.example/mini-zsapp"),

    hjGRAY("王芳gray", "http://zsapp.prod.example/", "https://h5.prod.example",  "https://agent-gateway-gray.prod.example/app/", "http://172.16.25.125:8080/mini-zsapp"),
    hjDEV("王芳开发", "http://zsapp.test.example/", "https://stg1-agent.test.example", "https://dev-agent.test.example/api/app/", "http://172.16.25.125:8080"),
    hj3("王芳3", "http://stg3-agent-app-api.test.example/", "https://stg3-agent.test.example", "https://stg3-agent.test.example/api/app/", "http://172.16.25.125:8080"),
    hj5("王芳5", "http://stg5-agent-app-api.test.example/", "https://stg5-agent.test.example", "https://stg5-agent.test.example/api/app/", "http://172.16.25.125:8080"),
    zy5("赵强5", "http://stg5-agent-app-api.test.example/", "https://stg5-agent.test.example", "https://stg5-agent.test.example/api/app/", "http://172.16.30.42:8080");

    String desc;
    String apiBaseUrl;
    String apiBaseUrlV2;
    String h5BaseUrl;
    /**
     * Set to an empty string by the four-argument constructor, and it has no setter, so it stays
     * as built for each constant.
     */
    String actH5;//活动H5页面
    // 固定地址：清除服务器地址设置后恢复
    final String fixedApiBaseUrl;
    final String fixedApiBaseUrlV2;
    final String fixedH5BaseUrl;

    /**
     * Leaves actH5 empty. The fixed copies capture the URLs passed here before any setter can
     * change the live fields.
     */
    UrlBean(String desc, String apiBaseUrl, String h5BaseUrl,  String apiBaseUrlV2) {
        this.desc = desc;
        this.apiBaseUrl = apiBaseUrl;
        this.h5BaseUrl = h5BaseUrl;
        this.apiBaseUrlV2 = apiBaseUrlV2;
        this.actH5 = "";
        this.fixedApiBaseUrl = apiBaseUrl;
        this.fixedApiBaseUrlV2 = apiBaseUrlV2;
        this.fixedH5BaseUrl = h5BaseUrl;
    }
    UrlBean(String desc, String apiBaseUrl, String h5BaseUrl,  String apiBaseUrlV2, String actH5) {
        this.desc = desc;
        this.apiBaseUrl = apiBaseUrl;
        this.h5BaseUrl = h5BaseUrl;
        this.apiBaseUrlV2 = apiBaseUrlV2;
        this.actH5 = actH5;
        this.fixedApiBaseUrl = apiBaseUrl;
        this.fixedApiBaseUrlV2 = apiBaseUrlV2;
        this.fixedH5BaseUrl = h5BaseUrl;
    }

    /**
     * These setters change only the live values. The fixed fields keep the originals, which
     * getUrlBean copies back when no host override is saved.
     */
    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public void setApiBaseUrlV2(String apiBaseUrlV2) {
        this.apiBaseUrlV2 = apiBaseUrlV2;
    }

    public void setH5BaseUrl(String h5BaseUrl) {
        this.h5BaseUrl = h5BaseUrl;
    }

    public String getActH5() {
        return actH5;
    }

    /**
     * Returns whatever getUrlBean last wrote, or the constructor value if it never ran, so read it
     * from a UrlBean obtained through getUrlBean.
     */
    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getApiBaseUrlV2() {
        return apiBaseUrlV2;
    }

    /**
     * This label plays no part in building URLs; getUrlBean uses name() in lower case for the host
     * path instead.
     */
    public String getDesc() {
        return desc;
    }

    public String getH5BaseUrl() {
        return h5BaseUrl;
    }
}
