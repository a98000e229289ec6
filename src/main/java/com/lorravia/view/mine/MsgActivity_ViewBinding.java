/*
 * Resolves the twelve views MsgActivity declares and assigns each to its field, cast to the
 * declared widget type. Unlike the user-info binding, it attaches no listeners, because
 * MsgActivity sets its own in initView. unbind sets every field back to null, and a second call
 * throws IllegalStateException.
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

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  /**
   * Binds against the window's decor view, so setContentView must have been called first or the
   * lookups below fail.
   */
  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it puts
    // the description string in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.ivSysImg = Utils.findRequiredViewAsType(source, R.id.iv_sys_img, "field 'ivSysImg'", ImageView.class);
    target.tvSysTitle = Utils.findRequiredViewAsType(source, R.id.tv_sys_title, "field 'tvSysTitle'", TextView.class);
    target.tlSysInfo = Utils.findRequiredViewAsType(source, R.id.tl_sys_info, "field 'tlSysInfo'", RelativeLayout.class);
    target.ivZanImg = Utils.findRequiredViewAsType(source, R.id.iv_zan_img, "field 'ivZanImg'", ImageView.class);
    target.tvZanTitle = Utils.findRequiredViewAsType(source, R.id.tv_zan_title, "field 'tvZanTitle'", TextView.class);
    target.rlZan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rlZan'", RelativeLayout.class);
    target.ivPlImg = Utils.findRequiredViewAsType(source, R.id.iv_pl_img, "field 'ivPlImg'", ImageView.class);
    target.tvPlTitle = Utils.findRequiredViewAsType(source, R.id.tv_pl_title, "field 'tvPlTitle'", TextView.class);
    target.rlPl = Utils.findRequiredViewAsType(source, R.id.rl_pl, "field 'rlPl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // Guards against a second unbind; only the first call sees a non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.ivSysImg = null;
    target.tvSysTitle = null;
    target.tlSysInfo = null;
    target.ivZanImg = null;
    target.tvZanTitle = null;
    target.rlZan = null;
    target.ivPlImg = null;
    target.tvPlTitle = null;
    target.rlPl = null;
  }
}
