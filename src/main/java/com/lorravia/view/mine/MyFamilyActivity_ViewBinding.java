/*
 * Copies the twenty views named by MyFamilyActivity's @BindView fields from a view tree into those
 * fields, and nulls the same twenty fields in unbind.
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
import com.lorravia.common.wediget.FamilyAddView;

public class MyFamilyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; the constructor sets it and unbind clears it, and unbind uses it to
   * tell whether it has already run.
   */
  private MyFamilyActivity target;

  @UiThread
  public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
    // Uses the window's decor view as the tree to search, so the activity's layout has to be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyActivity_ViewBinding(MyFamilyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field from the quoted string. A layout change that drops or retypes one of these ids
    // therefore fails at bind time rather than on first use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.tvCell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
    target.tvShareFamily = Utils.findRequiredViewAsType(source, R.id.tv_share_family, "field 'tvShareFamily'", TextView.class);
    // This view is read as the app's FamilyAddView class, so the layout must declare that type
    // under this id.
    target.favInviteFamily = Utils.findRequiredViewAsType(source, R.id.fav_invite_family, "field 'favInviteFamily'", FamilyAddView.class);
    // The six tvInvitation labels and six ivFamily images pair up by number, and MyFamilyActivity
    // treats slot 01 as cell 1 through slot 06 as cell 6.
    target.tvInvitation01 = Utils.findRequiredViewAsType(source, R.id.tvInvitation01, "field 'tvInvitation01'", TextView.class);
    target.tvInvitation02 = Utils.findRequiredViewAsType(source, R.id.tvInvitation02, "field 'tvInvitation02'", TextView.class);
    target.tvInvitation03 = Utils.findRequiredViewAsType(source, R.id.tvInvitation03, "field 'tvInvitation03'", TextView.class);
    target.tvInvitation04 = Utils.findRequiredViewAsType(source, R.id.tvInvitation04, "field 'tvInvitation04'", TextView.class);
    target.tvInvitation05 = Utils.findRequiredViewAsType(source, R.id.tvInvitation05, "field 'tvInvitation05'", TextView.class);
    target.tvInvitation06 = Utils.findRequiredViewAsType(source, R.id.tvInvitation06, "field 'tvInvitation06'", TextView.class);
    target.ivFamily01 = Utils.findRequiredViewAsType(source, R.id.ivFamily01, "field 'ivFamily01'", ImageView.class);
    target.ivFamily02 = Utils.findRequiredViewAsType(source, R.id.ivFamily02, "field 'ivFamily02'", ImageView.class);
    target.ivFamily03 = Utils.findRequiredViewAsType(source, R.id.ivFamily03, "field 'ivFamily03'", ImageView.class);
    target.ivFamily04 = Utils.findRequiredViewAsType(source, R.id.ivFamily04, "field 'ivFamily04'", ImageView.class);
    target.ivFamily05 = Utils.findRequiredViewAsType(source, R.id.ivFamily05, "field 'ivFamily05'", ImageView.class);
    target.ivFamily06 = Utils.findRequiredViewAsType(source, R.id.ivFamily06, "field 'ivFamily06'", ImageView.class);
    target.titleJubao = Utils.findRequiredViewAsType(source, R.id.title_jubao, "field 'titleJubao'", TextView.class);
    target.ivDefaultBaby = Utils.findRequiredViewAsType(source, R.id.iv_default_baby, "field 'ivDefaultBaby'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyActivity target = this.target;
    // A second call finds target null and throws, because the first call clears it before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; any use of them after unbinding
    // gets null.
    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.tvCell = null;
    target.tvShareFamily = null;
    target.favInviteFamily = null;
    target.tvInvitation01 = null;
    target.tvInvitation02 = null;
    target.tvInvitation03 = null;
    target.tvInvitation04 = null;
    target.tvInvitation05 = null;
    target.tvInvitation06 = null;
    target.ivFamily01 = null;
    target.ivFamily02 = null;
    target.ivFamily03 = null;
    target.ivFamily04 = null;
    target.ivFamily05 = null;
    target.ivFamily06 = null;
    target.titleJubao = null;
    target.ivDefaultBaby = null;
  }
}
