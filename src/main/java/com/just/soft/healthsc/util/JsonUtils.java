/*
 * Both methods forward unchanged to com.xiaolu.utils.JsonUtils; this class adds no state or
 * checks.
 */
package com.just.soft.healthsc.util;

/**
 * JSON for the presenters; fromJson answers null for text that does not parse.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return com.xiaolu.utils.JsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return com.xiaolu.utils.JsonUtils.fromJson(json, type);
    }
}
