/*
 * Assigns the news detail activity's annotated view fields from views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the other accepts any root. Each lookup throws an error naming the field if the view is missing
 * or has the wrong type.
 */
package com.lorravia.view.nusery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It is null afterwards, and unbind checks that.
   */
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // The quoted field names only appear in the error message when a lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.yvDetailImg = Utils.findRequiredViewAsType(source, R.id.yv_detail_img, "field 'yvDetailImg'", ImageView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.ivBack = null;
    target.titleTv = null;
    target.titlebarLlNormal = null;
    target.tvTitle = null;
    target.tvDetailTime = null;
    target.yvDetailImg = null;
    target.tvDetailContent = null;
  }
}
