/*
 * Converts between JSON text, Java beans, maps and lists through one shared Gson. That Gson is
 * built when the class loads, with the MyParsedNumber.INT_OR_LONG_OR_DOUBLE strategy, which
 * decides the Java type of numbers placed in Object-typed slots such as map values. Most helpers
 * use that shared instance, but the list and paging parsers build each element with a plain new
 * Gson. The paging parsers work in two passes: they read the whole page into the page bean, then
 * serialize its list field back to JSON and rebuild each element as the requested class. The
 * methods at the end are synonyms that delegate to the core ones.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.net.gson.MyParsedNumber;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.model.ListPageBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 将数据源中的样式转化为实体。
 */
public class JsonUtils2 {

    /**
     * Shared instance used by toJson, fromJson2, parseMap, convertObject and toJsonNonNull; it is
     * only ever assigned a freshly built, non-null Gson.
     */
    private static Gson gson = null;

    /**
     * Round-trips obj through JSON text, so fields are matched by JSON name. For example, a Map
     * holding "id" -> 5 becomes a bean whose id field is 5, and keys with no matching field are
     * dropped.
     */
    public static <T> T convertObject(Object obj, Class<T> clazz) {
        if (gson != null) {
            return gson.fromJson(toJson(obj), clazz);
        }
        return null;
    }

    static {
        // Runs once when the class is first loaded, so the shared Gson exists before any static
        // method runs.
        if (gson == null) {
            gson = new GsonBuilder()
                    .setObjectToNumberStrategy(MyParsedNumber.INT_OR_LONG_OR_DOUBLE)
                    .create();
        }
    }

    /**
     * All members are static, and the private constructor keeps the class from being instantiated.
     */
    private JsonUtils2() {
    }


