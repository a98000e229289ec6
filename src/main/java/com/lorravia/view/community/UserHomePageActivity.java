/*
 * Shows another user's profile page: their avatar and nickname, plus a paged list of their
 * community posts with pull-to-refresh and load-more. initData reads the user id from the
 * launching intent and, for a positive id, sends two web-service requests whose callbacks fill the
 * bound views. The page counter and the post list mlist are shared by the refresh and load-more
 * listeners and the record callback. The list adapter is given mlist in initView, so that adapter
 * must exist before any record callback changes the list and calls notifyDataSetChanged.
 */
package com.lorravia.view.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.CommunityEntity;
import com.lorravia.model.request.UserInfoReq;
import com.lorravia.model.request.UserRecordReq;
import com.lorravia.model.response.CommunityResponse;
import com.lorravia.model.response.UserCourserResponse;
import com.lorravia.model.response.UserInfoResponse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 *  用户详情页
 */
public class UserHomePageActivity extends BaseActivity {

    @BindView(R.id.iv_friend_detail_back)
    ImageView ivFriendDetailBack;
    @BindView(R.id.iv_friend_detail_avata)
    ImageView ivFriendDetailAvata;
    @BindView(R.id.tv_friend_name)
    TextView tvFriendName;
    @BindView(R.id.tv_friend_age)
    TextView tvFriendAge;

    @BindView(R.id.tl_friend_detail)
    RelativeLayout tlFriendDetail;
    @BindView(R.id.rv_growning)
    RecyclerView rvGrowning;

    /**
     * Taken from the "userId" intent extra, or -1 when the extra is missing, and sent as the user
     * id in every request body.
     */
    private int userId;

    private TextView tv_ta_buy_course;
    private TextView noCourset;
    private TextView tv_ta_jia_babay;

    private FriendCourseAdapter courseAdapter;

    private FriendsMomeryAdapter friendsMomeryAdapter;
    @BindView(R.id.srf_fresh_friend_momery)
    SmartRefreshLayout srfFreshFriendMomery;
    ArrayList<UserCourserResponse.DataBean> courseList = new ArrayList<>();
    /**
     * One-based page number sent with each post request: refresh sets it to 1, load-more raises it
     * before sending, and a failed load-more lowers it again.
     */
    private int page = 1;


    /**
     * Backing list shared with friendsMomeryAdapter: a page-1 result replaces its contents and
     * each later page is appended.
     */
    ArrayList<CommunityEntity> mlist = new ArrayList<>();

    private Comparator comparator;

