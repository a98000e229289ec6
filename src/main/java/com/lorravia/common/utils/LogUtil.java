/*
 * Thin static wrappers that pass a tag and message straight to android.util.Log at info, debug,
 * error or verbose level, alongside shared tag constants; the private constructor throws, so the
 * class is never instantiated.
 */
package com.lorravia.common.utils;

import android.util.Log;

public class LogUtil {
    private final static boolean isDebug = true;
    //app统一tag
    public final static String TAG_COMMON = "rain";
    public final static String TAG_HTTP = "http";
    public final static String TAG_ERROR = "netError";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }


    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    /**
     * 私有化构造器
     */
    private LogUtil() {
        throw new AssertionError();
    }
}
