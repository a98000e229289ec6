package com.lorravia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.lorravia.R;

import java.util.Random;

/**
 * Screen sizes and units, the device id sent with requests, the login check and the page
 * backgrounds.
 */
public class DisplayUtils {
    private static final int[] BACKGROUNDS = {R.drawable.bg_page_one, R.drawable.bg_page_two, R.drawable.bg_page_three};
    private static final Random RANDOM = new Random();
    private static long lastClickTime;

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The status bar's height from the system dimension, 0 when it has none. */
    public static int getStateBar2(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The status bar's height as the window lays it out. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top > 0 ? frame.top : getStateBar2(activity);
    }

    /** The navigation bar's height when it takes room below the content, else 0. */
    public static int getNavigationBarHeightIfRoom(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        if (content == null || content.getHeight() == 0) {
            return 0;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return Math.max(0, real.y - location[1] - content.getHeight());
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isLogin(Context context) {
        return DataUtil.getUserId(context) > 0;
    }

    /** True for a click that follows the last one within 1 s (of uptime). */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime >= 0 && now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    /** One of the page backgrounds, picked at random. */
    public static int returnRandomBg() {
        return BACKGROUNDS[RANDOM.nextInt(BACKGROUNDS.length)];
    }
}
