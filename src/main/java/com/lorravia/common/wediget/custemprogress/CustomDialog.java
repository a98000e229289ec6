package com.lorravia.common.wediget.custemprogress;

import android.app.Dialog;
import android.content.Context;

import com.lorravia.R;

/**
 * The loading dialog: a spinner over the screen while a request runs.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomDialog createDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_custom_progress);
        return dialog;
    }
}
