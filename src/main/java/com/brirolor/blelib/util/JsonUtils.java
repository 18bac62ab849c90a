/*
 * Serialises any object to JSON through one Gson instance that every call shares instead of
 * building a new one.
 */
package com.brirolor.blelib.util;

import com.google.gson.Gson;

/**
 * JSON text of beans, for the log.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
