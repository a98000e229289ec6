package com.lorravia.view.course;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorravia.model.CourseType;

import java.util.List;

/**
 * The pages of "all courses": one course list per course type, titled with the type's name. The
 * lists are the caller's own, so a notify after they change rebuilds every page.
 */
public class CourseAllPagerAdapter extends FragmentStatePagerAdapter {
    private final List<CourseItemFragment> fragments;
    private final List<CourseType> titles;

    public CourseAllPagerAdapter(FragmentManager fm, List<CourseItemFragment> fragments, List<CourseType> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTypeName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
