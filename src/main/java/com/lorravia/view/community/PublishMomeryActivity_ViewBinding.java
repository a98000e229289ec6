/*
 * Connects PublishMomeryActivity's six view fields to views in its layout, in Butter Knife style.
 * The constructor looks up each view by id under the given root, by default the window's decor
 * view, and assigns it with a type check. unbind clears the fields and may run only once.
 */
package com.lorravia.view.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.lorravia.common.wediget.NoScrollGridView;

public class PublishMomeryActivity_ViewBinding implements Unbinder {
  private PublishMomeryActivity target;

  @UiThread
  public PublishMomeryActivity_ViewBinding(PublishMomeryActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMomeryActivity_ViewBinding(PublishMomeryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.ngvMomeryImg = Utils.findRequiredViewAsType(source, R.id.ngv_momery_img, "field 'ngvMomeryImg'", NoScrollGridView.class);
    target.tvPublishMomery = Utils.findRequiredViewAsType(source, R.id.tv_publish_momery, "field 'tvPublishMomery'", TextView.class);
    target.etContentPublish = Utils.findRequiredViewAsType(source, R.id.et_content_publish, "field 'etContentPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMomeryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.ngvMomeryImg = null;
    target.tvPublishMomery = null;
    target.etContentPublish = null;
  }
}
