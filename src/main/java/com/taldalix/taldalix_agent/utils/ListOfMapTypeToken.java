/*
 * Gson TypeToken subclass that keeps the List<Map<String, Object>> type arguments at runtime.
 */
package com.taldalix.taldalix_agent.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ListOfMapTypeToken extends TypeToken<List<Map<String, Object>>> { }
