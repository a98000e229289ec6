/*
 * Connects a ModifyTelActivity to its layout. The constructor looks up each required view by id in
 * the source view, casts it to the declared type and stores it in the activity's field, and unbind
 * clears those fields again. No listeners are attached here, because the activity installs its own
 * click handlers after binding.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorravia.R;

public class ModifyTelActivity_ViewBinding implements Unbinder {
    private ModifyTelActivity target;

    @UiThread
    public ModifyTelActivity_ViewBinding(ModifyTelActivity target) {
        // The one-argument form uses the window's decor view as the source, so every id is
        // searched across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyTelActivity_ViewBinding(ModifyTelActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an IllegalStateException naming the
        // quoted field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleJubao = Utils.findRequiredViewAsType(source, R.id.title_jubao, "field 'titleJubao'", TextView.class);
        target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
        target.tvLoginTelTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_tel_title, "field 'tvLoginTelTitle'", TextView.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.tvLoginMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_msg, "field 'tvLoginMsg'", TextView.class);
        target.etLoginMsg = Utils.findRequiredViewAsType(source, R.id.et_login_msg, "field 'etLoginMsg'", EditText.class);
        target.etGetcode = Utils.findRequiredViewAsType(source, R.id.et_getcode, "field 'etGetcode'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyTelActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.titleJubao = null;
        target.titlebarLlNormal = null;
        target.tvLoginTelTitle = null;
        target.etTel = null;
        target.tvLoginMsg = null;
        target.etLoginMsg = null;
        target.etGetcode = null;
        target.tvLogin = null;
    }
}
