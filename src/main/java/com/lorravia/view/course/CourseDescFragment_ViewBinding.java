/*
 * Butter Knife binding for CourseDescFragment. The constructor finds the description container,
 * the catalogue list and the web view in the given root view and assigns them to the fragment's
 * fields. unbind sets those same fields back to null and may run only once per binding.
 */
package com.lorravia.view.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.lorravia.common.wediget.NoScrollListView;
import com.lorravia.common.wediget.X5WebView;

public class CourseDescFragment_ViewBinding implements Unbinder {
  private CourseDescFragment target;

  @UiThread
  public CourseDescFragment_ViewBinding(CourseDescFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception naming the field.
    target.linDesc = Utils.findRequiredViewAsType(source, R.id.lin_desc, "field 'linDesc'", LinearLayout.class);
    target.rcvCatagory = Utils.findRequiredViewAsType(source, R.id.rcv_catagory, "field 'rcvCatagory'", NoScrollListView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_course_detail, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.linDesc = null;
    target.rcvCatagory = null;
    target.mWebView = null;
  }
}
