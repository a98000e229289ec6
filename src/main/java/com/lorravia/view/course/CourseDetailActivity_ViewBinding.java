/*
 * Butter Knife binding for CourseDetailActivity. The constructor finds every view the detail
 * screen uses, from the title bar and the tab radio buttons to the player, price bar, cover and
 * catalogue list, and stores each one in the activity's fields. unbind sets each of those fields
 * back to null and throws IllegalStateException if it is called a second time.
 */
package com.lorravia.view.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type stops binding with an
    // exception naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.rbIntroduce = Utils.findRequiredViewAsType(source, R.id.rb_introduce, "field 'rbIntroduce'", RadioButton.class);
    target.rbCatalog = Utils.findRequiredViewAsType(source, R.id.rb_catalog, "field 'rbCatalog'", RadioButton.class);
    target.rgDetailChooseTitle = Utils.findRequiredViewAsType(source, R.id.rg_detail_choose_title, "field 'rgDetailChooseTitle'", RadioGroup.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_to_buy, "field 'tvBuy'", TextView.class);
    target.plvCourseDetail = Utils.findRequiredViewAsType(source, R.id.plv_course_detail, "field 'plvCourseDetail'", SuperPlayerView.class);
    target.rlCoursedetailBuy = Utils.findRequiredViewAsType(source, R.id.rl_coursedetail_buy, "field 'rlCoursedetailBuy'", RelativeLayout.class);
    // The two background views and viewMSize use the untyped lookup because their fields are plain
    // View.
    target.vBgFirst = Utils.findRequiredView(source, R.id.v_bg_first, "field 'vBgFirst'");
    target.vBgSecond = Utils.findRequiredView(source, R.id.v_bg_second, "field 'vBgSecond'");
    target.titleJubao = Utils.findRequiredViewAsType(source, R.id.title_jubao, "field 'titleJubao'", TextView.class);
    target.linPlay = Utils.findRequiredViewAsType(source, R.id.lin_play, "field 'linPlay'", FrameLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.courseDetailBugZwRl = Utils.findRequiredViewAsType(source, R.id.course_detail_bug_zw_rl, "field 'courseDetailBugZwRl'", RelativeLayout.class);
    target.courseDetailClassfiyFl = Utils.findRequiredViewAsType(source, R.id.course_detail_classfiy_title_fl, "field 'courseDetailClassfiyFl'", FrameLayout.class);
    target.viewMSize = Utils.findRequiredView(source, R.id.viewMSize, "field 'viewMSize'");
    target.ivBgMp3 = Utils.findRequiredViewAsType(source, R.id.iv_bg_mp3, "field 'ivBgMp3'", ImageView.class);
    // Here rcv_catagory is a RecyclerView, while the fragment binding treats the same id as a
    // NoScrollListView; each binding resolves the id only within its own root.
    target.rvWebview = Utils.findRequiredViewAsType(source, R.id.rv_webview, "field 'rvWebview'", RecyclerView.class);
    target.lin_course = Utils.findRequiredViewAsType(source, R.id.lin_course, "field 'lin_course'", CoordinatorLayout.class);
    target.appbar_lin = Utils.findRequiredViewAsType(source, R.id.appbar_lin, "field 'appbar_lin'", AppBarLayout.class);
    target.lin_content_all = Utils.findRequiredViewAsType(source, R.id.lin_content_all, "field 'lin_content_all'", LinearLayout.class);
    target.rcvCatagory = Utils.findRequiredViewAsType(source, R.id.rcv_catagory, "field 'rcvCatagory'", RecyclerView.class);
    target.linNodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'linNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read into a local before the field is cleared, so the nulling below still reaches
    // the activity.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor assigns twenty-six fields and this block clears the same twenty-six, so no
    // view reference stays on the activity after unbind.
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.rbIntroduce = null;
    target.rbCatalog = null;
    target.rgDetailChooseTitle = null;
    target.ivBack = null;
    target.tvPriceTitle = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.plvCourseDetail = null;
    target.rlCoursedetailBuy = null;
    target.vBgFirst = null;
    target.vBgSecond = null;
    target.titleJubao = null;
    target.linPlay = null;
    target.ivCover = null;
    target.courseDetailBugZwRl = null;
    target.courseDetailClassfiyFl = null;
    target.viewMSize = null;
    target.ivBgMp3 = null;
    target.rvWebview = null;
    target.lin_course = null;
    target.appbar_lin = null;
    target.lin_content_all = null;
    target.rcvCatagory = null;
    target.linNodata = null;
  }
}
