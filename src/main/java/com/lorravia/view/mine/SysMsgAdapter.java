/*
 * Fills each system message row with its title, content and push time, and makes the row open the
 * item's url in WebViewActivity. The caller supplies the row layout and the list through the
 * BaseQuickAdapter constructor.
 */
package com.lorravia.view.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.model.SysMsgEntity;
import com.lorravia.view.WebViewActivity;

import java.util.List;

public class SysMsgAdapter extends BaseQuickAdapter<SysMsgEntity, BaseViewHolder> {
    public SysMsgAdapter(int layoutResId, @Nullable List<SysMsgEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SysMsgEntity item) {
        if (helper == null)
            return;
        final RelativeLayout rlContent = helper.getView(R.id.rl_content);
        helper.setText(R.id.tv_sys_msg_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getPushTime());
        // A new listener is set on each bind, so a recycled row always opens the url of the item
        // it currently shows. Unlike the about page in the settings screen, no title extra is
        // sent.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到h5页面去
                Intent intent=new Intent();
                intent.setClass(rlContent.getContext(), WebViewActivity.class);
                intent.putExtra("URL",item.getUrl());
                rlContent.getContext().startActivity(intent);
            }
        });
    }
}
