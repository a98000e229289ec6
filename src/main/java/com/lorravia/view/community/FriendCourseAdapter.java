/*
 * Feeds a quick-adapter list with UserCourserResponse.DataBean rows, each inflated from the layout
 * resource the caller passes in.
 */
package com.lorravia.view.community;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.model.response.UserCourserResponse;

import java.util.List;

public class FriendCourseAdapter extends BaseQuickAdapter<UserCourserResponse.DataBean, BaseViewHolder> {

    /**
     * The row layout id and the list, which may be null, go straight to the base adapter.
     */
    public FriendCourseAdapter(int layoutResId, @Nullable List<UserCourserResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCourserResponse.DataBean item) {
        if (helper == null) {
            return;
        }
    }
}
