/*
 * Home screen that hosts four tab fragments in a pager that can't be swiped; a radio group
 * switches the pages, and each tab requires login or opens LoginChooseActivity for a result. On
 * every resume it sends the stored mobile number to the web service and copies the returned
 * profile into shared preferences, or wipes the profile and goes to login when lahei is 1. On
 * create it starts continuous location that saves the first non-zero coordinates and then stops.
 * The screen finishes on any activity result, on any LoginState event, or on a second back press
 * within two seconds.
 */
package com.lorravia.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.IMHelper;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.PermissionsUtils;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.NoscrollViewpager;
import com.lorravia.model.LoginState;
import com.lorravia.model.request.BindTelReq;
import com.lorravia.model.response.LoginResponse;
import com.lorravia.view.checkupdate.UpdateChecker;
import com.lorravia.view.community.CommunityFragment;
import com.lorravia.view.course.CourseFragment;
import com.lorravia.view.mine.LoginChooseActivity;
import com.lorravia.view.mine.MineFragment;
import com.lorravia.view.nusery.NuseryFragment;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG ="MainActivity";
    private int mPreFragmentPosition = 0;
    /**
     * The order of this list fixes the pager indices the radio listener uses: 0 course, 1 nursery,
     * 2 community, 3 mine.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    @BindView(R.id.home_vp)
    NoscrollViewpager homeVp;
    @BindView(R.id.rg_home_tab)
    RadioGroup rgHomeTab;
    private HomePagerAdapter mHomePagerAdapter;
    private PermissionsUtils permissionUtil;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_course)
    RadioButton rbCourse;
    @BindView(R.id.rb_nusery)
    RadioButton rbNusery;
    @BindView(R.id.rb_community)
    RadioButton rbCommunity;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionUtil = new PermissionsUtils(this);
        // Registering here lets updateState receive LoginState events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // initLocation must run before startLocation, because startLocation uses the
        // locationClient it creates.
        initLocation();
        startLocation();
        // The stored course tab position goes back to 0 each time this activity is created.
        SharepreferenceUtils.setPrefInt(MainActivity.this, Constant.courseTabPostionC, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the cached profile is refreshed each time,
        // not only at startup.
        updateUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Adding them in this order makes each pager index match its radio button in the listener
        // below.
        mFragments.add(CourseFragment.newInstance());
        mFragments.add(NuseryFragment.newInstance());
        mFragments.add(CommunityFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
        // With swiping off, pages change only through setCurrentItem calls from the radio group.
        homeVp.setScroll(false);

        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), mFragments);
        // Keeps one page on each side of the current one loaded.
        homeVp.setOffscreenPageLimit(1);
        homeVp.setAdapter(mHomePagerAdapter);
        UpdateChecker.checkForDialog(this,false);
        rgHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case checks login first. When logged in, it moves the pager; the three
                // non-course tabs also send a local BROAD_CHANGE_PAGER broadcast. When not logged
                // in, it opens LoginChooseActivity with request code 100 (course, nursery), 101
                // (community) or 102 (mine).
                switch (checkedId) {
                    case R.id.rb_course:
                        if (DisplayUtils.isLogin(MainActivity.this)){
                            // Unlike the other tabs, the course tab jumps without the page
                            // animation.
                            homeVp.setCurrentItem(0,false);
                        }else {
                            startActivityForResult(new Intent(MainActivity.this, LoginChooseActivity.class), 100);
                        }
                        break;
                    case R.id.rb_nusery:
                        if (DisplayUtils.isLogin(MainActivity.this)){
                            homeVp.setCurrentItem(1);
                            // LocalBroadcastManager delivers only to receivers registered through
                            // it inside this process.
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(Constant.BROAD_CHANGE_PAGER));
                        }else {
                            startActivityForResult(new Intent(MainActivity.this, LoginChooseActivity.class), 100);
                        }
                        break;
                    case R.id.rb_community:
                        if (DisplayUtils.isLogin(MainActivity.this)){
                            homeVp.setCurrentItem(2);
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(Constant.BROAD_CHANGE_PAGER));
                        }else {
                            startActivityForResult(new Intent(MainActivity.this, LoginChooseActivity.class), 101);
                        }
                        break;
                    case R.id.rb_mine:
                        if (DisplayUtils.isLogin(MainActivity.this)){
                            homeVp.setCurrentItem(3);
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(Constant.BROAD_CHANGE_PAGER));
                        }else {
                            startActivityForResult(new Intent(MainActivity.this, LoginChooseActivity.class), 102);
                        }
                        break;

                }
            }
        });
        // This runs after the listener is attached, so if the checked state changes, the change
        // goes through the same login check at startup.
        rbCourse.setChecked(true);
    }

    /**
     * 更新个人信息
     */
    private void updateUserInfo() {
        // With no stored mobile number, no request is sent and the cached profile stays as it is.
        String mobile = SharepreferenceUtils.getPrefString(this, Constant.mobile, "");
        if (!StringUtils.isEmpty(mobile)) {
            // The protocol code set on the request matches the one passed to callWebService below,
            // and the single DataBean carries only the mobile number.
            BindTelReq req = new BindTelReq();
            req.setBusinessCode("0001");
            req.setDeviceId(DisplayUtils.getDeviceId(this));
            req.setOs(Constant.OS);
            req.setProtocolCode("100105104");
            List<BindTelReq.DataBean> dataBeans = new ArrayList<>();
            BindTelReq.DataBean dataBean = new BindTelReq.DataBean();
            dataBean.setMobile(mobile);
            dataBeans.add(dataBean);
            req.setData(dataBeans);

            WebServiceUtils.callWebService(this, "100105104", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    // A null result ends the callback without changing anything.
                    if (result == null) {
                        return;
                    }
                    // Gson throws if the result is not valid JSON. Only result 0 with a non-empty
                    // data list is processed, and only its first element is used.
                    LoginResponse response = new Gson().fromJson(result, LoginResponse.class);
                    if (response != null) {
                        if (response.getResult() == 0) {
                            List<LoginResponse.DataBean> data = response.getData();
                            if (data != null && data.size() > 0) {
                                LoginResponse.DataBean bean = data.get(0);
                                if (bean != null) {
                                    // A lahei value of 1 wipes the profile and sends the user to
                                    // login. Every other value refreshes the profile.
                                    if (bean.getLahei() == 1) {
                                        toLogin(response.getDescription());
                                    } else {
                                        // finish() does not return, so the preference writes below
                                        // still run after LoginChooseActivity is started, storing
                                        // the empty mobile as well.
                                        if (StringUtils.isEmpty(bean.getMobile())) {
                                            Intent intent = new Intent();
                                            intent.setClass(MainActivity.this, LoginChooseActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                        // Every cached profile field is overwritten from the
                                        // reply, including the token that LaunchActivity later
                                        // reads.
                                        SharepreferenceUtils.setPrefInt(MainActivity.this, Constant.USER_ID, bean.getId());
                                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.icard, bean.getIcard());
                                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.iconUrl, bean.getIconUrl());
                                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.mobile, bean.getMobile());
                                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.name, bean.getName());
                                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.nickname, bean.getNickname());
                                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.token, bean.getToken());
                                        SharepreferenceUtils.setPrefInt(MainActivity.this, Constant.cell, bean.getCell());
                                        SharepreferenceUtils.setPrefInt(MainActivity.this, Constant.fid, bean.getFid());
                                        SharepreferenceUtils.setPrefInt(MainActivity.this, Constant.isMaster, bean.getIsMaster());
                                        SharepreferenceUtils.setPrefInt(MainActivity.this, Constant.userType, bean.getUserType());
                                        SharepreferenceUtils.setPrefInt(MainActivity.this,Constant.nuseryId,bean.getNurseryId());
                                        SharepreferenceUtils.setPrefInt(MainActivity.this,Constant.online,bean.getOnline());
                                        // Each successful refresh calls IMHelper.connect again
                                        // with the token just stored.
                                        if (!StringUtils.isEmpty(bean.getToken())) {
                                            IMHelper.connect(bean.getToken());
                                       }
                                        //个人信息更新完成
                                    }


                                }

                            }

                        }


                    }
                }
            });
        }


    }

    /**
     * 拉黑用户强制登出
     */
    private void toLogin(String errDesc) {
        // Sets the user id to -1 and the other string and int fields to "" and 0, so a later
        // positive-user-id check fails.
        SharepreferenceUtils.setPrefInt(this, Constant.USER_ID, -1);
        SharepreferenceUtils.setPrefString(this, Constant.icard, "");

        SharepreferenceUtils.setPrefString(this, Constant.iconUrl, "");
        SharepreferenceUtils.setPrefString(this, Constant.mobile, "");
        SharepreferenceUtils.setPrefString(this, Constant.name, "");
        SharepreferenceUtils.setPrefString(this, Constant.nickname, "");
        SharepreferenceUtils.setPrefString(this, Constant.token, "");
        SharepreferenceUtils.setPrefInt(this, Constant.cell, 0);
        SharepreferenceUtils.setPrefInt(this, Constant.fid, 0);
        SharepreferenceUtils.setPrefInt(this, Constant.isMaster, 0);
        SharepreferenceUtils.setPrefInt(this, Constant.userType, 0);
        SharepreferenceUtils.setPrefInt(this,Constant.online,0);
        // The toast always shows the fixed account_stop_login string resource.
        ToastLogUtils.shortToast(this, getResources().getString(R.string.account_stop_login));
        Intent intent = new Intent();
        intent.setClass(this, LoginChooseActivity.class);
        startActivity(intent);
        // Finishing after the start keeps Back from returning to this screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any returned result finishes this activity, whatever its request code (100, 101, 102) or
        // result code.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Constant.TOUCH_TIME is static, so it holds the time of the previous press across calls.
        // For example, a first press at 10000 ms and a second at 11500 ms differ by 1500 < 2000,
        // so the activity finishes; a second press at 12500 ms instead records a new time and
        // shows the toast again.
        if (System.currentTimeMillis() - Constant.TOUCH_TIME < 2000) {
            finish();
        } else {
            Constant.TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.mainActivity_back), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void initData() {


    }

    /**
     * Serves the fragments from the list it was given by position, and its count is the size of
     * that list.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> mFragmentsList;

        public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragmentsList) {
            super(fm);
            this.mFragmentsList = mFragmentsList;
        }

        @Override
        public Fragment getItem(int i) {
            // The same instance is returned each time; FragmentPagerAdapter calls getItem only
            // when its fragment manager doesn't already hold that page.
            return mFragmentsList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentsList.size();
        }
    }

    /*****************
     * 定位
     *****************************************/
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The application context is used, so the client does not hold a reference to this
        // activity.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // locationListener is a field initializer, so it is already set by the time onCreate calls
        // this method.
        locationClient.setLocationListener(locationListener);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location is ignored. The text built below is used only for the log line.
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");

                    //不保存为0的经纬度，保存后停止定位
                    if (location.getLongitude() != 0.0 && location.getLatitude() != 0.0) {
                        // The coordinates are saved only when both are non-zero, and location then
                        // stops. Until then, updates keep arriving every 2 seconds.
                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.latitude, String.valueOf(location.getLatitude()));
                        SharepreferenceUtils.setPrefString(MainActivity.this, Constant.longtitude, String.valueOf(location.getLongitude()));
                        stopLocation();
                    }
                } else {
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                sb.append("***定位质量报告***").append("\n");
                String result = sb.toString();
                Log.i(TAG, "onLocationChanged: result="+result);
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy location with address lookup off, so each callback carries
        // coordinates only.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(false);//不返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // This setter is static, so it changes the protocol for every location client in the
        // process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动持续定位，定位成功后在回调中调用stopLocation()
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check and the nulling below make a second call do nothing.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and destroyed, the EventBus subscription and the RongIM session are
        // ended, and two preferences (updateDefaultBaby to true, nuseryBabyId to -1) are reset;
        // those preferences outlive this activity.
        super.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
        RongIM.getInstance().logout();
        SharepreferenceUtils.setPrefBoolean(this,Constant.updateDefaultBaby,true);
        SharepreferenceUtils.setPrefInt(this,Constant.nuseryBabyId,-1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions passes the results on to onPermissionsGranted or onPermissionsDenied
        // below, and both are empty.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(LoginState state) {
        // ThreadMode.MAIN delivers on the main thread whatever thread posts it, and any LoginState
        // event closes this screen.
        finish();
    }
}
