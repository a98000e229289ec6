package com.lorravia.common.utils;

import android.content.Context;

import com.lorravia.common.config.Constant;

/**
 * Reads the signed-in user's profile from the preferences, and small derived values.
 */
public class DataUtil {
    private static final String[] CELLS = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆"};

    /** The user's id, -1 when nobody is signed in. */
    public static int getUserId(Context context) {
        return SharepreferenceUtils.getPrefInt(context, Constant.USER_ID, -1);
    }

    public static String getNickName(Context context) {
        return SharepreferenceUtils.getPrefString(context, Constant.nickname, "");
    }

    public static String getUserAvata(Context context) {
        return SharepreferenceUtils.getPrefString(context, Constant.iconUrl, "");
    }

    public static int getUserType(Context context) {
        return SharepreferenceUtils.getPrefInt(context, Constant.userType, 0);
    }

    /** A paying member has online 1. */
    public static boolean isOnlineVip(Context context) {
        return SharepreferenceUtils.getPrefInt(context, Constant.online, 0) == 1;
    }

    /** The family role for a cell id: 1 father, 2 mother, 3 and 4 the father's parents, 5 and 6 the mother's. */
    public static String getCellDescFromId(int cell) {
        return cell >= 1 && cell <= CELLS.length ? CELLS[cell - 1] : "";
    }

    /** A video whose address is marked portrait ("portrait" or "vertical" in the URL) plays upright. */
    public static boolean isPortrait(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.contains("portrait") || lower.contains("vertical");
    }
}
