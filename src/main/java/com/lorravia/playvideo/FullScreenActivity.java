/*
 * Full-screen video player screen that takes the "url", "title" and "progress" intent extras and
 * stores them in static fields that other code can read. In onCreate it hides the title and system
 * bars and locks the orientation to portrait or landscape depending on DataUtil.isPortrait(url).
 * It then copies the system brightness onto the window, sets the process-wide
 * SuperPlayerGlobalConfig singleton, and starts playback. The lifecycle callbacks pass pause,
 * resume and destroy on to the SuperPlayerView so the player follows the activity.
 */
package com.lorravia.playvideo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorravia.R;
import com.lorravia.common.utils.DataUtil;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 播放全屏
 */
public class FullScreenActivity extends Activity {
    public static  int  STATE = -1 ;
    static boolean start;

    /**
     * Static, so the URL of the last opened full-screen video stays readable after this activity
     * is gone.
     */
    public static String URL;//网页全屏
    public static String TITLE;//标题
    /**
     * Read from the "progress" extra and defaults to 0 when the extra is absent.
     */
    public static int PROGRESS = 0;
    private SuperPlayerView plvFullSrceenView;
    public static boolean manualQuit;

    private SuperPlayerGlobalConfig prefs;          // 超级播放器配置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        URL = getIntent().getStringExtra("url");
        // The orientation is fixed before the layout is inflated, so the player view is laid out
        // in its final orientation.
        if (DataUtil.isPortrait(URL)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //Hide the navigation bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_video_full);

        plvFullSrceenView = findViewById(R.id.plv_course_detail_full);

        //设置屏幕亮度
        try {
            // The system brightness is on a 0 to 255 scale; if the setting is missing, the
            // exception below leaves the window brightness at its default.
            int bright = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Window localWindow = getWindow();
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            // -1.0F on screenBrightness means "no override", so the window follows the system
            // brightness.
            if (bright == -1) {
                localLayoutParams.screenBrightness = -1.0F;
            } else {

                // This check runs only for values other than -1. Zero and other negatives are
                // raised to 1 so the window is never fully dark; for example, a setting of 128
                // becomes 128 / 255 ≈ 0.502.
                if (bright <= 0) {
                    bright = 1;
                }
                localLayoutParams.screenBrightness = bright / 255.0F;
            }
            localWindow.setAttributes(localLayoutParams);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        /**
         * 通过配置sdk启动参数，让视频能够稳定、流畅、清晰的播放。SuperPlayerGlobalConfig是一个单例，一旦设置，处处生效。
         */
        prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放

        prefs.enableFloatWindow=true;
        //最大缓存多少个视频
        prefs.maxCacheItem = 5;
        //是否启用了硬件加速
        prefs.enableHWAcceleration = true;
        //播放器渲染方式
        prefs.renderMode = 1;

        // The title and progress are read only after the global player config is set, just before
        // playback starts.
        TITLE = getIntent().getStringExtra("title");
        PROGRESS = getIntent().getIntExtra("progress", 0);
        playVideo(TITLE, URL, PROGRESS);
    }

    /**
     * 播放
     *
     */
    private void playVideo(String videoTitle, String videoUrl, int postion) {
        // A fresh SuperPlayerModel is built with only videoURL set and handed to the view, which
        // starts playback.
        SuperPlayerModel model = new SuperPlayerModel();
        model.videoURL = videoUrl;
        plvFullSrceenView.playWithMode(model);
    }




    @Override
    protected void onPause() {
        // The player is paused only when getPlayState() returns 1; in that case a play mode of 3
        // is then switched to mode 1.
        super.onPause();
        //暂停播放
        if(plvFullSrceenView.getPlayState()== 1) {
            plvFullSrceenView.onPause();//退到后台时暂停
            //悬浮窗切窗口
            if(plvFullSrceenView.getPlayMode() == 3)
                plvFullSrceenView.requestPlayMode(1);
    }
}

    @Override
    protected void onResume() {
        super.onResume();
        // Called after every onPause and also right after onCreate, so the view always gets resume
        // calls.
        plvFullSrceenView.onResume();//这是暂停后恢复播放
    }

@Override
protected void onDestroy() {
/**
 * 在页面退出的时候释放播放器资源
 */
        if(plvFullSrceenView != null) {
            // The player is released first. resetPlayer then runs only when the play mode is not
            // 3, so a player in mode 3 is left without a reset.
            plvFullSrceenView.release();
            if (plvFullSrceenView.getPlayMode() != 3) {
                plvFullSrceenView.resetPlayer();
            }
        }
    // The superclass is called only after the player resources are freed.
    super.onDestroy();
}

}
