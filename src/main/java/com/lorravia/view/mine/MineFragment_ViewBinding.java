/*
 * Connects a MineFragment to the views of its layout. The constructor looks up each required view
 * in the source view, casts it to its declared type and stores it in the fragment's field. It also
 * attaches a debounced click handler to the modify-user-info row, which calls the fragment's
 * onViewClicked. unbind reverses this by clearing every field it set and removing that listener,
 * and it may run only once per binding because a second call throws. The target reference and the
 * kept row view are the state shared between the constructor and unbind.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; a null value here marks the
     * binding as already released.
     */
    private MineFragment target;

    /**
     * Kept apart from target.rlModifyUserinfo so unbind can still detach the click listener after the
     * target's fields are nulled.
     */
    private View rlModifyUserinfoView;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
        // from source or the view has another type, so a layout that drops one of these ids fails
        // at bind time rather than later through a null field.
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
        target.ivUserAvata = Utils.findRequiredViewAsType(source, R.id.iv_user_avata, "field 'ivUserAvata'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
        target.rlUserMsg = Utils.findRequiredViewAsType(source, R.id.rl_user_msg, "field 'rlUserMsg'", RelativeLayout.class);
        target.rlUserFamily = Utils.findRequiredViewAsType(source, R.id.rl_user_family, "field 'rlUserFamily'", RelativeLayout.class);
        target.rlUserCourse = Utils.findRequiredViewAsType(source, R.id.rl_user_course, "field 'rlUserCourse'", RelativeLayout.class);
        target.rlUserSuggest = Utils.findRequiredViewAsType(source, R.id.rl_user_suggest, "field 'rlUserSuggest'", RelativeLayout.class);
        target.flUserAvata = Utils.findRequiredViewAsType(source, R.id.fl_user_avata, "field 'flUserAvata'", FrameLayout.class);
        target.nlvUserinfo = Utils.findRequiredViewAsType(source, R.id.nlv_userinfo, "field 'nlvUserinfo'", RecyclerView.class);
        target.tvAddBabyTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_add_baby_title_one, "field 'tvAddBabyTitleOne'", TextView.class);
        target.ivUserBabyAvataOne = Utils.findRequiredViewAsType(source, R.id.iv_user_baby_avata_one, "field 'ivUserBabyAvataOne'", ImageView.class);
        target.tvBabyNameOne = Utils.findRequiredViewAsType(source, R.id.tv_baby_name_one, "field 'tvBabyNameOne'", TextView.class);
        target.tvAgeOne = Utils.findRequiredViewAsType(source, R.id.tv_age_one, "field 'tvAgeOne'", TextView.class);
        target.ivBabySexOne = Utils.findRequiredViewAsType(source, R.id.iv_user_baby_sex_one, "field 'ivBabySexOne'", ImageView.class);
        target.rlBabyInfoOne = Utils.findRequiredViewAsType(source, R.id.rl_baby_info_one, "field 'rlBabyInfoOne'", RelativeLayout.class);
        // This row is both a field and a click target, so it is found once as a plain View and
        // then cast, and that same instance receives the listener.
        View view = Utils.findRequiredView(source, R.id.rl_modify_userinfo, "field 'rlModifyUserinfo' and method 'onViewClicked'");
        target.rlModifyUserinfo = Utils.castView(view, R.id.rl_modify_userinfo, "field 'rlModifyUserinfo'", RelativeLayout.class);
        rlModifyUserinfoView = view;
        // The debouncing listener turns rapid repeat taps into one doClick, so a double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Uses the constructor's target parameter captured at bind time, not the field
                // that unbind sets to null.
                target.onViewClicked();
            }
        });
        target.srlMine = Utils.findRequiredViewAsType(source, R.id.srl_mine, "field 'srlMine'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a second unbind: that call finds target already null and throws instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as released even if a later step throws.
        this.target = null;

        target.ivSettings = null;
        target.ivUserAvata = null;
        target.tvNickname = null;
        target.tvIntegral = null;
        target.rlUserMsg = null;
        target.rlUserFamily = null;
        target.rlUserCourse = null;
        target.rlUserSuggest = null;
        target.rlModifyUserinfo = null;
        target.nlvUserinfo = null;
        target.tvAddBabyTitleOne = null;
        target.ivUserBabyAvataOne = null;
        target.tvBabyNameOne = null;
        target.tvAgeOne = null;
        target.ivBabySexOne = null;
        target.rlBabyInfoOne = null;
        target.flUserAvata = null;
        target.srlMine = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, which
        // the row view would otherwise keep holding after the fields are cleared.
        rlModifyUserinfoView.setOnClickListener(null);
        rlModifyUserinfoView = null;
    }
}
