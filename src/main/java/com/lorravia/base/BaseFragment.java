/*
 * Base class for fragments. onCreateView inflates getLayoutId, binds views and inflates the
 * no-data view, then calls initView before loadData and sets a background. Visibility is tracked
 * in isCanShowing, updated by onResume, onHiddenChanged, setUserVisibleHint and onStop.
 * isVisibleOnScreen combines that flag with the user-visible hint, isVisible and the parent chain.
 * Only hidden and hint changes report the result to onVisibleChanged. toLogin and saveUserInfo
 * write the same set of login preference keys.
 */
package com.lorravia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StatusBarUtil;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.wediget.custemprogress.CustomDialog;
import com.lorravia.model.LoginState;
import com.lorravia.model.response.LoginResponse;
import com.lorravia.view.mine.LoginChooseActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BaseView {
    protected View nodata;
    private CustomDialog loadDialog;
    private Unbinder mUnbinder;
    /**
     * Starts true and holds the latest visibility signal from the lifecycle callbacks.
     */
    private boolean isCanShowing = true; // fragment是否可见
    private boolean isDestroyed = false;


    @Override
    public void onResume() {
        super.onResume();
        // Takes isVisible() rather than true, so a hidden fragment that resumes stays not
        // showable. This path does not call onVisibleChanged.
        isCanShowing = isVisible();

    }


    /**
     * Needs the fragment attached, since the dialog is built from getActivity(). Repeat calls
     * while it is showing change nothing, not even the cancelable flag.
     */
    public void showLoadDialog(boolean cancelable) {
        if (loadDialog == null) {
            loadDialog = CustomDialog.createDialog(getActivity());
            loadDialog.setCancelable(cancelable);
            loadDialog.show();
        } else if (!loadDialog.isShowing()) {
            loadDialog.show();
            loadDialog.setCancelable(cancelable);
        }
    }

    public void dismissDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and acts on the host activity's status bar.
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        nodata = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
        initView();
        loadData();
        // Applied after loadData, with a background resource chosen by DisplayUtils.returnRandomBg
        // each time the view is created.
        view.setBackgroundResource(DisplayUtils.returnRandomBg());
        return view;
    }



    @Override
    public void onDestroy() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing is the opposite of hidden. The combined result still depends on the user-visible
        // hint and on the parents.
        isCanShowing = !hidden;
        onVisibleChanged(isVisibleOnScreen());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is stored here and also checked again through getUserVisibleHint in
        // isVisibleOnScreen.
        isCanShowing = isVisibleToUser;
        onVisibleChanged(isVisibleOnScreen());
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stopped fragment counts as not showable until onResume sets the flag again.
        isCanShowing = false;

    }

    /**
     * Hook for subclasses. It receives the isVisibleOnScreen result after hidden or hint changes.
     */
    protected void onVisibleChanged(boolean isVisible) {
    }

    /**
     * fragment 是否可视
     */
    public boolean isVisibleOnScreen() {
        // Any local negative ends the check. Otherwise the answer walks up the parents: a child of
        // a BaseFragment parent with hint false returns false, while a parent of another type has
        // only its isVisible checked.
        if (!isCanShowing || !getUserVisibleHint() || !isVisible()) {
            return false;
        }

        if (getParentFragment() == null) {
            return true;
        }

        if (getParentFragment() instanceof BaseFragment) {
            return ((BaseFragment) getParentFragment()).isVisibleOnScreen();
        }

        return getParentFragment().isVisible();
    }


    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public void showTipsView(boolean isShow) {

    }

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
    public void showToast(String ss) {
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
    public void setStatusBarColor(boolean isDark) {

    }

    /**
     * Clears the keys saveUserInfo writes: USER_ID goes to -1, strings to empty and ints to 0. It
     * then shows the message, opens LoginChooseActivity and posts LoginState on the default
     * EventBus. It needs an attached activity.
     */
    protected void toLogin(String message) {
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.USER_ID, -1);
        SharepreferenceUtils.setPrefString(getActivity(), Constant.icard, "");
        SharepreferenceUtils.setPrefString(getActivity(), Constant.iconUrl, "");
        SharepreferenceUtils.setPrefString(getActivity(), Constant.mobile, "");
        SharepreferenceUtils.setPrefString(getActivity(), Constant.name, "");
        SharepreferenceUtils.setPrefString(getActivity(), Constant.nickname, "");
        SharepreferenceUtils.setPrefString(getActivity(), Constant.token, "");
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.cell, 0);
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.fid, 0);
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.isMaster, 0);
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.userType, 0);
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.online, 0);
        ToastLogUtils.shortToast(getActivity(), message);
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginChooseActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new LoginState());
    }

    /**
     * Stores each login field under the same keys toLogin resets. Constant.iconUrl written here is
     * also the key IMAPPContext reads for a group icon.
     */
    protected void saveUserInfo(LoginResponse.DataBean dataBean) {
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.USER_ID, dataBean.getId());
        SharepreferenceUtils.setPrefString(getActivity(), Constant.icard, dataBean.getIcard());
        SharepreferenceUtils.setPrefString(getActivity(), Constant.iconUrl, dataBean.getIconUrl());
        SharepreferenceUtils.setPrefString(getActivity(), Constant.mobile, dataBean.getMobile());
        SharepreferenceUtils.setPrefString(getActivity(), Constant.name, dataBean.getName());
        SharepreferenceUtils.setPrefString(getActivity(), Constant.nickname, dataBean.getNickname());
        SharepreferenceUtils.setPrefString(getActivity(), Constant.token, dataBean.getToken());
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.cell, dataBean.getCell());
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.fid, dataBean.getFid());
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.isMaster, dataBean.getIsMaster());
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.userType, dataBean.getUserType());
        SharepreferenceUtils.setPrefInt(getActivity(), Constant.online, dataBean.getOnline());
    }
}
