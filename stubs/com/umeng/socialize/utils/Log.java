// Stand-in for Umeng's Log (com.umeng.socialize.utils), part of an outside share service: writes to Android's log.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
