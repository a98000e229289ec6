/*
 * Fragment base with an empty loadData, so subclasses need supply only getLayoutId and initView.
 * reLoad just calls the inherited empty version.
 */
package com.lorravia.base;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class BaseLoadFragment extends BaseFragment {
    private ViewGroup mNormalView;
    private View mLoadingView;
    private View mErrorView;
    private View mShowView;
    private View mHideView;
    private ObjectAnimator mReloadAnimator;
    private ImageView mIvReload;

    @Override
    public void reLoad() {
        super.reLoad();
    }

    @Override
    protected void loadData() {

    }
}
