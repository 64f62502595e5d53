package com.jalmetec.dongfeng.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null 或 "" 视为空；不做 trim，需要时由调用处先 trim
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两个都为 null 时相等
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
