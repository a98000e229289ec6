/*
 * Connects CommunityFragment's view fields to the views of its layout and clears them again. The
 * constructor finds each view by id in the source view, checks its type and assigns it to the
 * matching field; unbind nulls every field and drops the target, so a second unbind throws.
 */
package com.lorravia.view.community;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that as the already-cleared marker.
   */
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name labels that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivCommunityAdd = Utils.findRequiredViewAsType(source, R.id.iv_community_add, "field 'ivCommunityAdd'", TextView.class);
    target.rvCommunityList = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'rvCommunityList'", RecyclerView.class);
    target.srlCommunity = Utils.findRequiredViewAsType(source, R.id.srl_community, "field 'srlCommunity'", SmartRefreshLayout.class);
    target.etContentComment = Utils.findRequiredViewAsType(source, R.id.et_content_comment, "field 'etContentComment'", EditText.class);
    target.linCommentContent = Utils.findRequiredViewAsType(source, R.id.lin_comment_content, "field 'linCommentContent'", LinearLayout.class);
    target.tvCommentSend = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tvCommentSend'", TextView.class);
    target.linNodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'linNodata'", LinearLayout.class);
    target.tvCommunityStatus = Utils.findRequiredViewAsType(source, R.id.tv_community_status, "field 'tvCommunityStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its late network callbacks
    // check srlCommunity before use.
    target.titleTv = null;
    target.ivCommunityAdd = null;
    target.rvCommunityList = null;
    target.srlCommunity = null;
    target.etContentComment = null;
    target.linCommentContent = null;
    target.tvCommentSend = null;
    target.linNodata = null;
    target.tvCommunityStatus = null;
  }
}
