package com.quavizo.lhhlib.utils;

public class ApiCheckUtils {

    /**
     * Whether the state of an answer is "ok".
     */
    public static boolean check(String state) {
        return "ok".equals(state);
    }
}
