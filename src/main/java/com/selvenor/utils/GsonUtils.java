/*
 * Converts between JSON text and objects through one shared Gson instance, which Gson allows to be
 * reused across threads.
 */
package com.selvenor.utils;

import com.google.gson.Gson;

/**
 * JSON 与对象互转
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T toJsonObject(String json, Class<T> clazz) {
        // Missing JSON fields leave the target's defaults in place. Malformed JSON throws
        // JsonSyntaxException.
        return GSON.fromJson(json, clazz);
    }

    public static String toJsonString(Object obj) {
        return GSON.toJson(obj);
    }
}
