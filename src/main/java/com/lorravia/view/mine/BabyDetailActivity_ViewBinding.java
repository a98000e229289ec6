/*
 * Connects BabyDetailActivity's view fields to views under the given root, by default the window's
 * decor view, and routes taps on the publish and settings icons to onViewClicked and
 * onSettingsClicked. Each required lookup throws when the id is missing or the view is of another
 * type. unbind reverses this: it nulls every field and removes the two click listeners, and it may
 * run only once.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyDetailActivity_ViewBinding implements Unbinder {
  private BabyDetailActivity target;

  /**
   * Kept only so that unbind can detach the publish listener.
   */
  private View publishClickView;

  /**
   * Likewise kept so that unbind can detach the settings listener.
   */
  private View settingsClickView;

  @UiThread
  public BabyDetailActivity_ViewBinding(BabyDetailActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyDetailActivity_ViewBinding(BabyDetailActivity target, View source) {
    this.target = target;

    target.ivBabayDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_babay_detail_back, "field 'ivBabayDetailBack'", ImageView.class);
    target.ivBabyDetailAvata = Utils.findRequiredViewAsType(source, R.id.iv_baby_detail_avata, "field 'ivBabyDetailAvata'", ImageView.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.ivBabySex = Utils.findRequiredViewAsType(source, R.id.iv_baby_sex, "field 'ivBabySex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tlBabyDetail = Utils.findRequiredViewAsType(source, R.id.tl_baby_detail, "field 'tlBabyDetail'", RelativeLayout.class);
    target.rvBabyGrowRecord = Utils.findRequiredViewAsType(source, R.id.rv_baby_grow_record, "field 'rvBabyGrowRecord'", RecyclerView.class);
    target.rflRecord = Utils.findRequiredViewAsType(source, R.id.rfl_record, "field 'rflRecord'", SmartRefreshLayout.class);
    View view;
    // The view is found first and cast afterwards because the same view also receives a click
    // listener. The message names both the field and the method for the error.
    view = Utils.findRequiredView(source, R.id.iv_publish_babyinfo, "field 'ivPublishBabyinfo' and method 'onViewClicked'");
    target.ivPublishBabyinfo = Utils.castView(view, R.id.iv_publish_babyinfo, "field 'ivPublishBabyinfo'", ImageView.class);
    publishClickView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled on the
    // main thread, so a quick double tap opens the publish screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBabayGrowinfo = Utils.findRequiredViewAsType(source, R.id.tv_babay_growinfo, "field 'tvBabayGrowinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_baby_setttings, "field 'ivBabySetttings' and method 'onSettingsClicked'");
    target.ivBabySetttings = Utils.castView(view, R.id.iv_baby_setttings, "field 'ivBabySetttings'", ImageView.class);
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    target.linNodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'linNodata'", LinearLayout.class);
    // The back icon and the default checkbox get their listeners in the activity's initView, not
    // here.
    target.mineSetDefaultCb = Utils.findRequiredViewAsType(source, R.id.mine_set_default_cb, "field 'mineSetDefaultCb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyDetailActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBabayDetailBack = null;
    target.ivBabyDetailAvata = null;
    target.tvBabyName = null;
    target.ivBabySex = null;
    target.tvAge = null;
    target.tlBabyDetail = null;
    target.rvBabyGrowRecord = null;
    target.rflRecord = null;
    target.ivPublishBabyinfo = null;
    target.tvBabayGrowinfo = null;
    target.ivBabySetttings = null;
    target.linNodata = null;
    target.mineSetDefaultCb = null;

    // The anonymous listeners capture target, so removing them drops their references to the
    // activity.
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;
  }
}
