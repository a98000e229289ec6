/*
 * Binds the course screen's views to the fields of a CourseFragment and later clears them again.
 * The constructor looks up each of the thirteen views in the given root view by its id, checks its
 * type and stores it in the matching field of the fragment. unbind sets the same fields back to
 * null. The binding holds the fragment until unbind runs, and unbind may run only once, because a
 * second call finds no target and throws.
 */
package com.lorravia.view.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.lorravia.common.wediget.ShapeIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.tbLeft = Utils.findRequiredViewAsType(source, R.id.tb_left, "field 'tbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.titlebarLlCheckSearch = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_check_search, "field 'titlebarLlCheckSearch'", RelativeLayout.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.vpCourseMoreTitle = Utils.findRequiredViewAsType(source, R.id.vp_course_more_title, "field 'vpCourseMoreTitle'", ViewPager.class);
    target.srlCourse = Utils.findRequiredViewAsType(source, R.id.srl_course, "field 'srlCourse'", SmartRefreshLayout.class);
    target.rgCheckd = Utils.findRequiredViewAsType(source, R.id.rg_checkd, "field 'rgCheckd'", RadioGroup.class);
    target.commonTablayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'commonTablayout'", TabLayout.class);
    target.ablAllTitle = Utils.findRequiredViewAsType(source, R.id.abl_all_title, "field 'ablAllTitle'", AppBarLayout.class);
    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", ImageView.class);
    // The field name differs from the id here: shapeIndicatorView is bound to the custom_indicator
    // view.
    target.shapeIndicatorView = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'shapeIndicatorView'", ShapeIndicatorView.class);
    target.tvStatusBarHeight = Utils.findRequiredViewAsType(source, R.id.tv_status_bar_height, "field 'tvStatusBarHeight'", TextView.class);
    target.allXbanner = Utils.findRequiredViewAsType(source, R.id.all_xbanner, "field 'allXbanner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call throw instead of clearing
    // the fields twice.
    this.target = null;

    // Every view reference is dropped, so the fragment holds no view from the torn-down layout.
    target.tbLeft = null;
    target.rbRight = null;
    target.titlebarLlCheckSearch = null;
    target.rvCourseList = null;
    target.vpCourseMoreTitle = null;
    target.srlCourse = null;
    target.rgCheckd = null;
    target.commonTablayout = null;
    target.ablAllTitle = null;
    target.ivSearchButton = null;
    target.shapeIndicatorView = null;
    target.tvStatusBarHeight = null;
    target.allXbanner = null;
  }
}
