/*
 * Reports connectivity by delegating to NetworkUtils.isConnected, adding nothing of its own.
 */
package com.taldalix.taldalix_agent.utils;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络是否可用
 */
public class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }
}
