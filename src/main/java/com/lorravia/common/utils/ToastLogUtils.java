/*
 * Logs each message under the common tag and then shows it as a short or long toast, so every
 * toast's text also reaches the log.
 */
package com.lorravia.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts and logs what they say.
 */
public class ToastLogUtils {

    public static void shortToast(Context context, String msg) {
        LogUtil.i(LogUtil.TAG_COMMON, msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String msg) {
        LogUtil.i(LogUtil.TAG_COMMON, msg);
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
