/*
 * Gson TypeToken subclass that keeps the TreeMap<String, Object> type arguments at runtime.
 */
package com.taldalix.taldalix_agent.utils;

import com.google.gson.reflect.TypeToken;

import java.util.TreeMap;

class StringObjectTreeMapTypeToken extends TypeToken<TreeMap<String, Object>> { }
