/*
 * Builds a two-button message dialog from the dialog_tips_msg layout under the CustomDialog style.
 * The constructor fills the title and message once. Afterwards only the button labels and the
 * confirm-closes flag can change. The flag is read at each click, so calling setBtnDisDialog after
 * show still takes effect.
 */
package com.lorravia.common.wediget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorravia.R;

/**
 * A message dialog with a title and a confirm button, and a cancel button when a cancel listener
 * is given. Either button closes it, unless setBtnDisDialog(false) keeps it open on confirm.
 */
public class TipsMsgDialog extends Dialog {
    private final TextView tvSubmit;
    private final TextView tvCancel;
    private boolean btnDisDialog = true;

    public interface SubmitListener {
        void onClick();
    }

    public interface CancelListener {
        void onClick();
    }

    public TipsMsgDialog(Context context, String title, String msg, SubmitListener submitListener) {
        this(context, title, msg, submitListener, null);
    }

    public TipsMsgDialog(Context context, String title, String msg, final SubmitListener submitListener, final CancelListener cancelListener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_tips_msg);
        ((TextView) findViewById(R.id.tv_tips_title)).setText(title);
        ((TextView) findViewById(R.id.tv_tips_msg)).setText(msg);
        tvSubmit = findViewById(R.id.tv_tips_submit);
        tvCancel = findViewById(R.id.tv_tips_cancel);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that shows
                // another dialog does so after this one is gone. With the flag false, the listener
                // runs while this dialog stays up.
                if (btnDisDialog) {
                    dismiss();
                }
                if (submitListener != null) {
                    submitListener.onClick();
                }
            }
        });
        // Without a cancel listener the cancel button is hidden and gets no click handler.
        // setCanclBtnName still sets its text, but the button stays hidden.
        if (cancelListener == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog whatever btnDisDialog says.
                    dismiss();
                    cancelListener.onClick();
                }
            });
        }
    }

    /** Whether the confirm button closes the dialog. */
    public void setBtnDisDialog(boolean btnDisDialog) {
        this.btnDisDialog = btnDisDialog;
    }

    public void setSubmitBtnName(String name) {
        tvSubmit.setText(name);
    }

    public void setCanclBtnName(String name) {
        tvCancel.setText(name);
    }
}
