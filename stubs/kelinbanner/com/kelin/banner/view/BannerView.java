/*
 * Stand-in for the kelin Banner library's BannerView (not served): a small working pager that
 * shows each entry's own view as a page and keeps its point indicator on the current page.
 */
package com.kelin.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ViewPager {
    private final List<BannerEntry> entries = new ArrayList<>();
    private PointIndicatorView indicator;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = entries.get(position).onCreateView(container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrentPage(position);
                }
            }
        });
    }

    /** The indicator that follows this banner's pages. */
    public void setIndicatorView(PointIndicatorView indicator) {
        this.indicator = indicator;
        indicator.setTotalPage(entries.size());
        indicator.setCurrentPage(getCurrentItem());
    }

    /** Shows these entries from the first. */
    public void setEntries(List<? extends BannerEntry> list) {
        entries.clear();
        entries.addAll(list);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
        if (indicator != null) {
            indicator.setTotalPage(entries.size());
            indicator.setCurrentPage(0);
        }
    }
}
