/*
 * Looks up each view ModifyUserInfoActivity uses by resource id, casts it to the expected widget
 * type and stores it in the activity's field. It also wires the avatar row and the confirm button
 * to the activity's click handlers. The one-argument constructor binds against the window's decor
 * view, so the activity's content view must already be set. unbind reverses all of this: it clears
 * every field and detaches both listeners, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorravia.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  /**
   * Kept so unbind can detach the avatar row's listener after the activity's own field has been
   * set to null.
   */
  private View rlUserAvataView;

  private View tvEnsureModifyView;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding failed before the cast on the next line runs.
    view = Utils.findRequiredView(source, R.id.rl_user_avata, "field 'rlUserAvata' and method 'onViewClicked'");
    target.rlUserAvata = Utils.castView(view, R.id.rl_user_avata, "field 'rlUserAvata'", RelativeLayout.class);
    rlUserAvataView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on the avatar row
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etModifyNickname = Utils.findRequiredViewAsType(source, R.id.et_modify_nickname, "field 'etModifyNickname'", EditText.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", CheckBox.class);
    target.ivModifyAvata = Utils.findRequiredViewAsType(source, R.id.iv_modify_avata, "field 'ivModifyAvata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure_modify, "field 'tvEnsureModify' and method 'onSubmitClicked'");
    target.tvEnsureModify = Utils.castView(view, R.id.tv_ensure_modify, "field 'tvEnsureModify'", TextView.class);
    tvEnsureModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.nlvChooseRoles = Utils.findRequiredViewAsType(source, R.id.nlv_choose_roles, "field 'nlvChooseRoles'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // Guards against a second unbind; only the first call sees a non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.ivModifyAvata = null;
    target.etModifyNickname = null;
    target.tvRole = null;
    target.rlUserAvata = null;
    target.tvEnsureModify = null;
    target.nlvChooseRoles = null;

    // Uses the saved view references because the matching activity fields were already cleared
    // above.
    rlUserAvataView.setOnClickListener(null);
    rlUserAvataView = null;
    tvEnsureModifyView.setOnClickListener(null);
    tvEnsureModifyView = null;
  }
}
