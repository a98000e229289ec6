/*
 * Runs a countdown on a TextView used to request a verification code: once start() is called, each
 * tick disables clicks and shows the remaining seconds in R.color.main_color, and onFinish
 * restores the prompt text and clickability.
 */
package com.lorravia.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorravia.R;

/**
 * 验证码倒计时
 *
 */
public class TimerCounterUtils extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    public TimerCounterUtils(long millisInFuture, long countDownInterval, TextView view, Context context) {

        super(millisInFuture, countDownInterval);
        this.mTextView = view;
        this.mContext = context;
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59999 ms left shows 59.
        long seconds = millisUntilFinished / 1000;
        mTextView.setText(seconds + "后可再次获取");
        mTextView.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
    }


}
