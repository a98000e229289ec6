/*
 * Shows a paged community feed with pull-to-refresh and load-more, kept in mlist and sorted newest
 * first by createTime. Each network call goes through WebServiceUtils.callWebService with a JSON
 * request whose data list holds one bean. Its callback parses the reply with Gson and updates
 * mlist and the adapter. Item actions come back through CommunityViewOperation: they toggle the
 * isFabulous flag, open the comment bar, or open CommentDetailActivity; the bar's send button
 * posts the comment and reloads page 1. EventBus events from publish or detail screens reload the
 * list or patch one entry, and onResume re-checks the account linked to the stored mobile.
 */
package com.lorravia.view.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.TipsMsgDialog;
import com.lorravia.model.CommunityEntity;
import com.lorravia.model.EventListRefresh;
import com.lorravia.model.request.BindTelReq;
import com.lorravia.model.request.CommunityListReq;
import com.lorravia.model.request.GetBabysInfoReq;
import com.lorravia.model.request.SendCommentReq;
import com.lorravia.model.response.CommunityResponse;
import com.lorravia.model.response.LoginResponse;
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
 * 社区页面
 */
public class CommunityFragment extends BaseFragment implements CommunityViewOperation {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_community_add)
    TextView ivCommunityAdd;
    @BindView(R.id.rv_community_list)
    RecyclerView rvCommunityList;
    @BindView(R.id.srl_community)
    SmartRefreshLayout srlCommunity;

    /**
     * Built in initView over mlist, so changes to mlist only show on screen after a notify call on
     * this adapter.
     */
    private CommunityAdapter communityAdapter;
    private int pageNum = 1;
    /**
     * Backing list shared with the adapter; requestData replaces it on page 1 and appends on later
     * pages, and the like and detail handlers edit its entries in place.
     */
    ArrayList<CommunityEntity> mlist = new ArrayList<>();
    /**
     * Last page requested: refresh resets it to 1, load-more increments it, and requestData's
     * callback steps it back when a later page fails.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Updated only when scrolling comes to rest, to the first visible adapter position at that
     * moment.
     */
    private int visiblePosition;
    @BindView(R.id.lin_comment_content)
    LinearLayout linCommentContent;
    @BindView(R.id.et_content_comment)
    EditText etContentComment;
    @BindView(R.id.tv_comment_send)
    TextView tvCommentSend;
    @BindView(R.id.lin_nodata)
    LinearLayout linNodata;
    @BindView(R.id.tv_community_status)
    TextView tvCommunityStatus;
    /**
     * Entry the comment bar targets; set by onCommitClick and read by the send button.
     */
    private CommunityEntity mItem;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so this check lets initView run
        // again without failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sizes the status spacer view to full width, with its height taken from
        // DisplayUtils.getStateBar2.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStateBar2(getActivity()));
        tvCommunityStatus.setLayoutParams(layoutParams);
        titleTv.setText("社区");
        srlCommunity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at the first page; the callback then clears mlist before adding
                // the new items.
                page = 1;
                requestData(page);
            }
        });
        srlCommunity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page field is shared with refresh, so the next load-more continues from
                // whatever page was last requested; the callback steps back a page that failed.
                page++;
                requestData(page);
            }
        });
        ivCommunityAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PublishMomeryActivity.class);
                startActivity(intent);
            }
        });

        // Only swaps the send button's background between two drawables; sending empty text is
        // blocked in sendContentComment instead.
        etContentComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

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
                // mItem is only set by onCommitClick, so the send button does nothing until a
                // comment action has opened the bar.
                if(mItem!=null){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(tvCommentSend.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    sendContentComment(mItem, etContentComment.getText().toString());
                }
            }
        });
        // The adapter holds mlist and gets this fragment as its CommunityViewOperation for item
        // callbacks.
        communityAdapter = new CommunityAdapter(R.layout.item_community, mlist, false);
        communityAdapter.setOnViewOperation(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCommunityList.setLayoutManager(linearLayoutManager);
        rvCommunityList.setAdapter(communityAdapter);
        // Orders entries by createTime descending: an entry created at 200 sorts before one at
        // 100, and equal times keep their relative order because Collections.sort is stable.
        comparator = new Comparator<CommunityEntity>() {
            @Override
            public int compare(CommunityEntity o1, CommunityEntity o2) {
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                } else if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };
        rvCommunityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    visiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Builds a layout listener that pads contentView at the bottom by the height the soft keyboard
     * covers, so content stays above it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                // 获得屏幕整体的高度
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // 获得键盘高度
                int keyboardHeight = height - rect.bottom;
                // For a 2000-pixel screen whose visible frame ends at 1200, keyboardHeight is 800
                // and becomes the bottom padding; when the frame reaches the bottom the difference
                // is 0 and the padding is cleared.
                boolean isKeyboardShowing = false;
                if (keyboardHeight != 0) {
                    // 高度不同，说明可能有软键盘被弹出
                    isKeyboardShowing = true;
                }

                if (isKeyboardShowing) {
                    // setPadding requests a new layout, which fires this listener again; setting
                    // it only when the value differs stops that from repeating.
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        // 给contentView设置底部内边距
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Assigned in initView and used by requestData's callback to sort mlist after each successful
     * page.
     */
    Comparator<CommunityEntity> comparator;
    /**
     * Set to true when an item opens CommentDetailActivity.
     */
    private boolean isFromDetail;

    @Override
    protected void loadData() {
        // Requests whatever page the field holds, which is 1 on first use.
        requestData(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so account changes made elsewhere are checked each time the screen
        // returns.
        updateUserInfo();
    }

    /**
     * The parameter shadows the page field, so the callback tests the page that was actually
     * requested even if the field changes meanwhile, and it writes the field through
     * CommunityFragment.this.
     */
    private void requestData(int page) {
        CommunityListReq listReq = new CommunityListReq();
        listReq.setBusinessCode("0001");
        listReq.setProtocolCode("104101101");
        listReq.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        listReq.setOs(Constant.OS);
        List<CommunityListReq.DataBean> list = new ArrayList<>();
        CommunityListReq.DataBean dataBean = new CommunityListReq.DataBean();
        // The user id and requested page number travel as the single DataBean in the request's
        // data list.
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        dataBean.setPageNum(page);
        list.add(dataBean);
        listReq.setData(list);
        WebServiceUtils.callWebService(this, "104101101", JsonUtil.toJson(listReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Page 1 closes the refresh indicator and later pages close the load-more
                // indicator; srlCommunity is checked for null because unbind clears the bound
                // views and the reply can arrive after that.
                if (page == 1) {
                    if (srlCommunity != null) {
                        srlCommunity.finishRefresh();
                    }
                } else {
                    if (srlCommunity != null) {
                        srlCommunity.finishLoadMore();
                    }
                }
                if (result == null) {
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1) CommunityFragment.this.page = page - 1;
                    return;
                }
                CommunityResponse communityResponse = new Gson().fromJson(result, CommunityResponse.class);
                // Any non-zero result on a later page also steps the field back: a page-3 request
                // answered with -1 leaves page at 2, so the next load-more asks for page 3 again.
                if (communityResponse != null && communityResponse.getResult() != 0 && page > 1) CommunityFragment.this.page = page - 1;
                if (communityResponse != null) {
                    if (communityResponse.getResult() == 0) {
                        ArrayList<CommunityEntity> data = communityResponse.getData();
                        // mlist is cleared only when page 1 brings at least one item, so an empty
                        // first page leaves the previous entries in place.
                        if (data != null && data.size() > 0) {
                            if (page == 1) {
                                mlist.clear();
                            }
                            mlist.addAll(data);
                        }
                        // The whole list is sorted after appending, which keeps it newest first
                        // even when a later page overlaps earlier times.
                        Collections.sort(mlist, comparator);
                        communityAdapter.notifyDataSetChanged();
                    } else if (communityResponse.getResult() == -1) {
                        ToastLogUtils.shortToast(getActivity(), "没有更多数据了~");
                    }
                }
                // The empty view follows mlist even after an error reply, so existing entries stay
                // visible when a request fails.
                if (mlist.size() == 0) {
                    linNodata.setVisibility(View.VISIBLE);
                } else {
                    linNodata.setVisibility(View.GONE);
                }
            }
        });
    }

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onZanClick(CommunityEntity item) {
        // An isFabulous of 0 sends the add request and any other value sends the cancel request;
        // the list changes only after the server answers with result 0.
        if (item.getIsFabulous() == 0) {
            modifyZanStatus(item);
        } else {
            cancelZanStatus(item);
        }
    }

    /**
     * Sends the cancel request for the item's id, then on result 0 sets isFabulous to 0 and lowers
     * countFabulous by one on every entry with that id.
     */
    private void cancelZanStatus(CommunityEntity item) {
        GetBabysInfoReq listReq = new GetBabysInfoReq();
        listReq.setProtocolCode("104101401");
        listReq.setBusinessCode("0001");
        listReq.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        listReq.setOs(Constant.OS);
        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        dataBean.setId(item.getId());
        list.add(dataBean);
        listReq.setData(list);
        WebServiceUtils.callWebService(this, "104101401", JsonUtil.toJson(listReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null)
                    return;
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                // Stays 0 when no entry matches, so the first row is redrawn in that case; with
                // duplicate ids, the last match is the one notified.
                int position = 0;
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    //更新点赞状态
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).getId() == item.getId()) {
                            position = i;
                            mlist.get(i).setIsFabulous(0);
                            mlist.get(i).setCountFabulous(mlist.get(i).getCountFabulous() - 1);
                        }
                    }
                    communityAdapter.notifyItemChanged(position);
                } else {
                    ToastLogUtils.shortToast(getActivity(), "请检查网络链接");
                }
            }
        });
    }

    /**
     * Mirror of cancelZanStatus: on result 0 it sets isFabulous to 1 and raises countFabulous by
     * one, so a count of 4 becomes 5.
     */
    private void modifyZanStatus(CommunityEntity item) {
        GetBabysInfoReq listReq = new GetBabysInfoReq();
        listReq.setProtocolCode("104101203");
        listReq.setBusinessCode("0001");
        listReq.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        listReq.setOs(Constant.OS);
        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        dataBean.setId(item.getId());
        list.add(dataBean);
        listReq.setData(list);
        WebServiceUtils.callWebService(this, "104101203", JsonUtil.toJson(listReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result returns silently, leaving the entry unchanged and showing no
                // toast.
                if (result == null)
                    return;
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);

                int position = 0;
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    //更新点赞状态
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).getId() == item.getId()) {
                            position = i;
                            mlist.get(i).setIsFabulous(1);
                            mlist.get(i).setCountFabulous(mlist.get(i).getCountFabulous() + 1);
                        }
                    }
                    communityAdapter.notifyItemChanged(position);
                } else {
                    ToastLogUtils.shortToast(getActivity(), "请检查网络链接");
                }
            }
        });
    }


    @Override
    public void onCommitClick(CommunityEntity item) {
        // Shows the comment bar, focuses its input and toggles the soft keyboard; the chosen item
        // is kept for the send button.
        linCommentContent.setVisibility(View.VISIBLE);
        etContentComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mItem = item;
    }


    @Override
    public void toDetail(CommunityEntity item) {
        // Changes made on the detail screen are applied by refreshList when its event arrives, not
        // here.
        isFromDetail = true;
        Intent intent = new Intent();
        intent.setClass(getActivity(), CommentDetailActivity.class);
        // The detail screen receives only the item's id, under the "id" extra.
        intent.putExtra("id", item.getId());
        getActivity().startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    private void sendContentComment(CommunityEntity item, String content) {
        // Empty text returns before any request, leaving the bar and its input as they are.
        if(StringUtils.isEmpty(content)){
            return;
        }
        SendCommentReq req = new SendCommentReq();
        req.setProtocolCode("104101202");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        req.setOs(Constant.OS);
        List<SendCommentReq.DataBean> list = new ArrayList<>();
        SendCommentReq.DataBean dataBean = new SendCommentReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        dataBean.setId(item.getId());
        dataBean.setComment(content);
        list.add(dataBean);
        req.setData(list);
        WebServiceUtils.callWebService(CommunityFragment.this, "104101202", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // The input is cleared and the bar hidden on any reply, including null, so a
                // failed send also discards the typed text.
                etContentComment.setText("");
                linCommentContent.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response != null && response.getResult() == 0) {
                    // A successful comment reloads page 1, which replaces mlist with the fresh
                    // server data.
                    page=1;
                    requestData(page);
                } else {
                    ToastLogUtils.shortToast(getActivity(), "评论失败");
                }
            }
        });
    }

    /**
     * Looks up the account by the stored mobile and reacts to changes in its state; nothing is
     * sent when no mobile is stored.
     */
    private void updateUserInfo() {
        String mobile = SharepreferenceUtils.getPrefString(getActivity(), Constant.mobile, "");
        if (!StringUtils.isEmpty(mobile)) {
            BindTelReq req = new BindTelReq();
            req.setBusinessCode("0001");
            req.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
            req.setOs(Constant.OS);
            req.setProtocolCode("100105104");
            List<BindTelReq.DataBean> list = new ArrayList<>();
            BindTelReq.DataBean dataBean = new BindTelReq.DataBean();
            dataBean.setMobile(mobile);
            list.add(dataBean);
            req.setData(list);
            WebServiceUtils.callWebService(this, "100105104", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    if (result == null) {
                        return;
                    }
                    LoginResponse login = new Gson().fromJson(result, LoginResponse.class);
                    if (login != null && login.getResult() == 0) {
                        List<LoginResponse.DataBean> data = login.getData();
                        if (data != null && data.size() > 0) {
                            LoginResponse.DataBean dataBean = data.get(0);

                            if (dataBean != null) {

                                // getLahei() equal to 1 sends the user to login with the
                                // account-stopped message and returns before saveUserInfo, so the
                                // cached values stay as they were.
                                if (dataBean.getLahei() == 1) {
                                    toLogin(getActivity().getResources().getString(R.string.account_stop_login));
                                    return;
                                }
                                //之前缓存的用户类型
                                int userType = SharepreferenceUtils.getPrefInt(getActivity(), Constant.userType, 1);
                                // The defaults are userType 1 and online 0 when nothing is cached.
                                int online = SharepreferenceUtils.getPrefInt(getActivity(), Constant.online, 0);
                                // The dialog appears when the user type changed, or when the
                                // cached type is 1 and online differs: cached type 1 with online 0
                                // against a reply of type 1 with online 1 shows it, while for type
                                // 2 online is ignored.
                                if (userType != dataBean.getUserType() || (userType == 1 && online != dataBean.getOnline())) {
                                    // The submit listener does nothing; the dialog only informs
                                    // the user.
                                    TipsMsgDialog dialog = new TipsMsgDialog(getActivity(), "温馨提示", "用户权限发生变化，已为您刷新界面！", new TipsMsgDialog.SubmitListener() {
                                        @Override
                                        public void onClick() {
                                        }
                                    });

                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                                // Saved whether or not the dialog appeared, so the next resume
                                // compares against these values.
                                saveUserInfo(dataBean);
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread, since it touches mlist and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventListRefresh event) {
        // A publish event reloads from page 1; a detail event patches the matching entry in place
        // without a request.
        if (event != null && event.isFromPublish()) {
            page = 1;
            requestData(page);
        } else if (event != null && event.isFromDetail()) {
            CommunityEntity communityEntity = event.getCommunityEntity();
            int position = -1;
            if (communityEntity != null) {
                //更新点赞、评论状态
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).getId() == communityEntity.getId()) {
                        position = i;
                        mlist.get(i).setIsFabulous(communityEntity.getIsFabulous());
                        mlist.get(i).setCountComment(communityEntity.getCountComment());
                        mlist.get(i).setCountFabulous(communityEntity.getCountFabulous());
                        // At most two comments are kept for the list preview: a detail entry with
                        // 5 comments stores its first 2, while one with 2 or fewer is assigned as
                        // it is.
                        ArrayList firstComments = new ArrayList<>();
                        if (communityEntity.getComments() != null && communityEntity.getComments().size() > 2) {
                            for (int j = 0; j < 2; j++) {
                                firstComments.add(communityEntity.getComments().get(j));
                            }
                            mlist.get(i).setComments(firstComments);
                        } else {
                            mlist.get(i).setComments(communityEntity.getComments());
                        }
                    }
                }
            }
            // Only a found entry is redrawn; position stays -1 when no id matches.
            if (communityEntity != null && position >= 0) {
                communityAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
