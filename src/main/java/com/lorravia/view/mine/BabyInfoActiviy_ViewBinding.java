/*
 * Wires BabyInfoActiviy's view fields to views found in its layout, and routes clicks on five of
 * them to onViewClicked. The one-argument constructor binds against the activity window's decor
 * view. The two-argument constructor looks up each view by id, casts it to the field's type and
 * keeps the clickable ones, so that unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and it may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorravia.R;

public class BabyInfoActiviy_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private BabyInfoActiviy target;

    /**
     * Clickable views are kept only so that unbind can remove their click listeners.
     */
    private View view7f090107;
    private View view7f090125;
    private View view7f0900b0;
    private View view7f0900af;
    private View view7f0903bd;

    @UiThread
    public BabyInfoActiviy_ViewBinding(BabyInfoActiviy target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabyInfoActiviy_ViewBinding(final BabyInfoActiviy target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted field and method description when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090107 = view;
        // The debouncing listener filters out repeat clicks that arrive in quick succession before
        // calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step and are not kept.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titlebarLlNormal = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_normal, "field 'titlebarLlNormal'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_modify_baby_avata, "field 'ivModifyBabyAvata' and method 'onViewClicked'");
        target.ivModifyBabyAvata = Utils.castView(view, R.id.iv_modify_baby_avata, "field 'ivModifyBabyAvata'", ImageView.class);
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBabyAvata = Utils.findRequiredViewAsType(source, R.id.rl_baby_avata, "field 'rlBabyAvata'", RelativeLayout.class);
        target.etModifyNickname = Utils.findRequiredViewAsType(source, R.id.et_modify_nickname, "field 'etModifyNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_modify_baby_sex, "field 'etModifyBabySex' and method 'onViewClicked'");
        target.etModifyBabySex = Utils.castView(view, R.id.et_modify_baby_sex, "field 'etModifyBabySex'", TextView.class);
        view7f0900b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_modify_baby_age, "field 'etModifyBabyAge' and method 'onViewClicked'");
        target.etModifyBabyAge = Utils.castView(view, R.id.et_modify_baby_age, "field 'etModifyBabyAge'", TextView.class);
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure_modify_baby, "field 'tvEnsureModifyBaby' and method 'onViewClicked'");
        target.tvEnsureModifyBaby = Utils.castView(view, R.id.tv_ensure_modify_baby, "field 'tvEnsureModifyBaby'", TextView.class);
        view7f0903bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyInfoActiviy target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.titlebarLlNormal = null;
        target.ivModifyBabyAvata = null;
        target.rlBabyAvata = null;
        target.etModifyNickname = null;
        target.etModifyBabySex = null;
        target.etModifyBabyAge = null;
        target.tvEnsureModifyBaby = null;

        // Listeners are removed from the kept views so that they stop calling into the activity
        // after unbind.
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f0903bd.setOnClickListener(null);
        view7f0903bd = null;
    }
}
