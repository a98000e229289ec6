/*
 * Draws a rounded bar under a TabLayout's selected tab that slides between tabs as the pager
 * scrolls. setupWithViewPager registers it for page events, and onPageScrolled stores the page and
 * its fractional offset and then redraws. onDraw reads the tab strip (the TabLayout's first child)
 * and moves the bar's edges between the current tab and the next. Nothing is drawn until
 * setupWithTabLayout has been called.
 */
package com.lorravia.common.wediget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorravia.R;

/**
 * A rounded bar under the selected tab of a TabLayout, following the pager as it scrolls.
 */
public class ShapeIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int position;
    private float offset;

    public ShapeIndicatorView(Context context) {
        this(context, null);
    }

    public ShapeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.main_color));
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    /** Selects the first tab and its page. */
    public void selectFirstItem() {
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).select();
        }
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            viewPager.setCurrentItem(0);
        }
        // Sets position and offset to 0 directly and redraws, so the bar goes under the first tab
        // even without a pager.
        onPageScrolled(0, 0, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        View tab = strip.getChildAt(position);
        if (tab == null) {
            return;
        }
        View next = strip.getChildAt(position + 1);
        float left = tab.getLeft() - tabLayout.getScrollX();
        float right = tab.getRight() - tabLayout.getScrollX();
        if (next != null) {
            // Each edge moves by the offset's share toward the next tab: tab 100–200, next 200–340
            // and offset 0.5 give 150–270.
            left += (next.getLeft() - tab.getLeft()) * offset;
            right += (next.getRight() - tab.getRight()) * offset;
        }
        // A quarter of the width comes off each side, so the bar spans the middle half: 150–270
        // becomes 180–240, with ends rounded by half the view's height.
        float inset = (right - left) / 4;
        bar.set(left + inset, 0, right - inset, getHeight());
        canvas.drawRoundRect(bar, getHeight() / 2f, getHeight() / 2f, paint);
    }
}
