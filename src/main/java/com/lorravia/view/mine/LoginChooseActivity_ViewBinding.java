/*
 * ButterKnife view binding for LoginChooseActivity. The constructor finds the three LinearLayouts
 * in the source view, which defaults to the window's decor view, and assigns them to the
 * activity's fields; it fails when an id is missing or has another type. unbind clears the fields
 * and the target.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;

public class LoginChooseActivity_ViewBinding implements Unbinder {
  private LoginChooseActivity target;

  @UiThread
  public LoginChooseActivity_ViewBinding(LoginChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginChooseActivity_ViewBinding(LoginChooseActivity target, View source) {
    this.target = target;

    target.linTel = Utils.findRequiredViewAsType(source, R.id.lin_tel, "field 'linTel'", LinearLayout.class);
    target.linWechat = Utils.findRequiredViewAsType(source, R.id.lin_wechat, "field 'linWechat'", LinearLayout.class);
    target.layoutLoginBtn = Utils.findRequiredViewAsType(source, R.id.layoutLoginBtn, "field 'layoutLoginBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginChooseActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTel = null;
    target.linWechat = null;
    target.layoutLoginBtn = null;
  }
}
