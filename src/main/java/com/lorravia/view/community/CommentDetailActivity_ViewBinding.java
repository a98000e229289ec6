/*
 * Looks up the views of a comment detail screen by resource id and stores each one in a field of
 * the given CommentDetailActivity, then clears those fields again on unbind. The constructors fill
 * all eighteen fields in one pass. unbind() may be called only once afterwards, because a second
 * call finds no target and throws.
 */
package com.lorravia.view.community;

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

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields this binding fills; unbind() sets it to null so that a repeated
   * unbind can be detected.
   */
  private CommentDetailActivity target;

  /**
   * Convenience form for an activity: it searches from the window's decor view, so every id below
   * must be present somewhere in the activity's full view hierarchy.
   */
  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each field from source in order. Butter Knife's findRequiredViewAsType throws if an id
   * is missing or the view is not of the stated class, and the quoted field name appears in that
   * error. A layout change that drops or retypes one of these views therefore fails here at
   * construction rather than later.
   */
  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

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
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.viewNoData, "field 'viewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity, even if the binding
    // outlives it.
    this.target = null;

    // Nulls every bound field so the activity stops referencing views of the old layout; any field
    // added in the constructor needs a matching line here.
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
