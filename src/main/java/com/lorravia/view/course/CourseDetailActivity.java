/*
 * Shows one course: it loads the course detail from a web service, then shows a description tab
 * and a catalogue tab of playable items, and plays the chosen item in an embedded SuperPlayerView.
 * Intent extras read in InitTopView start the request, and its callback runs updateUI, which fills
 * catalogList and builds the catalogue adapter in initDetail. A catalogue click or the player's
 * playEnd callback sets currentPlayItem and calls startplayVideo, which resizes the player
 * container and hands a SuperPlayerModel to the view. Audio items are tracked through shared
 * preferences, which onResume and onPause read to decide whether to touch the player. onDestroy
 * clears the same keys.
 */
package com.lorravia.view.course;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.common.App;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StatusBarUtil;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.custemprogress.CustomDialog;
import com.lorravia.model.request.CourseDetailReq;
import com.lorravia.model.response.CourseDetailResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.VideoCustomEventLisener;
import com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.view.TCPointSeekBar;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class CourseDetailActivity extends FragmentActivity {


    private static ArrayList<CourseDetailResponse.DataBean.ItemsBean> mlist = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.lin_nodata)
    LinearLayout linNodata;
    @BindView(R.id.appbar_lin)
    AppBarLayout appbar_lin;


    @BindView(R.id.viewMSize)
    View viewMSize;
    @BindView(R.id.lin_course)
    CoordinatorLayout lin_course;
    @BindView(R.id.plv_course_detail)
    SuperPlayerView plvCourseDetail;
    @BindView(R.id.lin_play)
    FrameLayout linPlay;
    @BindView(R.id.lin_content_all)
    LinearLayout lin_content_all;

    @BindView(R.id.v_bg_first)
    View vBgFirst;
    @BindView(R.id.rb_introduce)
    RadioButton rbIntroduce;
    @BindView(R.id.rg_detail_choose_title)
    RadioGroup rgDetailChooseTitle;
    @BindView(R.id.v_bg_second)
    View vBgSecond;
    @BindView(R.id.rb_catalog)
    RadioButton rbCatalog;

    @BindView(R.id.rv_webview)
    RecyclerView rvWebview;
    @BindView(R.id.rcv_catagory)
    RecyclerView rcvCatagory;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_to_buy)
    TextView tvBuy;
    @BindView(R.id.rl_coursedetail_buy)
    RelativeLayout rlCoursedetailBuy;
    @BindView(R.id.course_detail_bug_zw_rl)
    RelativeLayout courseDetailBugZwRl;
    @BindView(R.id.iv_bg_mp3)
    ImageView ivBgMp3;

    @BindView(R.id.course_detail_classfiy_title_fl)
    FrameLayout courseDetailClassfiyFl;
    @BindView(R.id.title_jubao)
    TextView titleJubao;


    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    private CustomDialog loadDialog;
    /**
     * Holds the first element of the response data; it is assigned only in the request callback
     * when the data list is non-empty.
     */
    private CourseDetailResponse.DataBean courseDetail;

    private SuperPlayerGlobalConfig prefs;

    /**
     * Records the catalogue item last clicked, whether or not the click started playback.
     */
    private CourseDetailResponse.DataBean.ItemsBean itemsBean;
    private Unbinder mUnbinder;
    private String cover;
    private String courseTitle;
    /**
     * Comes from the "isFreeCourse" intent extra, not from the response, and is copied into the
     * static misCourseFree by initDetail.
     */
    private boolean isCourseFree = false;

    /**
     * 课程详情 标识 id
     */
    private int courseId = 0;
    /**
     * When the "from" extra equals "detail", updateUI hides the buy bar without checking the
     * course's price flags.
     */
    private String from;
    /**
     * Fields of the item being played; startplayVideo sets them, closeFullScreen reads itemurl to
     * choose a layout, and onResume passes itemicon to setMp3Bg.
     */
    private String itemurl = "", itemicon = "", itemTitle = "";
    /**
     * Set and cleared by the player's full-screen callbacks; onBackPressed and checkPlayLayout
     * branch on it.
     */
    private boolean isFull = false;

    public View nodata;
    CourseCatalogueAdapter catalogueAdapter;
    /**
     * The catalogue item handed to startplayVideo; it must be non-null before that call, which is
     * why playEnd checks getNextItem's result first.
     */
    private CourseDetailResponse.DataBean.ItemsBean currentPlayItem;
    /**
     * Backing list for the catalogue; each item's playing, pause and check flags drive both the
     * adapter display and the click logic.
     */
    private ArrayList<CourseDetailResponse.DataBean.ItemsBean> catalogList = new ArrayList<>();

    /**
     * Index into catalogList of the item last started; getNextItem advances it and the click
     * handler resets it to the clicked position.
     */
    private int currentPosition = 0;
    private static String mcover;
    /**
     * Static copy of the free flag used by getNextItem and the click handler, so it is shared by
     * every instance of this activity.
     */
    private static boolean misCourseFree;
    private static String mtitle;
    private static String murl;
    public static NotificationManager notificationManager;
    public Notification notification;

    /**
     * Views must be bound by ButterKnife before initView runs, because InitTopView and
     * initPlayView use the bound fields at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        StatusBarUtil.setLightStatusBar(this,true);
        mUnbinder = ButterKnife.bind(this);

        nodata = LayoutInflater.from(this).inflate(R.layout.view_nodata, null);

        // Marks this screen as open and resets the audio-playback keys, so state left by an
        // earlier instance does not make onResume or onPause treat the player as audio.
        SharepreferenceUtils.setPrefBoolean(this, Constant.courseDetailActivity, true);
        SharepreferenceUtils.setPrefString(App.getAppContext(), Constant.playStatus, "");
        SharepreferenceUtils.setPrefInt(App.getAppContext(), Constant.courseId, -1);
        SharepreferenceUtils.setPrefString(App.getAppContext(), Constant.playMpsInfo_title, "");
        SharepreferenceUtils.setPrefString(App.getAppContext(), Constant.playMpsInfo_icon, "");
        // Storage permission is only requested here; the screen carries on with setup whether or
        // not it is granted.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .setRationale("为了更好的使用育见星球，需要申请以下权限")
                            .setPositiveButtonText("开始申请").setNegativeButtonText("拒绝")
                            .setTheme(R.style.CustomPermission)
                            .build());
        }
        // initView may already start the network request, so the buy button listener in initData
        // is attached after the request is sent.
        initView();
        initData();
    }

    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }


    /**
     * Runs InitTopView before initPlayView; InitTopView reads the intent extras and sets the first
     * player container height. It also registers a local receiver that closes the screen on the
     * BROAD_IM_CONNECT action.
     */
    protected void initView() {
        InitTopView();
        initPlayView(true);

        lbm = LocalBroadcastManager.getInstance(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any local broadcast with this action finishes the activity; the receiver is
                // unregistered in onDestroy.
                if (intent != null && intent.getAction().equals(Constant.BROAD_IM_CONNECT)) {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROAD_IM_CONNECT);
        lbm.registerReceiver(receiver, filter);

    }

    /**
     * Starts playback of currentPlayItem: it copies its URL, icon and title into fields, hides the
     * cover image, sets up the audio or video background, then sizes the layout and plays.
     */
    private void startplayVideo() {

        plvCourseDetail.setVisibility(View.VISIBLE);

        itemurl = currentPlayItem.getItemUrl();
        itemicon = currentPlayItem.getItemIcon();
        itemTitle = currentPlayItem.getItemTitle();
        ivCover.setVisibility(View.GONE);

        // A URL containing ".mp3" is treated as audio: the cover is shown behind the player and
        // the URL, icon, title and course id are saved so that onResume and onPause leave the
        // player running.
        if (itemurl != null && itemurl.contains(".mp3")) {

            ivBgMp3.setVisibility(View.VISIBLE);
            SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo, itemurl);
            SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo_icon, itemicon);
            SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo_title, itemTitle);
            SharepreferenceUtils.setPrefInt(this, Constant.courseId, courseId);
            if (!StringUtils.isEmpty(cover)) {
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.img_default_list_loading);
                options.skipMemoryCache(false);
                options.dontAnimate();
                Glide.with(this).load(cover).apply(options).into(ivBgMp3);
            }

        } else {
            // For video, the audio keys are cleared and the course id set to -1, which makes
            // onResume and onPause resume and pause the player again.
            ivBgMp3.setVisibility(View.GONE);
            SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo, "");
            SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo_icon, "");
            SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo_title, "");
            SharepreferenceUtils.setPrefInt(this, Constant.courseId, -1);
        }

        // An empty URL shows a toast and nothing is played, but the cover stays hidden and the
        // player view stays visible.
        if (!StringUtils.isEmpty(itemurl)) {
            checkPlayLayout(itemurl);
            playVideo(itemTitle, itemurl, itemicon);
        } else {
            ToastLogUtils.shortToast(this, "地址为空");
        }

    }


    /**
     * Reads the course id, origin, cover, title and free flag from the intent. The course id
     * decides whether the detail request is sent at all; a missing id becomes -1 and leaves both
     * lists hidden.
     */
    private void InitTopView() {
        getWindow().setBackgroundDrawableResource(R.color.main_bg);
        titlebarLlNormal.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleTv.setText("课程详情");

        courseId = getIntent().getIntExtra("courseId", -1);
        from = getIntent().getStringExtra("from");
        cover = getIntent().getStringExtra("cover");
        courseTitle = getIntent().getStringExtra("courseTitle");
        isCourseFree = getIntent().getBooleanExtra("isFreeCourse", false);

        // Only a positive id triggers requestCourseDetail; zero or -1 keeps the description and
        // catalogue hidden and no dialog is shown.
        if (courseId > 0) {
            rcvCatagory.setVisibility(View.VISIBLE);
            rvWebview.setVisibility(View.VISIBLE);
            requestCourseDetail();

        } else {

            rcvCatagory.setVisibility(View.GONE);
            rvWebview.setVisibility(View.GONE);

        }
        if (!StringUtils.isEmpty(cover)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(this).load(cover).apply(options).into(ivCover);
        }


        // The initial container height keeps a 920:419 box; for a 1080-pixel-wide window it is
        // 1080 * 419 / 920 = 491 after integer division.
        LinearLayout.LayoutParams linPlayParams = (LinearLayout.LayoutParams) linPlay.getLayoutParams();
        linPlayParams.height = DisplayUtils.getWindowWidth(this) * 419 / 920;
        linPlay.setLayoutParams(linPlayParams);


    }

    /**
     * Copies the system brightness into this window and configures the shared
     * SuperPlayerGlobalConfig, then installs the player callbacks. checkPlayLayout calls this
     * again with the item's orientation, so the render mode and listeners are set again before
     * each play.
     */
    private void initPlayView(boolean isPortrait) {
        try {
            int systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Log.i("dev-player", "initPlayView: brightness=" + systemBrightness);
            // Apply the system brightness to this window
            Window mywindow = CourseDetailActivity.this.getWindow();
            WindowManager.LayoutParams lp = mywindow.getAttributes();
            // A reading of -1 passes -1 straight through, which lets the window follow the system
            // setting.
            if (systemBrightness == -1) {
                lp.screenBrightness = -1;
            } else {
                // Maps the 0–255 system value to the 0–1 window range, treating 0 as 1; for
                // example 128 gives 128 / 255 + 0.007 ≈ 0.509, and 0 gives 1 / 255 + 0.007 ≈
                // 0.011.
                lp.screenBrightness = (systemBrightness <= 0 ? 1 : systemBrightness) / 255f + 0.007f;
            }
            mywindow.setAttributes(lp);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The config is a singleton, so these values apply to every player that reads it and not
        // only to this activity.
        prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true;
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        if (isPortrait) {
            prefs.renderMode = 1;
        } else {
            prefs.renderMode = 0;
        }

        // These callbacks keep the screen layout and the catalogue flags in step with the player's
        // own full-screen, end, pause and start events.
        plvCourseDetail.setCustomEvent(new VideoCustomEventLisener() {
            @Override
            public void toFullScreen() {

                isFull = true;


                // Entering full screen hides the title bar, the tab header and the catalogue, so
                // only the player container remains visible.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                titlebarLlNormal.setVisibility(View.GONE);
                courseDetailClassfiyFl.setVisibility(View.GONE);
                rcvCatagory.setVisibility(View.GONE);

                // Portrait media fills the width and takes the full height, counted as the
                // measured viewMSize height plus the status bar and navigation bar.
                if (DataUtil.isPortrait(plvCourseDetail.mCurrentSuperPlayerModel.videoURL)) {

                    LinearLayout.LayoutParams linPlayParams = (LinearLayout.LayoutParams) linPlay.getLayoutParams();
                    linPlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    linPlayParams.height = viewMSize.getHeight() + DisplayUtils.getStatusBarHeight(CourseDetailActivity.this)
                            + DisplayUtils.getNavigationBarHeightIfRoom(CourseDetailActivity.this);
                    linPlay.setLayoutParams(linPlayParams);

                } else {

                    // For landscape media the same full height becomes the width and the viewMSize
                    // width becomes the height, so the container is laid out already swapped.
                    LinearLayout.LayoutParams linPlayParams = (LinearLayout.LayoutParams) linPlay.getLayoutParams();
                    linPlayParams.width = viewMSize.getHeight() + DisplayUtils.getStatusBarHeight(CourseDetailActivity.this)
                            + DisplayUtils.getNavigationBarHeightIfRoom(CourseDetailActivity.this);
                    linPlayParams.height = viewMSize.getWidth();
                    linPlay.setLayoutParams(linPlayParams);

                }

            }

            @Override
            public void closeFullScreen() {

                // On leaving full screen the catalogue tab is forced checked, so the catalogue
                // list is shown instead of the description.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                isFull = false;

                titlebarLlNormal.setVisibility(View.VISIBLE);
                courseDetailClassfiyFl.setVisibility(View.VISIBLE);
                rbCatalog.setChecked(true);
                rcvCatagory.setVisibility(View.VISIBLE);
                // Portrait height is window width plus 200 dp; otherwise the container takes 60%
                // of the window height, for example 0.6 * 2000 = 1200 pixels.
                if (DataUtil.isPortrait(itemurl)) {
                    LinearLayout.LayoutParams linPlayParams = (LinearLayout.LayoutParams) linPlay.getLayoutParams();
                    linPlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    linPlayParams.height = DisplayUtils.getWindowWidth(CourseDetailActivity.this) + DisplayUtils.dip2px(CourseDetailActivity.this, 200);
                    linPlay.setLayoutParams(linPlayParams);
                } else {
                    LinearLayout.LayoutParams linPlayParams = (LinearLayout.LayoutParams) linPlay.getLayoutParams();
                    linPlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    linPlayParams.height = (int) ((DisplayUtils.getWindowHeight(CourseDetailActivity.this)) * 0.6);
                    linPlay.setLayoutParams(linPlayParams);

                }

                StatusBarUtil.setLightStatusBar(CourseDetailActivity.this,true);
            }

            @Override
            public void playEnd() {

                // When an item ends, the next playable item becomes current and is marked as the
                // only playing, unpaused and checked entry before playback starts.
                currentPlayItem = getNextItem();

                if (currentPlayItem != null) {
                    for (int i = 0; i < catalogList.size(); i++) {
                        if (catalogList.get(i).getId() == currentPlayItem.getId()) {
                            catalogList.get(i).setPlaying(true);
                            catalogList.get(i).setPause(false);
                            catalogList.get(i).setCheck(true);
                        } else {
                            catalogList.get(i).setPlaying(false);
                            catalogList.get(i).setPause(true);
                            catalogList.get(i).setCheck(false);
                        }
                    }
                    catalogueAdapter.notifyDataSetChanged();
                    Log.i("course", "playEnd: isFull=" + isFull);

                    startplayVideo();
                } else {
                    // With no further playable item every entry is marked stopped and paused,
                    // while currentPosition stays past the end of the list.
                    for (int i = 0; i < catalogList.size(); i++) {
                        catalogList.get(i).setPlaying(false);
                        catalogList.get(i).setPause(true);
                        catalogList.get(i).setCheck(false);
                    }
                    catalogueAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onPause() {

                // Only the first item flagged as playing gets its pause flag updated, and the
                // adapter is refreshed only when such an item exists.
                for (int i = 0; i < catalogList.size(); i++) {
                    if (catalogList.get(i).isPlaying()) {
                        catalogList.get(i).setPause(true);
                        catalogueAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onStart() {

                // Mirror of onPause: when the player starts, the playing item is shown as
                // unpaused.
                for (int i = 0; i < catalogList.size(); i++) {
                    if (catalogList.get(i).isPlaying()) {
                        catalogList.get(i).setPause(false);
                        catalogueAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });


        // All three seek-bar callbacks are empty, so dragging the progress bar changes no
        // catalogue state.
        plvCourseDetail.setProgressLisener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(TCPointSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TCPointSeekBar seekBar) {

            }
        });
    }


    /**
     * Advances currentPosition and returns the first later item that may be played, recursing past
     * locked ones; for example at position 0 with item 1 locked and item 2 free, it returns item 2
     * with currentPosition 2. Past the end it returns null.
     */
    private CourseDetailResponse.DataBean.ItemsBean getNextItem() {
        currentPosition++;
        if (currentPosition < catalogList.size()) {
            // In a paid course only items whose isFree equals 1 are playable; in a free course
            // every item is.
            if (misCourseFree || (!misCourseFree && catalogList.get(currentPosition).getIsFree() == 1)) {

                return catalogList.get(currentPosition);
            } else {
                return getNextItem();
            }
        } else {
            return null;
        }
    }

    /**
     * Wraps the title, URL and a single-entry image list built from the icon into a
     * SuperPlayerModel and hands it to the view.
     */
    private void playVideo(String title, String itemurl, String itemicon) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = title;
        model.videoURL = itemurl;

        TCPlayImageSpriteInfo imageSpriteInfo = new TCPlayImageSpriteInfo();
        ArrayList<String> list = new ArrayList<>();
        list.add(itemicon);

        imageSpriteInfo.imageUrls = list;

        model.imageInfo = imageSpriteInfo;
        plvCourseDetail.playWithMode(model);
    }

    /**
     * Sets the player container size for the given URL before playback, and finally reconfigures
     * the player for that URL's orientation.
     */
    private void checkPlayLayout(String itemurl) {

        LinearLayout.LayoutParams linPlayParams = (LinearLayout.LayoutParams) linPlay.getLayoutParams();

        // Audio returns to the 920:419 box used at startup, whatever the full-screen state.
        if (itemurl.contains(".mp3")) {
            linPlayParams.height = DisplayUtils.getWindowWidth(this) * 419 / 920;
            linPlay.setLayoutParams(linPlayParams);
        } else {

            // In full screen the container repeats the sizes toFullScreen uses, so a new item
            // played after playEnd keeps filling the screen.
            if (isFull) {

                if (DataUtil.isPortrait(itemurl)) {

                    LinearLayout.LayoutParams linPlayParams2 = (LinearLayout.LayoutParams) linPlay.getLayoutParams();
                    linPlayParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
                    linPlayParams2.height = viewMSize.getHeight() + DisplayUtils.getStatusBarHeight(CourseDetailActivity.this)
                            + DisplayUtils.getNavigationBarHeightIfRoom(CourseDetailActivity.this);
                    linPlay.setLayoutParams(linPlayParams2);


                } else {
                    LinearLayout.LayoutParams linPlayParams2 = (LinearLayout.LayoutParams) linPlay.getLayoutParams();
                    linPlayParams2.width = viewMSize.getHeight() + DisplayUtils.getStatusBarHeight(CourseDetailActivity.this)
                            + DisplayUtils.getNavigationBarHeightIfRoom(CourseDetailActivity.this);
                    linPlayParams2.height = viewMSize.getWidth();
                    linPlay.setLayoutParams(linPlayParams2);

                }
            } else {
                // Outside full screen, portrait video is window width plus 200 dp tall and other
                // video is 60% of the window width; for a 1080-pixel width that is 648 pixels.
                if (DataUtil.isPortrait(itemurl)) {
                    linPlayParams.height = DisplayUtils.getWindowWidth(this) + DisplayUtils.dip2px(this, 200);
                    linPlay.setLayoutParams(linPlayParams);
                } else {
                    linPlayParams.height = (int) ((DisplayUtils.getWindowWidth(this)) * 0.6) ;
                    linPlay.setLayoutParams(linPlayParams);

                }

            }

        }
        // Runs after resizing so the render mode matches the new item's orientation.
        initPlayView(DataUtil.isPortrait(itemurl));
    }

    /**
     * When the saved playback URL is audio, the player is left running and only its audio
     * background is set; otherwise it is resumed when getPlayState returns 1.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String content = SharepreferenceUtils.getPrefString(this, Constant.playMpsInfo, "");
        if (!StringUtils.isEmpty(content) && content.contains(".mp3")) {

            plvCourseDetail.setMp3Bg(itemicon, true);
        } else {
            invalidateOptionsMenu();
            // When the player also reports mode 3, it is asked for mode 1 after resuming.
            if (plvCourseDetail.getPlayState() == 1) {
                plvCourseDetail.onResume();
                if (plvCourseDetail.getPlayMode() == 3) {
                    plvCourseDetail.requestPlayMode(1); // 切回窗口模式
                }
            }
        }
    }

    /**
     * Audio keeps playing while the screen is in the background; only non-audio content is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String mps_content = SharepreferenceUtils.getPrefString(this, Constant.playMpsInfo, "");
        // The test reads the saved preference rather than itemurl, so it depends on startplayVideo
        // having written or cleared the key.
        if (StringUtils.isEmpty(mps_content) || !mps_content.contains(".mp3")) {

            if (plvCourseDetail.getPlayState() == 1) {
                plvCourseDetail.onPause();
                if (plvCourseDetail.getPlayMode() == 3) {
                    plvCourseDetail.requestPlayMode(1);// 切回窗口模式
                }
            }
        }

    }


    /**
     * Shows a loading dialog, then sends a single-entry request carrying the course id and the
     * user id. On a zero result code with at least one data element, the first element goes to
     * updateUI.
     */
    private void requestCourseDetail() {

        showLoadDialog(true);
        CourseDetailReq detailReq = new CourseDetailReq();
        detailReq.setBusinessCode("0001");
        detailReq.setProtocolCode("101102104");
        detailReq.setDeviceId(DisplayUtils.getDeviceId(this));
        detailReq.setOs(Constant.OS);
        List<CourseDetailReq.DataBean> data = new ArrayList<>();
        CourseDetailReq.DataBean dataBean = new CourseDetailReq.DataBean();
        dataBean.setCourseId(courseId);

        dataBean.setId(DataUtil.getUserId(this));
        data.add(dataBean);
        detailReq.setData(data);

        // The JSON body comes from JsonUtil and the reply is parsed with Gson into
        // CourseDetailResponse inside the callback.
        WebServiceUtils.callWebService(this, "101102104", JsonUtil.toJson(detailReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result only closes the dialog, so the lists keep the visibility that
                // InitTopView set.
                if (result != null) {

                    dismissDialog();
                    CourseDetailResponse response = new Gson().fromJson(result, CourseDetailResponse.class);
                    // A non-zero result code, or an empty data list, hides both the description
                    // and the catalogue.
                    if (response != null && response.getResult() == 0) {

                        if (response.getData()!=null&&response.getData().size()>0){
                            rcvCatagory.setVisibility(View.VISIBLE);
                            rvWebview.setVisibility(View.VISIBLE);
                            courseDetail = response.getData().get(0);
                            updateUI(response.getData().get(0));
                        }else {
                            rcvCatagory.setVisibility(View.GONE);
                            rvWebview.setVisibility(View.GONE);
                        }

                    } else {

                        rcvCatagory.setVisibility(View.GONE);
                        rvWebview.setVisibility(View.GONE);
                    }

                } else {
                    dismissDialog();
                }
            }
        });

    }

    /**
     * Creates the dialog once and reuses it afterwards; a dialog already on screen is left as it
     * is, including its cancelable flag.
     */
    public void showLoadDialog(boolean isCancel) {
        if (loadDialog == null) {
            loadDialog = CustomDialog.createDialog(this);
            loadDialog.setCancelable(isCancel);
            loadDialog.show();
        } else if (!loadDialog.isShowing()) {
            loadDialog.show();
            loadDialog.setCancelable(isCancel);
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    public void dismissDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Fills the screen from one course record: wires the tab switch, sets the buy bar, opens on
     * the description tab, then builds the description and catalogue lists.
     */
    private void updateUI(CourseDetailResponse.DataBean dataBean) {

        rgDetailChooseTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Each tab shows its own underline view and list and hides the other; the
                // catalogue tab also shows the empty view when catalogList has no items.
                switch (checkedId) {
                    case R.id.rb_introduce:
                        //课程介绍
                        linNodata.setVisibility(View.GONE);
                        vBgFirst.setVisibility(View.VISIBLE);
                        vBgSecond.setVisibility(View.GONE);
                        rbCatalog.setBackgroundResource(R.color.transparent);

                        rvWebview.setVisibility(View.VISIBLE);
                        rcvCatagory.setVisibility(View.GONE);


                        break;
                    case R.id.rb_catalog:

                        Log.i("dev-tab", "onCheckedChanged: line 531");
                        //课程目录
                        vBgFirst.setVisibility(View.GONE);
                        vBgSecond.setVisibility(View.VISIBLE);
                        rbIntroduce.setBackgroundResource(R.color.transparent);
                        rvWebview.setVisibility(View.GONE);
                        rcvCatagory.setVisibility(View.VISIBLE);
                        // catalogueAdapter is created later in this method by initDetail, so it
                        // exists before a user can switch tabs.
                        catalogueAdapter.notifyDataSetChanged();
                        if (catalogList != null && catalogList.size() > 0) {
                            linNodata.setVisibility(View.GONE);
                        } else {

                            linNodata.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        // In every branch below the buy bar and its placeholder end up hidden; the price text is
        // only set when both isFree and isVipFree are non-zero.
        if (from != null && from.equals("detail")) {
            rlCoursedetailBuy.setVisibility(View.GONE);

        } else {


            if (dataBean.getIsFree() == 0) {
                //课程不免费
                rlCoursedetailBuy.setVisibility(View.GONE);
                courseDetailBugZwRl.setVisibility(View.GONE);

            } else {
                if (dataBean.getIsVipFree() == 0) {//不是vip 免费

                    rlCoursedetailBuy.setVisibility(View.GONE);
                    courseDetailBugZwRl.setVisibility(View.GONE);
                } else {
                    rlCoursedetailBuy.setVisibility(View.GONE);
                    courseDetailBugZwRl.setVisibility(View.GONE);
                    tvPrice.setText("￥" + dataBean.getPrice());
                }

            }

        }


        // Sets the description tab's look directly, because the checked-change listener does not
        // fire for the default state.
        vBgFirst.setVisibility(View.VISIBLE);
        vBgSecond.setVisibility(View.GONE);
        rbCatalog.setBackgroundResource(R.color.transparent);

        // The description page address ends with the record's id, and initDesc shows it together
        // with the course text.
        String url = "http://www.course-site.example:8083/edmanage/recruit/courseMsg.jsp?id=" + dataBean.getId();
        initDesc(dataBean.getCourse(), url);

        // setData runs before initDetail so the adapter is built over an already filled
        // catalogList.
        setData((ArrayList<CourseDetailResponse.DataBean.ItemsBean>) dataBean.getItems());

        // Uses the cover and free flag from the intent extras, not the values in dataBean.
        initDetail(cover, isCourseFree);

    }

    /**
     * The buy button never starts a purchase; it only shows a toast.
     */
    protected void initData() {
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastLogUtils.shortToast(CourseDetailActivity.this,"暂时不能购买");

            }
        });
    }

    /**
     * Releases the player, and also resets it unless it reports mode 3. This happens before
     * super.onDestroy, while the bound view is still in use.
     */
    @Override
    protected void onDestroy() {

        if (plvCourseDetail != null) {
            plvCourseDetail.release();
            if (plvCourseDetail.getPlayMode() != 3) {
                plvCourseDetail.resetPlayer();
            }
        }
        // Views are unbound and the broadcast receiver is removed only after the player has been
        // shut down.
        super.onDestroy();

        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }

        if (lbm != null && receiver != null) {
            lbm.unregisterReceiver(receiver);
        }

        // Clears the open-screen flag and the audio keys set in startplayVideo, so a later screen
        // does not see stale audio state.
        SharepreferenceUtils.setPrefBoolean(this, Constant.courseDetailActivity, false);
        SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo, "");
        SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo_icon, "");
        SharepreferenceUtils.setPrefString(this, Constant.playMpsInfo_title, "");
        SharepreferenceUtils.setPrefInt(this, Constant.courseId, -1);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
        }


        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

        }


    }

    /**
     * In full screen, back asks the player for mode 1 instead of closing; otherwise it finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {

        if (isFull) {
            plvCourseDetail.requestPlayMode(1); // 切回窗口模式
        } else {
            finish();
        }

    }


    /**
     * Shows the description as a one-URL list in rvWebview and makes that list, not the catalogue,
     * the visible one.
     */
    protected void initDesc(String content, String url) {

        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);

        CourseWebViewAdapter webViewAdapter = new CourseWebViewAdapter(this, content, urls);
        rvWebview.setLayoutManager(new LinearLayoutManager(this));
        rvWebview.setAdapter(webViewAdapter);
        rvWebview.setVisibility(View.VISIBLE);
        rcvCatagory.setVisibility(View.GONE);
    }


    /**
     * Replaces the catalogue contents; each incoming item is first marked paused, and a null or
     * empty list leaves catalogList empty.
     */
    public void setData(ArrayList<CourseDetailResponse.DataBean.ItemsBean> list) {
        catalogList.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setPause(true);
            }
            catalogList.addAll(list);
        }
    }

    /**
     * Saves the cover and free flag to the static fields, builds the catalogue adapter over
     * catalogList and installs the item click handling.
     */
    protected void initDetail(String cover, boolean isCourseFree) {
        //数据初始化

        mcover = cover;
        misCourseFree = isCourseFree;

        catalogueAdapter = new CourseCatalogueAdapter(this, misCourseFree, courseTitle, catalogList);
        rcvCatagory.setLayoutManager(new LinearLayoutManager(this));
        rcvCatagory.setAdapter(catalogueAdapter);

        catalogueAdapter.setOnItemClickListener(new CourseCatalogueAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Locked items in a paid course only show a toast; the early return skips the
                // adapter refresh and the itemsBean update.
                if (!misCourseFree && catalogList.get(position).getIsFree() != 1) {
                    ToastLogUtils.shortToast(CourseDetailActivity.this, "请购买后观看哦~");
                    return;
                } else {
                    // Clicking the item already playing toggles pause: a paused item resumes the
                    // player and clears its replay state, otherwise the player is paused.
                    if (catalogList.get(position).isPlaying()) {
                        if (catalogList.get(position).isPause()) {
                            catalogList.get(position).setPause(false);
                            plvCourseDetail.onResume();
                            plvCourseDetail.updateReplay(false);
                        } else {
                            catalogList.get(position).setPause(true);
                            plvCourseDetail.onPause();
                        }
                    } else {


                        // Clicking another item makes it the only one flagged playing, checked and
                        // unpaused, and every other item is marked paused.
                        for (int i = 0; i < catalogList.size(); i++) {
                            if (i == position) {
                                catalogList.get(i).setPlaying(true);
                                catalogList.get(i).setCheck(true);
                                catalogList.get(i).setPause(false);
                            } else {
                                catalogList.get(i).setPlaying(false);
                                catalogList.get(i).setCheck(false);
                                catalogList.get(i).setPause(true);
                            }
                        }

                        // currentPosition is reset here so that getNextItem continues from the
                        // clicked item when it ends; the app bar is expanded so the player is
                        // visible.
                        currentPosition = position;
                        currentPlayItem = catalogList.get(position);
                        appbar_lin.setExpanded(true);
                        startplayVideo();
                    }


                }
                // Refreshes the list after any allowed click so the item flags changed above show
                // up.
                catalogueAdapter.notifyDataSetChanged();
                itemsBean = catalogList.get(position);

            }
        });

        // Refreshes the new adapter once so the list filled by setData appears immediately.
        if (catalogueAdapter != null) {
            catalogueAdapter.notifyDataSetChanged();
        }

    }

}
