package com.lorravia.common.utils;

import android.app.Activity;

/**
 * Declares no members beyond a constructor for the activity it serves.
 */
public class PermissionsUtils {

    public PermissionsUtils(Activity activity) {
    }
}
