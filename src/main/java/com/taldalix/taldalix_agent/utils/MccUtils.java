/*
 * Finds the MccBean with the given code by reading assets/mcc.json, parsing it and scanning the
 * list. The asset is read and parsed again on every call; nothing is cached.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.taldalix.taldalix_agent.model.MccBean;

import java.util.List;

/**
 * 按 MCC 编码查 MCC 类别，数据为 assets/mcc.json（MccBean 数组）；查不到返回 null
 */
public class MccUtils {

    private static final String MCC_ASSET = "mcc.json";

    private MccUtils() {
    }

    public static MccBean getMccBean(String mccCode) {
        String json = new AssetFileReader().readAssetAsString(Utils.getApp(), MCC_ASSET);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<MccBean> mccList = JsonUtils2.parseJsonArray(json, MccBean.class);
        // The first match wins; a null mccCode matches an entry whose code is also null.
        for (MccBean mcc : mccList) {
            if (TextUtils.equals(mcc.getMcc_code(), mccCode)) {
                return mcc;
            }
        }
        return null;
    }
}
