/*
 * Stand-in for the SuperPlayer demo's progress bar (not served): a plain SeekBar that tells a
 * listener of its own type of the user's moves.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Wraps the platform SeekBar listener so that each of its three callbacks reaches a listener of
 * this class's own interface, with this bar passed in place of the base SeekBar.
 */
public class TCPointSeekBar extends SeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(TCPointSeekBar seekBar);

        void onStopTrackingTouch(TCPointSeekBar seekBar);
    }

    public TCPointSeekBar(Context context) {
        super(context);
    }

    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(TCPointSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(TCPointSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(TCPointSeekBar.this);
            }
        });
    }
}