    /**
     * 获取GSON 对象
     *
     * @return Gson 对象
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setObjectToNumberStrategy(MyParsedNumber.INT_OR_LONG_OR_DOUBLE)
                    .create();
        }
        return gson;
    }

    /**
     * 非常用方法，
     * 解析出父json串中某个字段的值
     *
     * @param json  父json
     * @param key 父json字段名
     * @return 字段值转成的json字符串，字段不存在时返回空字符串
     * @throws RuntimeException 参数为空或json为null时抛异常
     */
    public static String getJsonField(String json, String key)//非常用方法
    {
        if (TextUtils.isEmpty(json))
        {
            throw new RuntimeException("json字符串");
        }
        if (TextUtils.isEmpty(key))
        {
            throw new RuntimeException("note标签不能为空");
        }
        // Malformed text makes the parser throw a Gson parse exception, not one of the
        // RuntimeExceptions above.
        JsonElement jsonElement = new JsonParser().parse(json);
        if (jsonElement.isJsonNull())
        {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        // getAsJsonObject throws IllegalStateException when the root is an array or a primitive.
        JsonElement element = jsonElement.getAsJsonObject().get(key);
        // toString gives JSON text, so a string value keeps its quotes. For example, {"a":"x"}
        // gives "x" with quotes, {"a":1} gives 1, and an explicit null value gives the text null.
        return element == null ? "" : element.toString();
    }

    /**
     * 将所给对象转化为一个json格式的字符串
     *
     * @param obj javaBean
     */
    public static String toJson(Object obj) {
        if (gson != null) {
            // Gson writes a null obj as the four-character text null instead of returning null;
            // toJsonNonNull throws in that case instead.
            return gson.toJson(obj);
        }
        return null;
    }

    /**
     * 将所给json格式的字符串转化为一个javaBean对象
     *
     * @param json   json格式的字符串，
     * @param tClass javaBean的类字节码
     */
    public static <T> T fromJson2(String json,
                                   Class<T> tClass) {
        if (gson != null) {
            // Gson returns null for null or empty json and throws a parse exception for malformed
            // text.
            return gson.fromJson(json, tClass);
        }
        return null;
    }

    /**
     * 将所给json字符串转化为Map集合对象
     *
     * @param json json字符串
     * @return 返回Map集合对象
     */
    public static Map parseMap(String json) {
        if (gson != null) {
            // The anonymous TypeToken subclass keeps the Map<String, Object> type arguments at
            // runtime, so values typed Object are read using the shared number strategy.
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }

    /**
     * 将所给json字符串转化为Map集合对象
     *
     * @param json json字符串
     * @return 返回Map集合对象
     */
    public static Map parseObjectMap(String json) {
        if (gson != null) {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }


    /**
     * 用于list分页类型的对象，将json字符串转化为ListPageBean，
     * 其中totalList的元素转换为指定类型
     *
     * @param json   json字符串
     * @param tClass javaBean对象的类字节码
     * @return 转化成的分页对象
     */
    public static ListPageBean parseListPage(String json, Class tClass) {
        // Null or empty json makes fromJson2 return null, and the getTotalList call below then
        // throws NullPointerException.
        ListPageBean beanList =
                JsonUtils2.fromJson2(json, ListPageBean.class);

        Gson gson = new Gson();
        // The first pass could not know the element class, so totalList is serialized back to JSON
        // and each element is re-read as tClass. A null totalList makes toJsonNonNull throw.
        JsonArray jsonArray = new JsonParser().parse(toJsonNonNull(beanList.getTotalList())).getAsJsonArray();
        List list = new ArrayList();
        for (JsonElement jsonElement : jsonArray) {
            Object obj = gson.fromJson(jsonElement, tClass);
            list.add(obj);
        }
        beanList.setTotalList(list);
        return beanList;
    }


    /**
     * 将json字符串转化为ListPageBeanV2，其中rows的元素转换为指定类型
     *
     * @param json   json串
     * @param tClass rows元素对象的类字节码
     */
    public static ListPageBeanV2 parseListPageV2(String json, Class tClass) {
        // Same two-pass scheme as parseListPage, applied to the rows field; null rows make
        // toJsonNonNull throw.
        ListPageBeanV2 beanList =
                JsonUtils2.fromJson2(json, ListPageBeanV2.class);
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(toJsonNonNull(beanList.getRows())).getAsJsonArray();
        List list = new ArrayList();
        for (JsonElement jsonElement : jsonArray) {
            Object obj = gson.fromJson(jsonElement, tClass);
            list.add(obj);
        }
        beanList.setRows(list);
        return beanList;
    }

    /**
     * 将所给json字符串转化为一个List对象
     *
     * @param json   json格式的字符串
     * @param tClass javaBean的类字节码
     * @return 转化成的list对象
     */
    public static List parseJsonArray(String json, Class tClass) {

        Gson gson = new Gson();
        // There is no shape check here, so a non-array root makes getAsJsonArray throw
        // IllegalStateException; parseJsonArrayStrict checks first and throws its own messages.
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
        List list = new ArrayList();
        for (JsonElement jsonElement : jsonArray) {
            Object obj = gson.fromJson(jsonElement, tClass);
            list.add(obj);
        }
        return list;
    }

    /**
     * 将json数组格式的字符串转化成List集合对象
     *  @param json   待转数据，不为空串，且必须符合json数组字符串格式
     * @param tClass 期望转化的对象class
     * @return 返回集合对象
     * @throws RuntimeException 待转参数为空串、解析结果为null或不是json数组时抛出异常
     */
    public static List parseJsonArrayStrict(String json, Class tClass) {
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串为空");
        }
        JsonElement jsonElement = new JsonParser().parse(json);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        // Rejects objects and primitives before getAsJsonArray, so the caller gets this message
        // instead of an IllegalStateException.
        if (!jsonElement.isJsonArray()) {
            throw new RuntimeException("json字符不是一个数组对象集合");
        }
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        List list = new ArrayList();
        for (JsonElement element : jsonArray) {
            Gson gson = new Gson();
            Object obj = gson.fromJson(element, tClass);
            list.add(obj);
        }
        return list;
    }

    /**
     * 将所给对象转化为一个json格式的字符串,非空
     *
     * @param obj javaBean
     */
    public static String toJsonNonNull(Object obj) {
        if (obj == null) {
            throw new RuntimeException("对象不能为空");
        }
        // Uses the shared instance directly, without the null check the other helpers make.
        return gson.toJson(obj);
    }

    // 调用方使用的同义方法

    public static <T> T fromJson(String json, Class<T> tClass) {
        return fromJson2(json, tClass);
    }

    public static <T> T parseObject(String json, Class<T> tClass) {
        return fromJson2(json, tClass);
    }

    public static <T> T fromObject(Object obj, Class<T> clazz) {
        return convertObject(obj, clazz);
    }

    public static String toJsonString(Object obj) {
        return toJson(obj);
    }

    /**
     * Goes to toJsonNonNull, so a null datagram throws instead of yielding the text null.
     */
    public static String datagramToJson(Object datagram) {
        return toJsonNonNull(datagram);
    }

    public static String getJsonValue(String json, String key) {
        return getJsonField(json, key);
    }

    public static Map toMap(String json) {
        return parseMap(json);
    }

    public static Map jsonToMap(String json) {
        return parseMap(json);
    }

    /**
     * This and the next three synonyms all go to the lenient parseJsonArray, not
     * parseJsonArrayStrict.
     */
    public static List parseList(String json, Class tClass) {
        return parseJsonArray(json, tClass);
    }

    public static List jsonToList(String json, Class tClass) {
        return parseJsonArray(json, tClass);
    }

    public static List parseArray(String json, Class tClass) {
        return parseJsonArray(json, tClass);
    }

    public static List fromJsonList(String json, Class tClass) {
        return parseJsonArray(json, tClass);
    }

    /**
     * Returns the V2 page shape with rows, not ListPageBean with totalList.
     */
    public static ListPageBeanV2 fromJsonPage(String json, Class tClass) {
        return parseListPageV2(json, tClass);
    }

}
