/*
 * Binds ClassBehaviourActivity's annotated fields to views found under a source view, and routes
 * clicks on the add and back views to its onViewClicked. The one-argument constructor uses the
 * window's decor view as the source, so the layout must already be set. unbind clears every field
 * and listener and may run only once.
 */
package com.lorravia.view.nusery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassBehaviourActivity_ViewBinding implements Unbinder {
  private ClassBehaviourActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View ivCommunityAddView;

  private View ivBackView;

  @UiThread
  public ClassBehaviourActivity_ViewBinding(ClassBehaviourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassBehaviourActivity_ViewBinding(final ClassBehaviourActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent. The description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_community_add, "field 'ivCommunityAdd' and method 'onViewClicked'");
    target.ivCommunityAdd = Utils.castView(view, R.id.iv_community_add, "field 'ivCommunityAdd'", TextView.class);
    ivCommunityAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCommunityList = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'rvCommunityList'", RecyclerView.class);
    target.srlCommunity = Utils.findRequiredViewAsType(source, R.id.srl_community, "field 'srlCommunity'", SmartRefreshLayout.class);
    target.etContentComment = Utils.findRequiredViewAsType(source, R.id.et_content_comment, "field 'etContentComment'", EditText.class);
    target.tvCommentSend = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tvCommentSend'", TextView.class);
    target.linCommentContent = Utils.findRequiredViewAsType(source, R.id.lin_comment_content, "field 'linCommentContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The back view shares the same handler. onViewClicked tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassBehaviourActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ivCommunityAdd = null;
    target.rvCommunityList = null;
    target.srlCommunity = null;
    target.etContentComment = null;
    target.tvCommentSend = null;
    target.linCommentContent = null;
    target.ivBack = null;

    // Listeners are removed so the views no longer call back into the activity.
    ivCommunityAddView.setOnClickListener(null);
    ivCommunityAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
