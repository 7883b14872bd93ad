package com.taldalix.taldalix_agent.v2.presenter;

import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.model.ImageBean;

import java.util.Map;

/**
 * Gson 解析 Map<String, ImageBean> 所用的类型
 */

class ImageMapTypeToken extends TypeToken<Map<String, ImageBean>> {
}
