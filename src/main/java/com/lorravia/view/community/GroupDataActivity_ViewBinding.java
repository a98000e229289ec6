/*
 * Connects GroupDataActivity's seven view fields to views looked up under a root view and releases
 * them in unbind. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be in place; the two-argument form accepts any root.
 */
package com.lorravia.view.community;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.lorravia.common.wediget.NoScrollGridView;

public class GroupDataActivity_ViewBinding implements Unbinder {
  private GroupDataActivity target;

  @UiThread
  public GroupDataActivity_ViewBinding(GroupDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDataActivity_ViewBinding(GroupDataActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of a different class, raises an error
    // naming the quoted field, so the layout and the field types must stay in step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.ngvGroupPerson = Utils.findRequiredViewAsType(source, R.id.ngv_group_person, "field 'ngvGroupPerson'", NoScrollGridView.class);
    target.titleJubao = Utils.findRequiredViewAsType(source, R.id.title_jubao, "field 'titleJubao'", TextView.class);
    target.cbMsgMdr = Utils.findRequiredViewAsType(source, R.id.cb_msg_mdr, "field 'cbMsgMdr'", CheckBox.class);
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDataActivity target = this.target;
    // target is cleared first so that a repeated unbind throws instead of passing silently; the
    // fields are then set to null so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.ngvGroupPerson = null;
    target.titleJubao = null;
    target.cbMsgMdr = null;
    target.tvTitleCount = null;
  }
}
