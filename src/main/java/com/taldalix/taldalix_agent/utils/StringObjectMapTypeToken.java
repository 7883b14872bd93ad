/*
 * Gson TypeToken subclass that keeps the Map<String, Object> type arguments at runtime.
 */
package com.taldalix.taldalix_agent.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringObjectMapTypeToken extends TypeToken<Map<String, Object>> { }
