/*
 * Wires the class-behaviour detail screen's views into fields of ClassBehavourDetailActivity and
 * later clears them, in ButterKnife's Unbinder form. The one-argument constructor searches the
 * window's decor view. The two-argument constructor searches any given root. Every lookup goes
 * through Utils.findRequiredViewAsType, which fails when an id is absent or the view has another
 * type, and names the field in the error. unbind() nulls every field it set and works once per
 * binding, so the activity must not use these views afterwards.
 */
package com.lorravia.view.nusery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.lorravia.common.wediget.NoScrollGridView;
import com.lorravia.common.wediget.NoScrollListView;

public class ClassBehavourDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets it to null, and that null is how a repeated
     * unbind() is detected.
     */
    private ClassBehavourDetailActivity target;

    @UiThread
    public ClassBehavourDetailActivity_ViewBinding(ClassBehavourDetailActivity target) {
        // The decor view is the search root, so every id below must be in the activity's inflated
        // content; this runs only after the content view is set, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassBehavourDetailActivity_ViewBinding(ClassBehavourDetailActivity target, View source) {
        this.target = target;

        // Fields are assigned in this order, so if a later lookup throws, the earlier fields stay
        // set on the activity.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
        target.ivCommunityAvata = Utils.findRequiredViewAsType(source, R.id.iv_community_avata, "field 'ivCommunityAvata'", ImageView.class);
        target.tvUserCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_user_community_name, "field 'tvUserCommunityName'", TextView.class);
        target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tvUserRole'", TextView.class);
        target.nsgCommunityRecord = Utils.findRequiredViewAsType(source, R.id.nsg_community_record, "field 'nsgCommunityRecord'", NoScrollGridView.class);
        target.tvPlCommunity = Utils.findRequiredViewAsType(source, R.id.tv_pl_community, "field 'tvPlCommunity'", TextView.class);
        target.nlvCommunityComment = Utils.findRequiredViewAsType(source, R.id.nlv_community_comment, "field 'nlvCommunityComment'", NoScrollListView.class);
        target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
        target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
        target.tvDetailZan = Utils.findRequiredViewAsType(source, R.id.tv_detail_zan, "field 'tvDetailZan'", TextView.class);
        target.etContentComment = Utils.findRequiredViewAsType(source, R.id.et_content_comment, "field 'etContentComment'", EditText.class);
        target.tvCommentSend = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tvCommentSend'", TextView.class);
        target.linCommentContent = Utils.findRequiredViewAsType(source, R.id.lin_comment_content, "field 'linCommentContent'", LinearLayout.class);
        target.tvPingLun = Utils.findRequiredViewAsType(source, R.id.tv_ping_lun, "field 'tvPingLun'", TextView.class);
        target.titleJubao = Utils.findRequiredViewAsType(source, R.id.title_jubao, "field 'titleJubao'", TextView.class);
        // viewNoData is looked up as a TextView, so the layout's element with that id must be a
        // TextView or a subclass.
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.viewNoData, "field 'viewNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassBehavourDetailActivity target = this.target;
        // A second call fails here instead of nulling fields through a binding that no longer
        // holds its activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so this binding stops holding the activity even before
        // the fields are cleared.
        this.target = null;

        // After these assignments the activity's view fields are null, so code that still reads
        // them after unbind() gets null.
        target.ivBack = null;
        target.titleTv = null;
        target.titlebarLlNormal = null;
        target.ivCommunityAvata = null;
        target.tvUserCommunityName = null;
        target.tvUserRole = null;
        target.nsgCommunityRecord = null;
        target.tvPlCommunity = null;
        target.nlvCommunityComment = null;
        target.tvDetailTime = null;
        target.tvDetailContent = null;
        target.tvDetailZan = null;
        target.etContentComment = null;
        target.tvCommentSend = null;
        target.linCommentContent = null;
        target.tvPingLun = null;
        target.titleJubao = null;
        target.viewNoData = null;
    }
}
