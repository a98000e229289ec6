/*
 * Binds the single course list RecyclerView of a CourseItemFragment from its layout, and clears
 * that field on unbind, which may run only once.
 */
package com.lorravia.view.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;

public class CourseItemFragment_ViewBinding implements Unbinder {
  private CourseItemFragment target;

  @UiThread
  public CourseItemFragment_ViewBinding(CourseItemFragment target, View source) {
    this.target = target;

    target.rvCourseItemList = Utils.findRequiredViewAsType(source, R.id.rv_course_item_list, "field 'rvCourseItemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseItemFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourseItemList = null;
  }
}
