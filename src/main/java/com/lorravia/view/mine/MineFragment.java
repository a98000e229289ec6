/*
 * User center screen: shows the saved nickname and avatar, the logged-in user's babies and points,
 * and entries to settings, messages, family accounts, courses, suggestions and profile editing. On
 * every onResume and pull-to-refresh, updateUserInfo fetches the account by its saved mobile
 * number. It warns when the user type or online flag changed, saves the new data and calls
 * updateView. updateView redraws from preferences and, for a logged-in user of type 1, requests
 * the baby list and points; without a user id it opens LoginChooseActivity and finishes the host
 * activity. Both request callbacks and the adapter share mlist: more than one baby shows the
 * horizontal list, exactly one shows the single card.
 */
package com.lorravia.view.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.TipsMsgDialog;
import com.lorravia.model.BabyEntity;
import com.lorravia.model.request.BindTelReq;
import com.lorravia.model.request.GetBabysInfoReq;
import com.lorravia.model.response.BabyinfosResponse;
import com.lorravia.model.response.LoginResponse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_user_avata)
    ImageView ivUserAvata;
    @BindView(R.id.fl_user_avata)
    FrameLayout flUserAvata;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_user_baby_avata_one)
    ImageView ivUserBabyAvataOne;
    @BindView(R.id.tv_baby_name_one)
    TextView tvBabyNameOne;
    @BindView(R.id.tv_age_one)
    TextView tvAgeOne;
    @BindView(R.id.tv_add_baby_title_one)
    TextView tvAddBabyTitleOne;
    @BindView(R.id.iv_user_baby_sex_one)
    ImageView ivBabySexOne;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.rl_baby_info_one)
    RelativeLayout rlBabyInfoOne;
    @BindView(R.id.rl_user_msg)
    RelativeLayout rlUserMsg;
    @BindView(R.id.rl_user_family)
    RelativeLayout rlUserFamily;
    @BindView(R.id.rl_user_course)
    RelativeLayout rlUserCourse;
    @BindView(R.id.rl_user_suggest)
    RelativeLayout rlUserSuggest;
    @BindView(R.id.nlv_userinfo)
    RecyclerView nlvUserinfo;
    @BindView(R.id.srl_mine)
    SmartRefreshLayout srlMine;
    @BindView(R.id.rl_modify_userinfo)
    RelativeLayout rlModifyUserinfo;

    /**
     * Read in initView with defaults 1 and 0; updateView rereads userType with default 0, and
     * updateUserInfo compares against fresh local reads, not these fields.
     */
    private int userType;
    private int online;

    /**
     * The adapter is built on this same mlist instance, so clearing and refilling mlist and then
     * calling notifyDataSetChanged changes what the list shows; the default baby, when present,
     * sits at index 0.
     */
    MineBabyInfoAdapter mineBabyInfoAdapter;
    ArrayList<BabyEntity> mlist;//数组

    /**
     * Shared by every Glide load here: circular crop, the default avatar as both placeholder and
     * error image, and no animation. It is configured in initView.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Baby whose isDefault is 1 in the latest non-empty response, or null when none is marked; it
     * is passed as is to MyFamilyActivity.
     */
    BabyEntity defaultentity = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate: on API 21 and above, where setStatusBarColor exists, the
        // host window lays out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //主要是添加下面两个标识
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        super.onCreate(savedInstanceState);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Created before the adapter, because the adapter wraps this exact list.
        mlist = new ArrayList<>();

        options.transform(new GlideCircleTransform(getActivity()));
        options.error(R.mipmap.img_avata);
        options.placeholder(R.mipmap.img_avata);
        options.skipMemoryCache(false);
        options.dontAnimate();
        userType = SharepreferenceUtils.getPrefInt(getActivity(), Constant.userType, 1);
        online = SharepreferenceUtils.getPrefInt(getActivity(), Constant.online, 0);

        mineBabyInfoAdapter = new MineBabyInfoAdapter(R.layout.item_user_babyinfo, mlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Babies scroll sideways in a single row.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        nlvUserinfo.setLayoutManager(layoutManager);
        nlvUserinfo.setAdapter(mineBabyInfoAdapter);

        rlUserMsg.setOnClickListener(this);
        rlUserFamily.setOnClickListener(this);
        rlUserCourse.setOnClickListener(this);
        rlUserSuggest.setOnClickListener(this);
        ivSettings.setOnClickListener(this);

        // position indexes mlist, which is the adapter's own data, so the tapped card and the baby
        // sent to BabyDetailActivity match.
        mineBabyInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mlist != null && mlist.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BabyDetailActivity.class);
                    intent.putExtra("babyinfo", mlist.get(position));
                    startActivity(intent);
                }
            }
        });
        // The single card always stands for mlist[0]; taps before any baby has loaded do nothing.
        rlBabyInfoOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlist != null && mlist.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BabyDetailActivity.class);
                    intent.putExtra("babyinfo", mlist.get(0));
                    startActivity(intent);
                }

            }
        });
        // The first draw comes from preferences and can already redirect to login before any
        // network data arrives.
        updateView();

        // The updateUserInfo callback calls finishRefresh, which stops the refresh indicator.
        srlMine.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateUserInfo();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();//获取最新的用户信息
    }

    //更新界面
    private void updateView() {
        // The default covers a missing key; the else branch covers a stored empty nickname.
        String nickname = SharepreferenceUtils.getPrefString(getActivity(), Constant.nickname, "点击设置昵称");
        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        } else {
            tvNickname.setText("点击设置昵称");
        }
        String iconUrl = SharepreferenceUtils.getPrefString(getActivity(), Constant.iconUrl, "");
        Glide.with(getActivity())
                .applyDefaultRequestOptions(options)
                .load(iconUrl)
                .into(ivUserAvata);
        // The default here is 0, unlike the 1 used in initView, so a missing key hides the family
        // row and both baby views.
        userType = SharepreferenceUtils.getPrefInt(getActivity(), Constant.userType, 0);
        // The family row appears only for type 1 users who are online VIPs.
        if (userType == 1 && DataUtil.isOnlineVip(getActivity())) {
            rlUserFamily.setVisibility(View.VISIBLE);
        } else {
            rlUserFamily.setVisibility(View.GONE);
        }
        // For type 1 the baby views keep their current visibility until a request callback picks
        // the list or the single card.
        if (userType != 1) {
            nlvUserinfo.setVisibility(View.GONE);
            rlBabyInfoOne.setVisibility(View.GONE);
        }

        // There are three cases: a logged-in type 1 user starts both requests; a missing or
        // non-positive id sends the user to the login chooser and closes the host activity; any
        // other logged-in type does nothing more. The type is read through DataUtil, not from the
        // userType field.
        if (DataUtil.getUserId(getActivity()) > 0 && DataUtil.getUserType(getActivity()) == 1) {
            requestMyBabysInfo();//获取我的宝宝信息
            requestMyIntegral();//获取我的积分
        } else if (DataUtil.getUserId(getActivity()) <= 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginChooseActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_settings://设置
                intent.setClass(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_msg://我的消息
                intent.setClass(getActivity(), MsgSysActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_family://我的亲情账号
                intent.setClass(getActivity(), MyFamilyActivity.class);
                // May be null when no baby is marked default or the list has not loaded yet.
                intent.putExtra("defaultentity", defaultentity);
                startActivity(intent);
                break;
            case R.id.rl_user_course://我的课程
                intent.setClass(getActivity(), MyCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_suggest://意见建议
                intent.setClass(getActivity(), SuggestActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_modify_userinfo)
    public void onViewClicked() {
        //修改用户信息
        Intent intent = new Intent();
        intent.setClass(getActivity(), ModifyUserInfoActivity.class);
        startActivity(intent);
    }

    //获取我的宝宝信息
    private void requestMyBabysInfo() {
        // Request envelope: business code, protocol code, device id, OS, and a data list with one
        // entry carrying the user id. The same protocol code is also passed to callWebService.
        GetBabysInfoReq babysInfoReq = new GetBabysInfoReq();
        babysInfoReq.setBusinessCode("0001");
        babysInfoReq.setProtocolCode("100112100");
        babysInfoReq.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        babysInfoReq.setOs(Constant.OS);
        ArrayList<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        list.add(dataBean);
        babysInfoReq.setData(list);
        WebServiceUtils.callWebService(MineFragment.this, "100112100", JsonUtil.toJson(babysInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result leaves the list and views as they were.
                if (result == null) {
                    return;
                }
                BabyinfosResponse response = new Gson().fromJson(result, BabyinfosResponse.class);
                // Only a non-empty list replaces mlist; an empty or missing list keeps the
                // previous babies. Example: data [A(0), B(1), C(0)] by isDefault makes B the
                // default, removes it, and yields mlist [B, A, C]. Only the first baby marked 1 is
                // taken.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mlist.clear();
                    defaultentity = null;
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).getIsDefault() == 1) {
                            defaultentity = response.getData().get(i);
                            break;
                        }
                    }
                    if (defaultentity != null) {
                        // Removed from the response before addAll, so the default baby is not
                        // listed twice.
                        response.getData().remove(defaultentity);
                        mlist.add(defaultentity);
                    }
                    mlist.addAll(response.getData());
                }
                // More than one baby hides the single card and shows the list; exactly one fills
                // the single card; zero leaves visibility unchanged.
                if (mlist.size() > 1) {
                    if (rlBabyInfoOne != null) {
                        rlBabyInfoOne.setVisibility(View.GONE);
                    }
                    if (nlvUserinfo != null) {
                        nlvUserinfo.setVisibility(View.VISIBLE);
                    }
                    mineBabyInfoAdapter.notifyDataSetChanged();
                } else if (mlist.size() == 1) {
                    updateOneView(mlist.get(0));
                }
            }
        });
    }

    //获取我的积分
    private void requestMyIntegral() {
        // Same envelope as the baby request, but with the points protocol code.
        GetBabysInfoReq babysInfoReq = new GetBabysInfoReq();
        babysInfoReq.setBusinessCode("0001");
        babysInfoReq.setProtocolCode("100111102");
        babysInfoReq.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        babysInfoReq.setOs(Constant.OS);
        ArrayList<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        list.add(dataBean);
        babysInfoReq.setData(list);
        WebServiceUtils.callWebService(MineFragment.this, "100111102", JsonUtil.toJson(babysInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) {
                    return;
                }
                // The points value is read from getOther and shown after the label; an unparsable
                // body gives "--".
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response != null) {
                    tvIntegral.setText("我的积分：" + response.getOther());
                } else {
                    tvIntegral.setText("我的积分：--");
                }
                // Redraws the baby views from mlist as it stands, whichever of the two callbacks
                // finishes last.
                if (mlist.size() > 1) {
                    if (rlBabyInfoOne != null) {
                        rlBabyInfoOne.setVisibility(View.GONE);
                    }
                    if (nlvUserinfo != null) {
                        nlvUserinfo.setVisibility(View.VISIBLE);
                    }
                    mineBabyInfoAdapter.notifyDataSetChanged();
                } else if (mlist.size() == 1) {
                    updateOneView(mlist.get(0));
                }
            }
        });
    }

    /**
     * Shows the single card and hides the list. The icon uses the shared circle options, and a
     * null icon becomes an empty string. Sex 1 gets the male icons and any other value the female
     * ones, both beside the name and in the sex image.
     */
    private void updateOneView(BabyEntity babyEntity) {
        rlBabyInfoOne.setVisibility(View.VISIBLE);
        nlvUserinfo.setVisibility(View.GONE);
        Glide.with(getActivity())
                .applyDefaultRequestOptions(options)
                .load(babyEntity.getChildIcon() == null ? "" : babyEntity.getChildIcon())
                .into(ivUserBabyAvataOne);
        tvBabyNameOne.setText(babyEntity.getChildName());
        Drawable nameRightDrawable;
        if (babyEntity.getSex() == 1) {
            nameRightDrawable = getActivity().getResources().getDrawable(R.mipmap.img_sex_man);
            // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
            // minimum size first.
            nameRightDrawable.setBounds(0, 0, nameRightDrawable.getMinimumWidth(), nameRightDrawable.getMinimumHeight());
            tvBabyNameOne.setCompoundDrawables(null, null, nameRightDrawable, null);
        } else {
            nameRightDrawable = getActivity().getResources().getDrawable(R.mipmap.img_sex_woman);
            nameRightDrawable.setBounds(0, 0, nameRightDrawable.getMinimumWidth(), nameRightDrawable.getMinimumHeight());
            tvBabyNameOne.setCompoundDrawables(null, null, nameRightDrawable, null);
        }
        tvAgeOne.setText(DateUtil.getBabyAge(babyEntity.getBirthday()));
        if (babyEntity.getSex() == 1) {
            ivBabySexOne.setImageResource(R.mipmap.img_sex_man);
        } else {
            ivBabySexOne.setImageResource(R.mipmap.img_sex_woman);
        }
    }

    /**
     * Renders each BabyEntity into item_user_babyinfo with avatar, name, age from the birthday,
     * and a sex icon; the default baby also gets a 15 dp tag icon and its own background.
     */
    private class MineBabyInfoAdapter extends BaseQuickAdapter<BabyEntity, BaseViewHolder> {
        ArrayList<BabyEntity> mlist;

        public MineBabyInfoAdapter(int layoutResId, @Nullable List<BabyEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BabyEntity item) {
            if (helper == null) {
                return;
            }
            ImageView ivUserBabyAvata = helper.getView(R.id.iv_user_baby_avata);
            Glide.with(getActivity())
                    .applyDefaultRequestOptions(options)
                    .load(item.getChildIcon() == null ? "" : item.getChildIcon())
                    .into(ivUserBabyAvata);
            helper.setText(R.id.tv_baby_name, item.getChildName());
            helper.setText(R.id.tv_age, DateUtil.getBabyAge(item.getBirthday()));
            if (item.getSex() == 1) {
                helper.setImageResource(R.id.iv_user_baby_sex, R.mipmap.img_sex_man);
            } else {
                helper.setImageResource(R.id.iv_user_baby_sex, R.mipmap.img_sex_woman);
            }
            TextView tvAddBabyTitle = helper.getView(R.id.tv_add_baby_title);
            Drawable drawable = MineFragment.this.getContext().getResources().getDrawable(R.mipmap.img_user_mybaby_tag);
            // Explicit 15 dp bounds are required for setCompoundDrawables to draw the tag.
            drawable.setBounds(0, 0, DensityUtil.dp2px(15f), DensityUtil.dp2px(15f));
            // The non-default branch clears the tag and resets the background, because recycled
            // holders may still carry the default baby's look.
            if (item.getIsDefault() == 1) {
                tvAddBabyTitle.setCompoundDrawables(drawable, null, null, null);//可以用这个设置左边的图标
                helper.setBackgroundRes(R.id.rl_baby_info, R.mipmap.user_baby_bg_more);
            } else {
                tvAddBabyTitle.setCompoundDrawables(null, null, null, null);
                helper.setBackgroundRes(R.id.rl_baby_info, R.mipmap.user_baby_bg_white);
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the item id.
            return position;
        }
    }

    /**
     * Left empty; loading runs through onResume, pull-to-refresh and updateView.
     */
    @Override
    protected void loadData() {

    }


    //更新用户信息
    private void updateUserInfo() {
        // Nothing is requested when no mobile number is saved.
        String mobile = SharepreferenceUtils.getPrefString(getActivity(), Constant.mobile, "");
        if (!StringUtils.isEmpty(mobile)) {
            BindTelReq bindTelReq = new BindTelReq();
            bindTelReq.setBusinessCode("0001");
            bindTelReq.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
            bindTelReq.setOs(Constant.OS);
            bindTelReq.setProtocolCode("100105104");
            List<BindTelReq.DataBean> list = new ArrayList<>();
            BindTelReq.DataBean dataBean = new BindTelReq.DataBean();
            dataBean.setMobile(mobile);
            list.add(dataBean);
            bindTelReq.setData(list);
            WebServiceUtils.callWebService(this, "100105104", JsonUtil.toJson(bindTelReq), new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    // Stops the refresh indicator before the null check, so a failed call also
                    // ends it.
                    srlMine.finishRefresh();
                    if (result == null) {
                        return;
                    }
                    LoginResponse loginResponse = new Gson().fromJson(result, LoginResponse.class);
                    // A result of 0 counts as success, and only the first data entry is used.
                    if (loginResponse != null && loginResponse.getResult() == 0) {
                        List<LoginResponse.DataBean> dataList = loginResponse.getData();
                        if (dataList != null && dataList.size() > 0) {
                            LoginResponse.DataBean userInfo = dataList.get(0);
                            if (userInfo != null) {
                                // A getLahei value of 1 sends the account-stopped message to
                                // toLogin, and nothing is saved or redrawn.
                                if (userInfo.getLahei() == 1) {
                                    toLogin(getActivity().getResources().getString(R.string.account_stop_login));
                                } else {
                                    int userType = SharepreferenceUtils.getPrefInt(getActivity(), Constant.userType, 1);
                                    int online = SharepreferenceUtils.getPrefInt(getActivity(), Constant.online, 0);
                                    // The online flag is compared only for type 1 users. Example:
                                    // saved type 1 online 0 and server type 1 online 1 shows the
                                    // dialog; saved type 2 and server type 2 ignore online and
                                    // show nothing.
                                    if (userType != userInfo.getUserType() || (userType == 1 && online != userInfo.getOnline())) {
                                        TipsMsgDialog tipsMsgDialog = new TipsMsgDialog(getActivity(), "温馨提示", "用户权限发生变化，已为您刷新界面！", new TipsMsgDialog.SubmitListener() {

                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                        // The dialog cannot be dismissed by back, and its button
                                        // adds no action of its own.
                                        tipsMsgDialog.setCancelable(false);
                                        tipsMsgDialog.show();
                                    }
                                    // Saved before updateView, which rebuilds the screen from
                                    // preferences and may start new baby and points requests.
                                    saveUserInfo(userInfo);
                                    updateView();
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
