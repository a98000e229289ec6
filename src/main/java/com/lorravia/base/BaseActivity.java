/*
 * Base screen for activities. onCreate sets the layout from getLayoutId, lightens the status bar,
 * binds ButterKnife views and inflates the shared no-data view. It then calls initView before
 * initData, so both hooks see bound views. It also registers a local receiver that finishes the
 * activity on the Constant.BROAD_IM_CONNECT action, and onDestroy unbinds and unregisters it.
 * Every BaseView callback except setStatusBarColor is empty, so subclasses override only what they
 * use.
 */
package com.lorravia.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.StatusBarUtil;
import com.lorravia.common.wediget.custemprogress.CustomDialog;

public abstract class BaseActivity extends FragmentActivity implements BaseView {
    private CustomDialog loadDialog;
    private Unbinder mUnbinder;
    public View nodata;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, because binding looks views up in
        // it.
        setContentView(getLayoutId());
        StatusBarUtil.setLightStatusBar(this, true);
        mUnbinder = ButterKnife.bind(this);
        // Inflated with no parent, so it is not attached anywhere until a subclass places it.
        nodata = LayoutInflater.from(this).inflate(R.layout.view_nodata, null);
        initView();
        initData();
        // Each open activity built on this class registers its own receiver, so one broadcast of
        // that action finishes all of them.
        lbm = LocalBroadcastManager.getInstance(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        lbm.registerReceiver(receiver, new IntentFilter(Constant.BROAD_IM_CONNECT));
    }

    /**
     * One dialog per activity is created lazily. A call while it is showing does nothing: after
     * showLoadDialog(false), a second showLoadDialog(true) leaves it non-cancelable.
     */
    public void showLoadDialog(boolean cancelable) {
        if (loadDialog == null) {
            loadDialog = CustomDialog.createDialog(this);
            loadDialog.setCancelable(cancelable);
            loadDialog.show();
        } else if (!loadDialog.isShowing()) {
            loadDialog.show();
            loadDialog.setCancelable(cancelable);
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void dismissDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    public void showErrorView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void useNightNode(boolean isNightMode) {

    }

    @Override
    public void showErrorMes() {

    }

    @Override
    public void reLoad() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void unableRefresh() {

    }

    @Override
    protected void onDestroy() {
        // ButterKnife returns Unbinder.EMPTY when there is nothing to unbind, so only a real
        // binding is released.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        super.onDestroy();
        if (lbm != null && receiver != null) {
            lbm.unregisterReceiver(receiver);
        }
    }

    @Override
    public void showTipsView(boolean isShow) {

    }

    @Override
    public void setStatusBarColor(boolean isDark) {
        if (isDark) {
            // Either value of isDark applies the white color resource in immersive mode.
            StatusBarUtil.immersive(this, getResources().getColor(R.color.white));
        } else {
            StatusBarUtil.immersive(this, getResources().getColor(R.color.white));
        }
    }

}
