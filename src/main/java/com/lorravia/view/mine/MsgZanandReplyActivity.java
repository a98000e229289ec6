/*
 * Shows the likes list or the comments list, chosen by the "title" extra that MsgActivity
 * supplies. It reuses the system-message layout. The list holds five blank SysMsgEntity rows, and
 * no request is made. Refresh and load-more load nothing; they only close their indicators after a
 * fixed delay.
 */
package com.lorravia.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.model.SysMsgEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MsgZanandReplyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;

    @BindView(R.id.rv_sys_msg)
    RecyclerView rvSysMsg;

    @BindView(R.id.srf_sys_msg)
    SmartRefreshLayout srfSysMsg;

    private String titleType="";



    @Override
    protected int getLayoutId() {
        // Same layout as MsgSysActivity, so the ids bound below exist in it.
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        // "zan" selects the likes title; any other value, including "pl", selects the comments
        // title.
        titleType=getIntent().getStringExtra("title");
        if(titleType.equals("zan")){
            titleTv.setText("赞");
        }else{
            titleTv.setText("评论");
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        srfSysMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 1000 ms without loading anything.
                srfSysMsg.finishRefresh(1000);
            }
        });
        srfSysMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Closes the load-more indicator after 2000 ms; no further rows are added.
                srfSysMsg.finishLoadMore(2000);
            }
        });
        // Five default-constructed entries fill the list; the adapter also receives titleType.
        ArrayList<SysMsgEntity> mlist = new ArrayList<>();
        for(int i=0;i<5;i++){
            SysMsgEntity sysMsgEntity=new SysMsgEntity();
            mlist.add(sysMsgEntity);
        }
        ZanMsgAdapter msgAdapter = new ZanMsgAdapter(R.layout.item_zan_reply_msg, mlist,titleType);
        rvSysMsg.setLayoutManager(new LinearLayoutManager(MsgZanandReplyActivity.this));
        rvSysMsg.setAdapter(msgAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
