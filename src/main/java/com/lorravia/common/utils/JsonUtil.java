package com.lorravia.common.utils;

import com.google.gson.Gson;

/**
 * Serialises request objects to the JSON the backend reads.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
