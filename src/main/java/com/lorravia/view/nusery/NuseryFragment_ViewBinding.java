/*
 * Looks up sixteen views in a fragment's inflated layout by resource id and stores each in the
 * matching field of the fragment, then sets those same fields back to null on unbind. The
 * constructor must run with the fragment's root view before any bound field is read. Unbind may be
 * called only once per instance, because it nulls target as it clears the bindings and a second
 * call finds nothing left to clear.
 */
package com.lorravia.view.nusery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NuseryFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have already been released,
   * and unbind uses that to reject a second call.
   */
  private NuseryFragment target;

  @UiThread
  public NuseryFragment_ViewBinding(NuseryFragment target, View source) {
    this.target = target;

    // Each lookup is required: the Butter Knife helper throws if the id is missing from source or
    // the view is not of the given class, and the quoted field name appears in that error.
    target.tbLeft = Utils.findRequiredViewAsType(source, R.id.tb_left, "field 'tbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.rgCheckd = Utils.findRequiredViewAsType(source, R.id.rg_checkd, "field 'rgCheckd'", RadioGroup.class);
    target.titlebarLlCheckSearch = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_check_search, "field 'titlebarLlCheckSearch'", RelativeLayout.class);
    target.tvNeseryHomeNews = Utils.findRequiredViewAsType(source, R.id.tv_nesery_home_news, "field 'tvNeseryHomeNews'", RecyclerView.class);
    target.srlNeseryCenterHome = Utils.findRequiredViewAsType(source, R.id.srl_nesery_center_home, "field 'srlNeseryCenterHome'", SmartRefreshLayout.class);
    target.llNeseryCenter = Utils.findRequiredViewAsType(source, R.id.ll_nesery_center, "field 'llNeseryCenter'", LinearLayout.class);
    target.rvNeseryNationStore = Utils.findRequiredViewAsType(source, R.id.rv_nesery_nation_store, "field 'rvNeseryNationStore'", RecyclerView.class);
    target.llCounntryShop = Utils.findRequiredViewAsType(source, R.id.ll_counntry_shop, "field 'llCounntryShop'", LinearLayout.class);
    target.srfNationStore = Utils.findRequiredViewAsType(source, R.id.srf_nation_store, "field 'srfNationStore'", SmartRefreshLayout.class);
    target.ivNuseryBabyAvada = Utils.findRequiredViewAsType(source, R.id.iv_nusery_baby_avada, "field 'ivNuseryBabyAvada'", ImageView.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.cbChangeBaby = Utils.findRequiredViewAsType(source, R.id.cb_change_baby, "field 'cbChangeBaby'", CheckBox.class);
    target.linCheck = Utils.findRequiredViewAsType(source, R.id.lin_check, "field 'linCheck'", LinearLayout.class);
    target.rgNoBabay = Utils.findRequiredViewAsType(source, R.id.rg_no_babay, "field 'rgNoBabay'", LinearLayout.class);
    target.tvStatusBarHeightNusery = Utils.findRequiredViewAsType(source, R.id.tv_status_bar_height_nusery, "field 'tvStatusBarHeightNusery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    NuseryFragment target = this.target;
    // A repeated unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to views from its old layout, so they
    // are not kept alive through the fragment after unbind.
    target.tbLeft = null;
    target.rbRight = null;
    target.rgCheckd = null;
    target.titlebarLlCheckSearch = null;
    target.tvNeseryHomeNews = null;
    target.srlNeseryCenterHome = null;
    target.llNeseryCenter = null;
    target.rvNeseryNationStore = null;
    target.llCounntryShop = null;
    target.srfNationStore = null;
    target.ivNuseryBabyAvada = null;
    target.tvBabyName = null;
    target.cbChangeBaby = null;
    target.linCheck = null;
    target.rgNoBabay = null;
    target.tvStatusBarHeightNusery = null;
  }
}
