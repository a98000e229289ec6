/*
 * Resolves the five views MsgZanandReplyActivity declares from the shared system-message layout
 * and assigns each field, cast to its declared type. No listeners are attached here. unbind sets
 * each field back to null, and a second call throws IllegalStateException.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgZanandReplyActivity_ViewBinding implements Unbinder {
  private MsgZanandReplyActivity target;

  @UiThread
  public MsgZanandReplyActivity_ViewBinding(MsgZanandReplyActivity target) {
    // Binds against the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgZanandReplyActivity_ViewBinding(MsgZanandReplyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.rvSysMsg = Utils.findRequiredViewAsType(source, R.id.rv_sys_msg, "field 'rvSysMsg'", RecyclerView.class);
    target.srfSysMsg = Utils.findRequiredViewAsType(source, R.id.srf_sys_msg, "field 'srfSysMsg'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgZanandReplyActivity target = this.target;
    // Guards against a second unbind; only the first call sees a non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.rvSysMsg = null;
    target.srfSysMsg = null;
  }
}
