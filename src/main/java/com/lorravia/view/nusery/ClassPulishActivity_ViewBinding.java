/*
 * Looks up the publish screen's six views and stores them in ClassPulishActivity's fields;
 * unbind() clears them. Lookups use Utils.findRequiredViewAsType, which fails on a missing id or a
 * wrong view type.
 */
package com.lorravia.view.nusery;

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

public class ClassPulishActivity_ViewBinding implements Unbinder {
    private ClassPulishActivity target;

    @UiThread
    public ClassPulishActivity_ViewBinding(ClassPulishActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassPulishActivity_ViewBinding(ClassPulishActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
        target.ngvMomeryImg = Utils.findRequiredViewAsType(source, R.id.ngv_momery_img, "field 'ngvMomeryImg'", NoScrollGridView.class);
        target.tvPublishMomery = Utils.findRequiredViewAsType(source, R.id.tv_publish_momery, "field 'tvPublishMomery'", TextView.class);
        // et_content_publish is bound as a TextView, so any TextView subclass in the layout
        // satisfies it; the activity reads its text and sets its hint.
        target.etContentPublish = Utils.findRequiredViewAsType(source, R.id.et_content_publish, "field 'etContentPublish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassPulishActivity target = this.target;
        // A null target marks a binding already cleared, so unbind() succeeds only once.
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