    @Override
    protected void initView() {
        // Picks the window background through DisplayUtils.returnRandomBg instead of using a fixed
        // drawable.
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        ivFriendDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The page is raised before the request goes out, so with page at 2 the request asks for
        // page 3.
        srfFreshFriendMomery.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                requestUserRecord();
            }
        });
        // Resetting to 1 makes the callback clear mlist before adding, so a refresh replaces the
        // list instead of appending to it.
        srfFreshFriendMomery.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestUserRecord();
            }
        });
        // The adapter keeps the mlist reference, so the callback changes the list in place and
        // then notifies the adapter.
        friendsMomeryAdapter = new FriendsMomeryAdapter(R.layout.item_user_homepage, mlist);
        rvGrowning.setLayoutManager(new LinearLayoutManager(this));
        rvGrowning.setAdapter(friendsMomeryAdapter);
        // The title layout is inflated without a parent and added as a header above the post
        // items.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_user_home_listtitle, null);
        friendsMomeryAdapter.addHeaderView(view);
        comparator = new Comparator<CommunityEntity>() {
            @Override
            public int compare(CommunityEntity o1, CommunityEntity o2) {

                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                }
                return 1;
            }
        };
    }

    private View initHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_friends_homepage, null);
        RecyclerView tv_courses = view.findViewById(R.id.tv_courses);
        noCourset = view.findViewById(R.id.tv_nodata);
        tv_ta_buy_course = view.findViewById(R.id.tv_ta_buy_course);
        tv_ta_jia_babay = view.findViewById(R.id.tv_ta_jia_babay);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tv_courses.setLayoutManager(layoutManager);
        return view;

    }

    @Override
    protected void initData() {
        // An id of 0 or below, including the -1 default, skips both requests, and the page then
        // stays empty.
        userId = getIntent().getIntExtra("userId", -1);
        if (userId > 0) {
            requestUserAvata();
            requestUserRecord();
        }
    }

    /**
     * Sends protocol 104102103 with a single DataBean that holds the user id and the current page,
     * then merges the parsed posts into mlist.
     */
    private void requestUserRecord() {
        UserRecordReq userRecordReq = new UserRecordReq();
        userRecordReq.setOs(Constant.OS);
        userRecordReq.setBusinessCode("0001");
        userRecordReq.setProtocolCode("104102103");
        userRecordReq.setDeviceId(DisplayUtils.getDeviceId(this));
        List<UserRecordReq.DataBean> data = new ArrayList<>();
        UserRecordReq.DataBean dataBean = new UserRecordReq.DataBean();
        dataBean.setUserId(userId);
        dataBean.setPageNum(page);
        data.add(dataBean);
        userRecordReq.setData(data);
        WebServiceUtils.callWebService(this, "104102103", JsonUtil.toJson(userRecordReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Stops whichever indicator matches this request before the result is checked, so
                // it stops even when the call fails; page 1 covers both a refresh and the first
                // load.
                if (page == 1) {
                    srfFreshFriendMomery.finishRefresh();
                } else {
                    srfFreshFriendMomery.finishLoadMore();
                }
                if (result == null) {
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1) page--;
                    return;
                }
                Gson gson = new Gson();
                CommunityResponse recordResponse = gson.fromJson(result, CommunityResponse.class);
                // A non-zero result code counts as a failure like a null result: with page at 3 it
                // drops to 2, so the next load-more asks for 3 again, and page 1 is never lowered.
                if (recordResponse != null && recordResponse.getResult() != 0 && page > 1) page--;
                if (recordResponse != null) {
                    // Only result 0 with non-empty data touches the list; an empty page leaves the
                    // list and the count text unchanged and keeps the raised page number.
                    if (recordResponse.getResult() == 0)
                        if (recordResponse.getData() != null && recordResponse.getData().size() > 0) {

                            if (page == 1) {
                                mlist.clear();
                            }
                            mlist.addAll(recordResponse.getData());
                            friendsMomeryAdapter.notifyDataSetChanged();
                            // The count is the number of posts loaded so far, not a server total:
                            // after pages of 10 and 5 posts the text reads 共发表了15条动态.
                            tvFriendAge.setText("共发表了" + mlist.size() + "条动态");
                        }

                }

            }
        });
    }

    private void requestUserCourse() {
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setOs(Constant.OS);
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setProtocolCode("104102102");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        List<UserInfoReq.DataBean> data = new ArrayList<>();
        UserInfoReq.DataBean dataBean = new UserInfoReq.DataBean();
        dataBean.setUserId(userId);
        data.add(dataBean);
        userInfoReq.setData(data);
        WebServiceUtils.callWebService("104102102", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) return;
                Gson gson = new Gson();
                UserCourserResponse courseResponse = gson.fromJson(result, UserCourserResponse.class);
                if (courseResponse != null) {
                    List<UserCourserResponse.DataBean> responseData = courseResponse.getData();
                    if (responseData != null && responseData.size() > 0) {
                        noCourset.setVisibility(View.GONE);
                        rvGrowning.setVisibility(View.VISIBLE);
                        courseList.clear();
                        courseList.addAll(responseData);
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        noCourset.setVisibility(View.VISIBLE);
                        rvGrowning.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Sends protocol 104102101 for the user id and fills the avatar and nickname from only the
     * first DataBean of the reply.
     */
    private void requestUserAvata() {
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setOs(Constant.OS);
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setProtocolCode("104102101");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        List<UserInfoReq.DataBean> data = new ArrayList<>();
        UserInfoReq.DataBean dataBean = new UserInfoReq.DataBean();
        dataBean.setUserId(userId);
        data.add(dataBean);
        userInfoReq.setData(data);
        WebServiceUtils.callWebService(this, "104102101", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) return;
                Gson gson = new Gson();
                UserInfoResponse userInfoResponse = gson.fromJson(result, UserInfoResponse.class);
                if (userInfoResponse != null) {
                    List<UserInfoResponse.DataBean> responseData = userInfoResponse.getData();
                    if (responseData != null && responseData.size() > 0) {
                        UserInfoResponse.DataBean dataBean = responseData.get(0);
                        if (dataBean != null) {
                            // The avatar is cropped by GlideCircleTransform. The same
                            // default image serves as placeholder and as error image, and
                            // dontAnimate turns off the fade.
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.transform(new GlideCircleTransform(UserHomePageActivity.this));
                            requestOptions.error(R.mipmap.img_avata);
                            requestOptions.placeholder(R.mipmap.img_avata);
                            // Passing false keeps Glide's memory cache on, and
                            // applyDefaultRequestOptions sets these options as defaults for this
                            // activity's Glide request manager.
                            requestOptions.skipMemoryCache(false);
                            requestOptions.dontAnimate();
                            Glide.with(UserHomePageActivity.this)
                                    .applyDefaultRequestOptions(requestOptions)
                                    .load(dataBean.getIconUrl())
                                    .into(ivFriendDetailAvata);
                            tvFriendName.setText(dataBean.getNickname());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_page;
    }

}
