/*
 * Wires the activity's six view fields to views looked up by id and clears them again on unbind.
 * Build it after the activity's layout is set, and call unbind at most once.
 */
package com.lorravia.common.wediget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;

public class ShowPhotoDetailActivity_ViewBinding implements Unbinder {
  private ShowPhotoDetailActivity target;

  @UiThread
  public ShowPhotoDetailActivity_ViewBinding(ShowPhotoDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotoDetailActivity_ViewBinding(ShowPhotoDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'vpPic'", ViewPager.class);
    target.tvPiccount = Utils.findRequiredViewAsType(source, R.id.tv_piccount, "field 'tvPiccount'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleJubao = Utils.findRequiredViewAsType(source, R.id.title_jubao, "field 'titleJubao'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.vpPic = null;
    target.tvPiccount = null;
    target.ivBack = null;
    target.titleTv = null;
    target.titleJubao = null;
    target.titlebarLlNormal = null;
  }
}
