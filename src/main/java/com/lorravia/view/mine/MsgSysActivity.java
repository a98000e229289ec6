/*
 * Shows a paged list of system messages fetched from a web service, with pull-to-refresh and
 * load-more. pageNum is the state shared by the two listeners and the response callback. Refresh
 * resets it to 1 and load-more raises it before each request. The callback reads it to pick which
 * indicator to close and whether to replace or append items, and it steps the page back when a
 * load-more fails. mlist is the adapter's backing list and is changed in place before
 * notifyDataSetChanged. nodata is a view not declared here; it serves as the adapter's empty view
 * and is also toggled by the callback.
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
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.SysMsgEntity;
import com.lorravia.model.request.MsgListReq;
import com.lorravia.model.response.MsgSysResponse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MsgSysActivity extends BaseActivity {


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

    @BindView(R.id.title_jubao)
    TextView titleJubao;

    private SysMsgAdapter sysMsgAdapter;

    /**
     * The page is 1-based. For example, at page 3 a load-more makes it 4; a null or failed
     * response returns it to 3, so the next load-more asks for page 4 again.
     */
    int pageNum = 1;

    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    ArrayList<SysMsgEntity> mlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initData() {
        // First load; the callback dismisses this dialog whatever the outcome.
        showLoadDialog(true);
        requestSystemMsg();
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        titleTv.setText("我的消息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        srfSysMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the callback treats the response as page 1: it
                // closes the refresh indicator and replaces the list.
                pageNum = 1;
                requestSystemMsg();
            }
        });
        srfSysMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so it asks for the next page; the callback undoes this
                // if the page fails.
                pageNum++;
                requestSystemMsg();
            }
        });
        sysMsgAdapter = new SysMsgAdapter(R.layout.item_sys_msg, mlist);
        // The adapter shows nodata when the list is empty; the callback also sets its visibility
        // directly.
        sysMsgAdapter.setEmptyView(nodata);
        rvSysMsg.setLayoutManager(new LinearLayoutManager(MsgSysActivity.this));
        rvSysMsg.setAdapter(sysMsgAdapter);
    }

    private void requestSystemMsg() {
        MsgListReq req = new MsgListReq();
        // The protocol code here matches the one passed to callWebService below.
        req.setBusinessCode("0001");
        req.setProtocolCode("100116101");
        req.setDeviceId(DisplayUtils.getDeviceId(MsgSysActivity.this));
        req.setOs(Constant.OS);

        // The user id and page travel as a single-element data list inside the request.
        ArrayList<MsgListReq.DataBean> list = new ArrayList<>();
        MsgListReq.DataBean dataBean = new MsgListReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(MsgSysActivity.this));
        dataBean.setPageNum(pageNum);
        list.add(dataBean);
        req.setData(list);

        WebServiceUtils.callWebService(MsgSysActivity.this, "100116101", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Runs first on every path, so the dialog and the indicator are closed even when
                // the callback returns early.
                dismissDialog();
                // pageNum tells which gesture started the request: 1 means the first load or a
                // refresh, anything higher means load-more.
                if (pageNum == 1) {
                    srfSysMsg.finishRefresh();
                } else {
                    srfSysMsg.finishLoadMore();
                }
                // A null result leaves both the list and the empty view unchanged; a failed
                // load-more steps the page back, so the next one asks for that page again.
                if (result == null) {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    return;
                }
                MsgSysResponse bean = new Gson().fromJson(result, MsgSysResponse.class);
                if (bean != null) {
                    // A result code of 0 counts as success; a successful but empty page leaves
                    // mlist and pageNum as they are.
                    if (bean.getResult() == 0) {
                        List<SysMsgEntity> entity = bean.getData();
                        if (entity != null && entity.size() > 0) {
                            if (pageNum == 1) {
                                // Cleared only on page 1, so a refresh replaces the items and a
                                // load-more appends to them.
                                mlist.clear();
                            }
                            mlist.addAll(entity);
                            sysMsgAdapter.notifyDataSetChanged();
                        }
                    } else if (pageNum > 1) {
                        // A non-zero result code rolls back a load-more the same way a null result
                        // does.
                        pageNum--;
                    }
                }
                // Every non-null response ends here, so the empty view always matches the list
                // size after a parsed reply.
                if (mlist.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
