/*
 * Connects the six annotated view fields of PublishBabyInfoActivity to views found by id and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view; each lookup throws if the id is missing or the view has another type, and unbind may run
 * only once per binding.
 */
package com.lorravia.view.mine;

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

public class PublishBabyInfoActivity_ViewBinding implements Unbinder {
    private PublishBabyInfoActivity target;

    @UiThread
    public PublishBabyInfoActivity_ViewBinding(PublishBabyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishBabyInfoActivity_ViewBinding(PublishBabyInfoActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view cannot be
        // bound.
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
        PublishBabyInfoActivity target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to the bound views.
        target.ivBack = null;
        target.titleTv = null;
        target.titlebarLlNormal = null;
        target.ngvMomeryImg = null;
        target.tvPublishMomery = null;
        target.etContentPublish = null;
    }
}
