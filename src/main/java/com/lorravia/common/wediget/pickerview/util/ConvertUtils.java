package com.lorravia.common.wediget.pickerview.util;

import android.content.Context;

/**
 * Unit conversions for the pickers.
 */
public class ConvertUtils {

    /** dp to pixels on the context's screen, rounded. */
    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
