/*
 * Binds seven view fields of MainActivity by id and clears them on unbind. The two constructors
 * differ only in where views are looked up: the one-argument form searches the activity window's
 * decor view. unbind may be called at most once, after which the activity's fields are null.
 */
package com.lorravia.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;
import com.lorravia.common.wediget.NoscrollViewpager;

/**
 * Fills the main screen's view fields (written by hand in the form of the other bindings: no
 * annotation processor runs here); unbind clears them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window, so the activity's content must already be set or the
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted field
    // name only shapes that error message.
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", NoscrollViewpager.class);
    target.rgHomeTab = Utils.findRequiredViewAsType(source, R.id.rg_home_tab, "field 'rgHomeTab'", RadioGroup.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rbCourse = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'rbCourse'", RadioButton.class);
    target.rbNusery = Utils.findRequiredViewAsType(source, R.id.rb_nusery, "field 'rbNusery'", RadioButton.class);
    target.rbCommunity = Utils.findRequiredViewAsType(source, R.id.rb_community, "field 'rbCommunity'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind hit the check above and throw rather
    // than clear twice.
    this.target = null;

    target.homeVp = null;
    target.rgHomeTab = null;
    target.flContainer = null;
    target.rbCourse = null;
    target.rbNusery = null;
    target.rbCommunity = null;
    target.rbMine = null;
  }
}
