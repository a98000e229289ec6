/*
 * Connects LoginActivity's @BindView fields to views in its layout and clears them again.
 * ButterKnife.bind(this) in LoginActivity leads here through the one-argument constructor, which
 * searches from the window's decor view. The two-argument constructor looks up each id in turn and
 * assigns the typed view to its field. unbind then nulls every field and drops the target.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so any id set by setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.ivLoginClose = Utils.findRequiredViewAsType(source, R.id.iv_login_close, "field 'ivLoginClose'", ImageView.class);
    target.tvTitleLogin = Utils.findRequiredViewAsType(source, R.id.tv_title_login, "field 'tvTitleLogin'", TextView.class);
    target.tvLoginTelTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_tel_title, "field 'tvLoginTelTitle'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.tvLoginMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_msg, "field 'tvLoginMsg'", TextView.class);
    target.etLoginMsg = Utils.findRequiredViewAsType(source, R.id.et_login_msg, "field 'etLoginMsg'", EditText.class);
    target.etGetcode = Utils.findRequiredViewAsType(source, R.id.et_getcode, "field 'etGetcode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.cbLoginCheck = Utils.findRequiredViewAsType(source, R.id.cb_login_check, "field 'cbLoginCheck'", CheckBox.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.llReadInfo = Utils.findRequiredViewAsType(source, R.id.ll_read_info, "field 'llReadInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginClose = null;
    target.tvTitleLogin = null;
    target.tvLoginTelTitle = null;
    target.etTel = null;
    target.tvLoginMsg = null;
    target.etLoginMsg = null;
    target.etGetcode = null;
    target.tvLogin = null;
    target.cbLoginCheck = null;
    target.tvUserInfo = null;
    target.llReadInfo = null;
  }
}
