/*
 * Serializes any object with a new default Gson instance on each call.
 */
package com.jalmetec.dongfeng.util;

import com.google.gson.Gson;

/**
 * Json 工具类
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
