/*
 * Gson type token that carries the generic type Map<String, ImageBean>.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.model.ImageBean;

import java.util.Map;

class ImageMapTypeToken2 extends TypeToken<Map<String, ImageBean>> {
}
