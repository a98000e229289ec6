/*
 * Assigns the store detail activity's annotated view fields from views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the other accepts any root view. Each lookup throws an error naming the field if the view
 * is missing or has the wrong type.
 */
package com.lorravia.view.nusery;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.kelin.banner.view.BannerView;
import com.kelin.banner.view.PointIndicatorView;

public class NationStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private NationStoreDetailActivity target;

  @UiThread
  public NationStoreDetailActivity_ViewBinding(NationStoreDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NationStoreDetailActivity_ViewBinding(NationStoreDetailActivity target, View source) {
    this.target = target;

    // The quoted field names are only used in the error message when a lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.vpStoreDetailPager = Utils.findRequiredViewAsType(source, R.id.vp_store_detail_pager, "field 'vpStoreDetailPager'", BannerView.class);
    target.tvNationTitle = Utils.findRequiredViewAsType(source, R.id.tv_nation_title, "field 'tvNationTitle'", TextView.class);
    target.pidStoreDetail = Utils.findRequiredViewAsType(source, R.id.pid_store_detail, "field 'pidStoreDetail'", PointIndicatorView.class);
    target.tvNuseryAddr = Utils.findRequiredViewAsType(source, R.id.tv_nusery_addr, "field 'tvNuseryAddr'", TextView.class);
    target.ivImgTel = Utils.findRequiredViewAsType(source, R.id.iv_img_tel, "field 'ivImgTel'", ImageView.class);
    target.tvNuseryContent = Utils.findRequiredViewAsType(source, R.id.tv_nusery_content, "field 'tvNuseryContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationStoreDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, including the WebView and
    // the banner.
    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.vpStoreDetailPager = null;
    target.tvNationTitle = null;
    target.pidStoreDetail = null;
    target.tvNuseryAddr = null;
    target.ivImgTel = null;
    target.tvNuseryContent = null;
  }
}
