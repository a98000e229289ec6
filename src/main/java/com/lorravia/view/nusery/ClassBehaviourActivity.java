/*
 * Shows a class's feed of posts as a paged, pull-to-refresh list sorted newest first, and lets the
 * user like, unlike and comment on posts. Each server call builds a request holding one DataBean
 * with the user id. It is sent as JSON through WebServiceUtils under a protocol code, and the
 * string result is handled in a callback, where a null result ends handling. The page field and
 * mlist hold the list state: page 1 replaces mlist, later pages append, and a failed or empty
 * later page steps page back. Like changes patch the matching entry in place. A sent comment or a
 * publish event reloads page 1, and a detail event copies like and comment counts into the
 * matching entry.
 */
package com.lorravia.view.nusery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.CommunityEntity;
import com.lorravia.model.EventListRefresh;
import com.lorravia.model.request.CommunityListReq;
import com.lorravia.model.request.GetBabysInfoReq;
import com.lorravia.model.request.SendCommentReq;
import com.lorravia.model.response.CommunityResponse;
import com.lorravia.view.community.CommunityAdapter;
import com.lorravia.view.community.CommunityViewOperation;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 幼儿园班级动态
 */
public class ClassBehaviourActivity extends BaseActivity implements CommunityViewOperation {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_community_add)
    TextView ivCommunityAdd;
    @BindView(R.id.rv_community_list)
    RecyclerView rvCommunityList;
    @BindView(R.id.srl_community)
    SmartRefreshLayout srlCommunity;
    @BindView(R.id.et_content_comment)
    EditText etContentComment;
    @BindView(R.id.tv_comment_send)
    TextView tvCommentSend;
    @BindView(R.id.lin_comment_content)
    LinearLayout linCommentContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Page to request next. It starts at 1, is raised before each load-more, and is lowered again
     * by the callback when that page fails or returns nothing.
     */
    private int page = 1;
    /**
     * The same list object is handed to CommunityAdapter, so it is only changed in place, followed
     * by a notify call.
     */
    ArrayList<CommunityEntity> mlist = new ArrayList<>();
    private CommunityAdapter communityAdapter;
    /**
     * Read from the "classId" intent extra, -1 when absent. It is sent with every feed request and
     * passed on to the publish screen.
     */
    private int classId;
    /**
     * Orders posts by createTime descending. For example, posts created at 200 and 100 end up with
     * 200 first.
     */
    Comparator<CommunityEntity> comparator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_behaviour;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private boolean isFreshData = false;

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(R.color.main_bg);
        // Registration here is paired with the unregister in onDestroy. Events reach refreshList
        // on the main thread.
        EventBus.getDefault().register(this);
        titleTv.setText("宝贝班级动态");
        // The add button shows only for user type 3. With no stored type the default of 1 hides
        // it.
        if (SharepreferenceUtils.getPrefInt(ClassBehaviourActivity.this, Constant.userType, 1) == 3) {
            ivCommunityAdd.setVisibility(View.VISIBLE);
        } else {
            ivCommunityAdd.setVisibility(View.GONE);
        }
        classId = getIntent().getIntExtra("classId", -1);
        comparator = new Comparator<CommunityEntity>() {
            @Override
            public int compare(CommunityEntity o1, CommunityEntity o2) {
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                }
                if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                }
                return 1;
            }
        };
        srlCommunity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear mlist, so a refresh replaces the list
                // instead of appending to it.
                page = 1;
                requestData(page);
            }
        });
        srlCommunity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request goes out. The callback lowers it again if
                // the page fails or is empty, so the next pull retries the same page.
                page++;
                requestData(page);
            }
        });

        communityAdapter = new CommunityAdapter(R.layout.item_community, mlist, true);
        communityAdapter.setOnViewOperation(this);
        rvCommunityList.setLayoutManager(new LinearLayoutManager(this));
        rvCommunityList.setAdapter(communityAdapter);

        etContentComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button turns active-looking when there is text and grey when the field
                // is empty.
                if (!StringUtils.isEmpty(s.toString())) {
                    tvCommentSend.setBackgroundResource(R.drawable.button_bg_shape_send);
                } else {
                    tvCommentSend.setBackgroundResource(R.drawable.button_bg_shape_send_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mItem is set by onCommitClick. Until a comment bar has been opened for a post,
                // tapping send does nothing.
                if (mItem != null) {
                    sendContentComment(mItem, etContentComment.getText().toString());
                }
            }
        });

        communityAdapter = new CommunityAdapter(R.layout.item_community, mlist, true);
        communityAdapter.setOnViewOperation(this);
        rvCommunityList.setLayoutManager(new LinearLayoutManager(this));
        rvCommunityList.setAdapter(communityAdapter);
    }

    @Override
    protected void initData() {
        // The first load always starts from page 1.
        page = 1;
        requestData(page);
    }

    @OnClick({R.id.iv_back, R.id.iv_community_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_community_add:
                Intent intent = new Intent();
                intent.setClass(ClassBehaviourActivity.this, ClassPulishActivity.class);
                // The publish screen gets the same class id, so a new post goes to this class.
                intent.putExtra("classId", classId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求动态数据
     */
    private void requestData(final int page) {
        CommunityListReq communityListReq = new CommunityListReq();
        communityListReq.setBusinessCode("0001");
        communityListReq.setProtocolCode("103103101");
        communityListReq.setDeviceId(DisplayUtils.getDeviceId(ClassBehaviourActivity.this));
        communityListReq.setOs(Constant.OS);
        List<CommunityListReq.DataBean> list = new ArrayList<>();
        CommunityListReq.DataBean dataBean = new CommunityListReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(ClassBehaviourActivity.this));
        dataBean.setPageNum(page);
        dataBean.setClassId(classId);
        list.add(dataBean);
        communityListReq.setData(list);
        // The callback's page parameter is the page this request asked for, captured at call time.
        // The field is reached as ClassBehaviourActivity.this.page, so it can be stepped back
        // without touching that captured value.
        WebServiceUtils.callWebService(ClassBehaviourActivity.this, "103103101", JsonUtil.toJson(communityListReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Page 1 requests came from a refresh and later pages from a load-more, so the
                // matching indicator is stopped.
                if (page == 1) {
                    if (srlCommunity != null) {
                        srlCommunity.finishRefresh();
                    }
                } else {
                    if (srlCommunity != null) {
                        srlCommunity.finishLoadMore();
                    }

                }
                if (null == result) {
                    // A failed load-more steps the page back, so the next pull asks for it again.
                    if (page > 1) ClassBehaviourActivity.this.page--;
                    return;
                }
                // Only a parsed response changes the list. A parse that yields null skips straight
                // to the empty-view check.
                CommunityResponse baseResponse = new Gson().fromJson(result, CommunityResponse.class);
                if (baseResponse != null) {
                    if (baseResponse.getResult() == 0) {
                        ArrayList<CommunityEntity> datas = baseResponse.getData();
                        if (datas != null && datas.size() > 0) {
                            // For example, a refresh returning 10 posts replaces the list with
                            // those 10. Page 2 then adds its posts to the same list, giving 20.
                            if (page == 1) {
                                mlist.clear();
                            }
                            mlist.addAll(datas);
                        } else if (page > 1) {
                            ClassBehaviourActivity.this.page--;
                        }
                        // The whole list is re-sorted after every successful load, so appended
                        // posts interleave with existing ones by createTime.
                        Collections.sort(mlist, comparator);
                        communityAdapter.notifyDataSetChanged();
                    } else if (baseResponse.getResult() == -1) {
                        if (page > 1) ClassBehaviourActivity.this.page--;
                        ToastLogUtils.shortToast(ClassBehaviourActivity.this, "没有更多数据了~");
                    }
                }

                // Runs after every parsed or unparsed response, though not after a null result.
                // The empty view appears only when no posts are held.
                if (mlist.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                    communityAdapter.setEmptyView(nodata);
                } else {
                    nodata.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onZanClick(CommunityEntity item) {
        // isFabulous 0 means the user has not liked the post, so tapping likes it. Any other value
        // unlikes it.
        if (item.getIsFabulous() == 0) {
            modifyZanStatus(item);
        } else {
            cancelZanStatus(item);
        }
    }

    private CommunityEntity mItem;

    @Override
    public void onCommitClick(CommunityEntity item) {
        // Opens the comment bar, focuses its input and toggles the soft keyboard. The post is
        // remembered so the send button knows which post the comment belongs to.
        linCommentContent.setVisibility(View.VISIBLE);
        etContentComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mItem = item;
    }

    @Override
    public void toDetail(CommunityEntity item) {
        isFreshData = true;
        Intent intent = new Intent();
        intent.setClass(ClassBehaviourActivity.this, ClassBehavourDetailActivity.class);
        // The detail screen receives only the post id.
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    //取消点赞
    private void cancelZanStatus(final CommunityEntity item) {
        GetBabysInfoReq modifyReq = new GetBabysInfoReq();
        modifyReq.setProtocolCode("103103401");
        modifyReq.setBusinessCode("0001");
        modifyReq.setDeviceId(DisplayUtils.getDeviceId(ClassBehaviourActivity.this));
        modifyReq.setOs(Constant.OS);
        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(ClassBehaviourActivity.this));
        // The request carries the user id and the post id.
        dataBean.setId(item.getId());
        list.add(dataBean);
        modifyReq.setData(list);
        WebServiceUtils.callWebService(ClassBehaviourActivity.this, "103103401", JsonUtil.toJson(modifyReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (null == result) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    int index = 0;
                    // Every entry with a matching id is marked unliked and its like count lowered
                    // by one. For example, 5 becomes 4. The adapter is then told about the
                    // position of the last match.
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).getId() == item.getId()) {
                            mlist.get(i).setIsFabulous(0);
                            mlist.get(i).setCountFabulous(mlist.get(i).getCountFabulous() - 1);
                            index = i;
                        }
                    }
                    communityAdapter.notifyItemChanged(index);
                } else {
                    // Any failed or unparsed response leaves the list as it was and shows a toast.
                    ToastLogUtils.shortToast(ClassBehaviourActivity.this, "请检查网络链接");
                }
            }
        });
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                if (height == 0) {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                } else {
                    if (contentView.getPaddingBottom() != height) {
                        contentView.setPadding(0, 0, 0, height);
                    }
                }
            }
        };
    }

    //更改点赞状态
    private void modifyZanStatus(final CommunityEntity item) {
        GetBabysInfoReq modifyReq = new GetBabysInfoReq();
        modifyReq.setProtocolCode("103103203");
        modifyReq.setBusinessCode("0001");
        modifyReq.setDeviceId(DisplayUtils.getDeviceId(ClassBehaviourActivity.this));
        modifyReq.setOs(Constant.OS);
        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(ClassBehaviourActivity.this));
        // Same request shape as unliking, sent under a different protocol code.
        dataBean.setId(item.getId());
        list.add(dataBean);
        modifyReq.setData(list);
        WebServiceUtils.callWebService(ClassBehaviourActivity.this, "103103203", JsonUtil.toJson(modifyReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (null == result) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    int index = -1;
                    // Every entry with a matching id is marked liked and its like count raised by
                    // one. For example, 4 becomes 5. The last matching position is refreshed.
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).getId() == item.getId()) {
                            mlist.get(i).setIsFabulous(1);
                            mlist.get(i).setCountFabulous(mlist.get(i).getCountFabulous() + 1);
                            index = i;
                        }
                    }
                    communityAdapter.notifyItemChanged(index);
                } else {
                    // Any failed or unparsed response leaves the like state unchanged and shows a
                    // toast.
                    ToastLogUtils.shortToast(ClassBehaviourActivity.this, "请检查网络链接");
                }
            }
        });
    }

    private void sendContentComment(CommunityEntity item, String commentString) {
        // Empty text is dropped before any request is built, so no blank comment reaches the
        // server.
        if (StringUtils.isEmpty(commentString)) {
            return;
        }
        SendCommentReq sendCommentReq = new SendCommentReq();
        sendCommentReq.setProtocolCode("103103202");
        sendCommentReq.setBusinessCode("0001");
        sendCommentReq.setDeviceId(DisplayUtils.getDeviceId(ClassBehaviourActivity.this));
        sendCommentReq.setOs(Constant.OS);
        List<SendCommentReq.DataBean> list = new ArrayList<>();
        SendCommentReq.DataBean dataBean = new SendCommentReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(ClassBehaviourActivity.this));
        dataBean.setId(item.getId());
        dataBean.setComment(commentString);
        list.add(dataBean);
        sendCommentReq.setData(list);
        WebServiceUtils.callWebService(ClassBehaviourActivity.this, "103103202", JsonUtil.toJson(sendCommentReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // The input is cleared and the bar hidden on every callback, including a null
                // result, before the outcome is checked.
                etContentComment.setText("");
                linCommentContent.setVisibility(View.GONE);
                if (null == result) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    // On success the feed reloads from page 1, so updated comment counts show.
                    page = 1;
                    requestData(page);
                } else {
                    ToastLogUtils.shortToast(ClassBehaviourActivity.this, "评论失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventListRefresh refresh) {
        // A publish event reloads from page 1. A detail event copies the like flag, comment count
        // and like count into each entry with the same id.
        if (refresh != null && refresh.isFromBehavirPublish()) {
            page = 1;
            requestData(page);
        } else if (refresh != null && refresh.isBehavirDetail()) {
            CommunityEntity communityEntity = refresh.getCommunityEntity();
            if (communityEntity != null) {
                int index = -1;
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).getId() == communityEntity.getId()) {
                        mlist.get(i).setIsFabulous(communityEntity.getIsFabulous());
                        mlist.get(i).setCountComment(communityEntity.getCountComment());
                        mlist.get(i).setCountFabulous(communityEntity.getCountFabulous());
                        index = i;
                    }
                }
                // The row is refreshed only when a matching entry was found, since index stays -1
                // otherwise.
                if (communityEntity != null && index >= 0) {
                    communityAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering refreshList calls to it.
        EventBus.getDefault().unregister(this);
    }
}
