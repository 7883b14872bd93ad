/*
 * Stores the logged-in user as JSON under one SPUtils key; getUser and its aliases parse a new
 * LoginBean on each call.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.LoginBean;

/**
 * 当前登录用户：以 json 保存在 SPUtils 的 "user_info_key" 下，每次读取都从中解析
 */
public class UserSession {

    public static final String USER_INFO_KEY = "user_info_key";

    private UserSession() {
    }

    /**
     * 未登录时返回 null
     */
    public static LoginBean getUser() {
        String json = SPUtils.getInstance().getString(USER_INFO_KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The returned object is a fresh parse, so changes to it are kept only if passed to
        // setUser.
        return JsonUtils2.fromJson2(json, LoginBean.class);
    }

    public static LoginBean getInstance() {
        return getUser();
    }

    public static LoginBean getUserInfo() {
        return getUser();
    }

    /**
     * null 表示退出登录
     */
    public static void setUser(LoginBean user) {
        // Null is written as an empty string, which getUser then reads as logged out.
        SPUtils.getInstance().put(USER_INFO_KEY, user == null ? "" : JsonUtils2.toJson(user));
    }
}
