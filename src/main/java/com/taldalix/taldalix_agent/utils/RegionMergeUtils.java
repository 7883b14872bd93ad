/*
 * Produces one entry per preset, in preset order; loaded regions that match no preset are dropped.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.model.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色预设地区与接口返回地区合并：只保留预设的地区，同名（或同编码）的以接口返回的为准
 */
public class RegionMergeUtils {

    private RegionMergeUtils() {
    }

    public static List<CityBean> merge(List<CityBean> presets, List<CityBean> loaded) {
        List<CityBean> merged = new ArrayList<>();
        for (CityBean preset : presets) {
            CityBean found = preset;
            for (CityBean region : loaded) {
                // A name match or a code match is enough, and the first loaded match wins; two
                // null names also match, since TextUtils.equals treats them as equal.
                if (TextUtils.equals(region.getName(), preset.getName())
                        || TextUtils.equals(region.getCode(), preset.getCode())) {
                    found = region;
                    break;
                }
            }
            merged.add(found);
        }
        return merged;
    }
}
