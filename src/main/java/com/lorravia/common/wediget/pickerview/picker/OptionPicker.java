package com.lorravia.common.wediget.pickerview.picker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Picks one of a list of texts on a wheel.
 */
public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private boolean cycleDisable;
    private int textSize;
    private int shadowColor = Color.TRANSPARENT;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    /**
     * How much of the width the dividers leave out at their ends. The platform wheel always draws
     * them across the whole width, which is ratio 0.
     */
    public void setDividerRatio(float ratio) {
    }

    /** The colour behind the wheel, with its alpha (0-255). */
    public void setShadowColor(int color, int alpha) {
        shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** true: the wheel stops at its ends instead of going round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Text size in sp (the platform wheel takes it from Android 10 on). */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    @Override
    protected View makeCenterView() {
        wheel = new NumberPicker(activity);
        wheel.setDisplayedValues(items);
        range(wheel, 0, items.length - 1, selectedIndex);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setBackgroundColor(shadowColor);
        if (textSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(wheel.getValue(), items[wheel.getValue()]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
