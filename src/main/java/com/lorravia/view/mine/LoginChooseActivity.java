/*
 * Startup login chooser. When a user id is already stored, it opens the IM connection with the
 * saved token and, after a delay, replaces itself with MainActivity; otherwise it shows the phone
 * and WeChat login buttons. The phone button uses the same stored user id check to open either
 * MainActivity or LoginActivity, and then finishes this screen. The WeChat button only hands an
 * authorization request to the IWXAPI created in onCreate. The activity stays registered with the
 * default EventBus from onCreate to onDestroy, so an EventExit flagged for the chooser can close
 * it from elsewhere.
 */
package com.lorravia.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.IMHelper;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.model.EventExit;
import com.lorravia.view.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆选择
 */

public class LoginChooseActivity extends Activity {

    @BindView(R.id.lin_tel)
    LinearLayout linTel;
    @BindView(R.id.lin_wechat)
    LinearLayout linWechat;
    /**
     * Wraps the login buttons; it is hidden when a user id is stored and shown otherwise.
     */
    @BindView(R.id.layoutLoginBtn)
    LinearLayout layoutLoginBtn;

    private IWXAPI api;// 微信api

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so closeActivity can receive events for the activity's whole life;
        // onDestroy pairs this with the only unregister.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window features above must be requested before setContentView, which the platform
        // enforces; ButterKnife binds only after inflation, so the fields point at real views.
        setContentView(R.layout.activity_login_choose);
        ButterKnife.bind(this);
        // A positive stored user id goes straight to MainActivity; zero or a negative id opens
        // LoginActivity with from=chooseLogin. Both paths finish the chooser, so pressing back
        // does not return here.
        linTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //手机号登录
                if(DataUtil.getUserId(LoginChooseActivity.this) > 0) {
                    Intent intent = new Intent();
                    intent.setClass(LoginChooseActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("from","chooseLogin");
                    intent.setClass(LoginChooseActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        linWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /***获取微信Code***/
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";//应用授权作用域
                req.state = "wechat_sdk_demo_test";
                // Only sends the request through the SDK; nothing in this class reads the
                // authorization result.
                api.sendReq(req);
            }
        });

        //已登录则连接IM
        if(DataUtil.getUserId(LoginChooseActivity.this) > 0) {
            // An empty default stands for no saved token, and the IM connection is attempted only
            // when a non-empty token is found.
            String token = SharepreferenceUtils.getPrefString(LoginChooseActivity.this, Constant.token, "");
            if (!StringUtils.isEmpty(token)) {
                IMHelper.connect(token);
            }
        }
        // A stored user id skips the chooser. The buttons stay hidden and MainActivity opens after
        // 1500 ms, unless the chooser was left by then.
        if(DataUtil.getUserId(this) > 0) {
            layoutLoginBtn.setVisibility(View.GONE);
            Activity activity = this;
            new Handler().postDelayed(() -> {
                if (activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                // Gives MainActivity an enter animation and this screen no exit animation.
                activity.overridePendingTransition(R.anim.anim_launch_enter, 0);
                activity.finish();
            }, 1500);
        } else {
            layoutLoginBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on the main thread so finish happens on the UI thread; a null event, or one without the
     * close-chooser flag, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(EventExit msg) {
        if (msg != null && msg.isCloseChooseActivity()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
