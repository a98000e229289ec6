/*
 * Shows a report-confirmation dialog with submit and cancel buttons; each button closes the dialog
 * first and then calls its listener.
 */
package com.lorravia.common.wediget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorravia.R;

/**
 * Asks the user to confirm a report of a post.
 */
public class MsgDialog extends Dialog {

    public interface SubmitListener {
        void onClick();
    }

    public interface CancelListener {
        void onClick();
    }

    public MsgDialog(Context context, final SubmitListener submitListener, final CancelListener cancelListener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_msg);
        findViewById(R.id.tv_msg_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Both listeners must be non-null; a null one throws on the tap, after the dialog
                // has already closed.
                submitListener.onClick();
            }
        });
        findViewById(R.id.tv_msg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                cancelListener.onClick();
            }
        });
    }
}
