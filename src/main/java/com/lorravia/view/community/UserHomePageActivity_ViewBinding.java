/*
 * Fills the activity's @BindView fields with views looked up by id and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view, and each lookup checks
 * that the view exists and has the field's type.
 */
package com.lorravia.view.community;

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

public class UserHomePageActivity_ViewBinding implements Unbinder {
  private UserHomePageActivity target;

  @UiThread
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    // Using the decor view as root lets the lookups reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.ivFriendDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_friend_detail_back, "field 'ivFriendDetailBack'", ImageView.class);
    target.ivFriendDetailAvata = Utils.findRequiredViewAsType(source, R.id.iv_friend_detail_avata, "field 'ivFriendDetailAvata'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
    target.tvFriendAge = Utils.findRequiredViewAsType(source, R.id.tv_friend_age, "field 'tvFriendAge'", TextView.class);
    target.tlFriendDetail = Utils.findRequiredViewAsType(source, R.id.tl_friend_detail, "field 'tlFriendDetail'", RelativeLayout.class);
    target.rvGrowning = Utils.findRequiredViewAsType(source, R.id.rv_growning, "field 'rvGrowning'", RecyclerView.class);
    target.srfFreshFriendMomery = Utils.findRequiredViewAsType(source, R.id.srf_fresh_friend_momery, "field 'srfFreshFriendMomery'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomePageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFriendDetailBack = null;
    target.ivFriendDetailAvata = null;
    target.tvFriendName = null;
    target.tvFriendAge = null;
    target.tlFriendDetail = null;
    target.rvGrowning = null;
    target.srfFreshFriendMomery = null;
  }
}
