/*
 * Splash screen that shows a full-screen launch layout. If DataUtil reports a positive user id and
 * a token is saved, it first calls IMHelper.connect with that token. After 1.5 seconds it opens
 * MainActivity when the user id is still positive, or LoginChooseActivity otherwise. It then plays
 * an enter animation and finishes itself.
 */
package com.lorravia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.IMHelper;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.view.mine.LoginChooseActivity;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_launch);
        final Activity activity = this;
        // The connection starts here, before the delay, so it runs during the splash wait; an
        // empty token skips it.
        if (DataUtil.getUserId(activity) > 0 ){
            String token = SharepreferenceUtils.getPrefString(activity, Constant.token,"");
            if (!StringUtils.isEmpty(token)){
                IMHelper.connect(token);
            }
        }
        // The user id is read again when the delayed task runs rather than reusing the earlier
        // check. A Handler created on the UI thread posts back to the main looper.
        new Handler().postDelayed(() -> {
            //登录判断
            if (DataUtil.getUserId(activity) > 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    activity.startActivity(intent);


            } else {
                Intent intent = new Intent();
                intent.setClass(activity, LoginChooseActivity.class);
                activity.startActivity(intent);
            }
            // Must follow startActivity so the animation applies to that transition. The 0 means
            // no exit animation, and finish() keeps the splash out of the back stack.
            activity.overridePendingTransition(R.anim.anim_launch_enter, 0);
            activity.finish();
        }, 1500);
    }
}
