/*
 * Builds the member settings screen. It shows the cache size, app version and stored phone number,
 * and wires its rows to the about page, account editing, cache clearing, the update check and
 * logout. It registers with EventBus in initView and unregisters in onDestroy. Between those
 * calls, a PostInfo event delivered to updateTel stores a new phone number in the mobile field and
 * in preferences. Each onResume then calls updateUserInfo, which, once that field holds a number,
 * fetches the user record from the web service and copies it into preferences and the phone label.
 * Logout resets the stored user id and returns to the login chooser.
 */
package com.lorravia.view.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.ClearCacheUtils;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.IMHelper;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.TipsMsgDialog;
import com.lorravia.model.LoginState;
import com.lorravia.model.PostInfo;
import com.lorravia.model.request.BindTelReq;
import com.lorravia.model.response.LoginResponse;
import com.lorravia.view.WebViewActivity;
import com.lorravia.view.checkupdate.UpdateChecker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员设置，主要是修改手机号等 ，退出登录
 */

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.rl_user_msg)
    RelativeLayout rlUserMsg;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.title_jubao)
    TextView titleJubao;
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.rl_check_new_version)
    RelativeLayout rlCheckNewVersion;
    @BindView(R.id.tv_user_tel)
    TextView tvUserTel;
    /**
     * Filled only by updateTel. The local variable of the same name in initView leaves this field
     * untouched, so updateUserInfo sends no request until a PostInfo event has been received.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without this registration updateTel never
        // receives PostInfo events.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        // The cache size string is computed once when the screen opens and is only changed
        // afterwards by the clean action, which writes 0MB.
        tvCacheCount.setText(ClearCacheUtils.getCache(this));
        try {
            // Flag 0 asks for no extra package data, since only versionName is read. The checked
            // NameNotFoundException must still be caught; if it happens, the version label keeps
            // its layout text.
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            tvNewVersion.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The empty default means a missing preference leaves the phone label with its layout
        // text.
        String mobile = SharepreferenceUtils.getPrefString(this, Constant.mobile, "");
        if (!StringUtils.isEmpty(mobile)) {
            tvUserTel.setText(mobile);
        }
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleTv.setText("设置");
        //关于我们
        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SettingsActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "http://www.app-host.example:8083/edmanage/recruit/aboutUS.jsp");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
            }
        });
        //退出登录
        tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit listener performs the logout and the cancel listener does nothing.
                // With setCancelable(false) below, the dialog can only be closed through one of
                // its two buttons.
                TipsMsgDialog dialog = new TipsMsgDialog(SettingsActivity.this, "温馨提示", "您确定要退出登录吗?", new TipsMsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {
                        // A stored user id of -1 marks that no user is logged in. The login
                        // chooser is started before this screen finishes, and LoginState is posted
                        // so subscribers elsewhere can react to the logout.
                        SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.USER_ID, -1);
                        Intent intent = new Intent();
                        intent.setClass(SettingsActivity.this, LoginChooseActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new LoginState());
                        finish();
                    }
                }, new TipsMsgDialog.CancelListener() {
                    @Override
                    public void onClick() {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        //我的账号
        rlUserMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SettingsActivity.this, ModifyTelActivity.class);
                startActivity(intent);
            }
        });
        //清除缓存
        rlCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TipsMsgDialog(SettingsActivity.this, "温馨提示", "您确认要清除缓存吗?", new TipsMsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {
                        // After cleaning, the label is set to 0MB directly rather than calling
                        // getCache again.
                        ClearCacheUtils.cleanExternalCache(SettingsActivity.this);
                        ToastLogUtils.shortToast(SettingsActivity.this, "清除成功");
                        tvCacheCount.setText("0MB");
                    }
                }, new TipsMsgDialog.CancelListener() {
                    @Override
                    public void onClick() {

                    }
                }).show();
            }
        });
        //检查新版本
        rlCheckNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateChecker.checkForDialog(SettingsActivity.this, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a number stored by updateTel while another
        // activity was in front is sent to the service straight away.
        updateUserInfo();
    }

    /**
     * Sends the current mobile as the single data item of a BindTelReq. On a usable reply it
     * refreshes the cached login record and the phone label.
     */
    private void updateUserInfo() {
        if (!StringUtils.isEmpty(mobile)) {
            BindTelReq req = new BindTelReq();
            req.setBusinessCode("0001");
            req.setDeviceId(DisplayUtils.getDeviceId(SettingsActivity.this));
            req.setOs(Constant.OS);
            req.setProtocolCode("100105104");
            List<BindTelReq.DataBean> data = new ArrayList<>();
            BindTelReq.DataBean dataBean = new BindTelReq.DataBean();
            dataBean.setMobile(mobile);
            data.add(dataBean);
            req.setData(data);
            // The callback receives the raw reply string; null means there is no usable reply, and
            // it is dropped without any message.
            WebServiceUtils.callWebService("100105104", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String callBackString) {
                    if (callBackString == null)
                        return;
                    Gson gson = new Gson();
                    // Gson maps the reply onto LoginResponse. Only result 0 with at least one data
                    // entry changes anything, and only the first entry is read.
                    LoginResponse result = gson.fromJson(callBackString, LoginResponse.class);
                    if (result != null) {
                        int resultInt = result.getResult();
                        if (resultInt == 0) {
                            List<LoginResponse.DataBean> data = result.getData();
                            if (data != null && data.size() > 0) {
                                LoginResponse.DataBean dataBean = data.get(0);
                                if (dataBean != null) {
                                    String mobile = dataBean.getMobile();
                                    if (!StringUtils.isEmpty(mobile)) {
                                        // The label changes only for a non-empty number, but the
                                        // mobile preference below is written even when the
                                        // returned number is empty.
                                        tvUserTel.setText(mobile);
                                    }
                                    // Every field of the returned record overwrites its
                                    // preference, including USER_ID, so a successful reply also
                                    // restores the logged-in id.
                                    SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.USER_ID, dataBean.getId());
                                    SharepreferenceUtils.setPrefString(SettingsActivity.this, Constant.icard, dataBean.getIcard());
                                    SharepreferenceUtils.setPrefString(SettingsActivity.this, Constant.iconUrl, dataBean.getIconUrl());
                                    SharepreferenceUtils.setPrefString(SettingsActivity.this, Constant.mobile, dataBean.getMobile());
                                    SharepreferenceUtils.setPrefString(SettingsActivity.this, Constant.name, dataBean.getName());
                                    SharepreferenceUtils.setPrefString(SettingsActivity.this, Constant.nickname, dataBean.getNickname());
                                    SharepreferenceUtils.setPrefString(SettingsActivity.this, Constant.token, dataBean.getToken());
                                    SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.cell, dataBean.getCell());
                                    SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.fid, dataBean.getFid());
                                    SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.isMaster, dataBean.getIsMaster());
                                    SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.userType, dataBean.getUserType());
                                    SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.nuseryId, dataBean.getNurseryId());
                                    SharepreferenceUtils.setPrefInt(SettingsActivity.this, Constant.online, dataBean.getOnline());
                                    // The IM connect call is made only when a non-empty token came
                                    // back; otherwise no connect call is made.
                                    if (!StringUtils.isEmpty(dataBean.getToken())) {
                                        IMHelper.connect(dataBean.getToken());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    public static boolean toMarket(Context mContext, String packageName, String marketPkg) {

        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // the store activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //这里有个参数marketPkg
        //要不要指定手机上的哪个应用商店去打开应用详情，这个就传哪个应用商店的包名
        //如果不指定，则会弹出一个浏览器和安卓手机上有的应用商店的列表Dialog让用户自己选
        if (marketPkg != null) {
            goToMarket.setPackage(marketPkg);
        }
        try {
            mContext.startActivity(goToMarket);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * EventBus calls this for each posted PostInfo while the screen is registered, and a null
     * event is ignored. The number stored here is what the next updateUserInfo call sends.
     */
    @Subscribe
    public void updateTel(PostInfo postInfo) {
        if (postInfo != null) {
            mobile = postInfo.getMobile();
            SharepreferenceUtils.setPrefString(this, Constant.mobile, mobile);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
