/*
 * Builds three number wheels when the dialog shows and keeps the year, month and day fields in
 * step with them. A year change refits month and day through update, and a month change refits
 * only the day. onSubmit reads the wheels back before calling the pick listener. Range, weight and
 * preset selection are read in makeCenterView, so they must be set before show.
 */
package com.lorravia.common.wediget.pickerview.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day on year, month and day wheels within a range. Months and days are handed on as two
 * digits ("2019", "01", "01"), so the three read as "yyyy-MM-dd".
 */
public class DatePicker extends WheelPicker {
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    /**
     * The selection, today by default. It may lie outside the range until makeCenterView and
     * update clamp it.
     */
    private int year, month, day;
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to hold 1 to 12 as the wheels do.
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    /** true: the three wheels share the width equally; false: each is as wide as it needs. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** true: turning the year or month wheel puts the wheels after it back to their first value. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout wheels = new LinearLayout(activity);
        yearWheel = wheel(wheels);
        monthWheel = wheel(wheels);
        dayWheel = wheel(wheels);
        // The year is clamped first because update derives the month and day bounds from it. A
        // preset of 2150 becomes 2100 with the default range.
        year = Math.max(startYear, Math.min(endYear, year));
        range(yearWheel, startYear, endYear, year);
        update(false, false);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = newVal;
                // With reset off, the old month and day are kept but clamped. Turning 29 February
                // 2020 to 2021 clamps day 29 to 28.
                update(resetWhileWheel, resetWhileWheel);
                if (onWheelListener != null) {
                    // The index counts from the range start: value 2019 with start 1900 gives 119.
                    onWheelListener.onYearWheeled(newVal - startYear, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = newVal;
                update(false, resetWhileWheel);
                if (onWheelListener != null) {
                    // The month wheel's minimum is startMonth in the start year and 1 otherwise,
                    // so the index is relative to that.
                    onWheelListener.onMonthWheeled(newVal - picker.getMinValue(), getSelectedMonth());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = newVal;
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(newVal - picker.getMinValue(), getSelectedDay());
                }
            }
        });
        return wheels;
    }

    @Override
    protected void onSubmit() {
        year = yearWheel.getValue();
        month = monthWheel.getValue();
        day = dayWheel.getValue();
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private NumberPicker wheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Values under 100 are padded, so months show as 01 to 12 while years of three or
                // more digits show unchanged.
                return value < 100 ? twoDigits(value) : String.valueOf(value);
            }
        });
        // useWeight is read only here, when each wheel is made.
        wheels.addView(wheel, new LinearLayout.LayoutParams(useWeight ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, useWeight ? 1 : 0));
        return wheel;
    }

    /** Fits the month and day wheels to the selected year and month within the range, or resets them. */
    private void update(boolean resetMonth, boolean resetDay) {
        // Months are bounded by the range only in its first and last year. A start of 2019-05-10
        // gives months 5 to 12 in 2019 and 1 to 12 in 2020.
        int firstMonth = year == startYear ? startMonth : 1;
        int lastMonth = year == endYear ? endMonth : 12;
        range(monthWheel, firstMonth, lastMonth, resetMonth ? firstMonth : month);
        // The month is read back because range() clamps it, and the day bounds below depend on the
        // clamped month.
        month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time fields, and day 1 keeps the date valid, so
        // getActualMaximum gives the month's length. set(2020, 1, 1) is February, which has 29
        // days.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstDay = year == startYear && month == startMonth ? startDay : 1;
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            lastDay = Math.min(lastDay, endDay);
        }
        // The old day is clamped into the new bounds: 31 moved to April becomes 30.
        range(dayWheel, firstDay, lastDay, resetDay ? firstDay : day);
        day = dayWheel.getValue();
    }

    private static String twoDigits(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale, so 5 becomes "05".
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
