/*
 * Resolves the six views MsgSysActivity declares, including its RecyclerView and
 * SmartRefreshLayout, and assigns each field, cast to its declared type. No listeners are attached
 * here; the activity adds its own in initView. unbind sets each field back to null, and a second
 * call throws IllegalStateException.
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

public class MsgSysActivity_ViewBinding implements Unbinder {
  private MsgSysActivity target;

  @UiThread
  public MsgSysActivity_ViewBinding(MsgSysActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSysActivity_ViewBinding(MsgSysActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    // The cast must match the field's declared type; a view of another type makes
    // findRequiredViewAsType throw.
    target.rvSysMsg = Utils.findRequiredViewAsType(source, R.id.rv_sys_msg, "field 'rvSysMsg'", RecyclerView.class);
    target.srfSysMsg = Utils.findRequiredViewAsType(source, R.id.srf_sys_msg, "field 'srfSysMsg'", SmartRefreshLayout.class);
    target.titleJubao = Utils.findRequiredViewAsType(source, R.id.title_jubao, "field 'titleJubao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSysActivity target = this.target;
    // Guards against a second unbind; only the first call sees a non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.rvSysMsg = null;
    target.srfSysMsg = null;
    target.titleJubao = null;
  }
}
