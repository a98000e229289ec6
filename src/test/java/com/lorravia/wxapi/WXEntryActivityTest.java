/*
 * Delivers WeChat SDK responses to WXEntryActivity through MMessageActV2, then checks sign-in,
 * binding, blocked accounts and share results. Before each test the WeChat API address property is
 * pointed at the backend URL, so the code exchange resolves against seeded WeChat accounts. A
 * bound account logs in, saves the user's id, mobile and openid, opens the main screen and posts
 * an EventExit. An unbound account, or one with no mobile, is sent to LoginActivity to bind a
 * number. A blocked account gets a toast and no user id.
 */
package com.lorravia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.model.EventExit;
import com.lorravia.view.MainActivity;
import com.lorravia.view.mine.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answers, delivered to the app's WeChat entry screen as WeChat delivers them. */
public class WXEntryActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the last EventExit posted while this test is registered on the default EventBus.
     */
    private EventExit exit;

    @Subscribe
    public void onExit(EventExit event) {
        exit = event;
    }

    @Before
    public void pointTheSignInAtTheStandIn() {
        // Set before each test so the activity's WeChat API calls go to the backend's URL; as a
        // system property it stays set for the rest of the JVM.
        System.setProperty(Constant.WX_API_PROPERTY, backend.url());
    }

    /** WeChat's reply, sent through the SDK's own channel to <package>.wxapi.WXEntryActivity. */
    private WXEntryActivity deliver(BaseResp resp) {
        // The response is written into a bundle with the wx_token_key entry and sent to this app's
        // package. The activity is then built from the intent the SDK started, so the SDK's own
        // routing is part of the test.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The intent is read from the application's shadow because send starts it from the
        // application context.
        Intent reply = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }

    /** The authorization WeChat grants: the code names a seeded WeChat account (by its openid). */
    private WXEntryActivity authorized(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return deliver(resp);
    }

    @Test
    public void aBoundAccountLogsIn() {
        // Registered only for this test and unregistered in finally, so a failed assert does not
        // leave the test subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            WXEntryActivity entry = authorized("openid-1");
            waitFor(entry::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
            assertTrue(exit.isCloseChooseActivity());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // These saved values are checked after unregistering; they are written during the login.
        assertEquals(1, DataUtil.getUserId(app));
        assertEquals("13800000001", SharepreferenceUtils.getPrefString(app, Constant.mobile, ""));
        assertEquals("openid-1", SharepreferenceUtils.getPrefString(app, Constant.openid, ""));
    }

    @Test
    public void anUnboundAccountIsSentToBindItsWeChatId() {
        // openid-9 belongs to no user, so the activity hands its unionid to LoginActivity as
        // wxToken, with from set to bindTel.
        WXEntryActivity entry = authorized("openid-9");
        waitFor(entry::isFinishing);
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("bindTel", bind.getStringExtra("from"));
        assertEquals("wx-union-9", bind.getStringExtra("wxToken"));

        // an account known by its WeChat id but without a number is sent to bind it too
        JsonObject account = new JsonObject();
        account.addProperty("openid", "openid-2");
        account.addProperty("unionid", "wx-union-2");
        account.addProperty("nickname", "豆豆爸爸");
        account.addProperty("headimgurl", "");
        // Adding this account and clearing user 2's mobile gives a known unionid whose user still
        // lacks a number.
        backend.store.list("wechatAccounts").add(account);
        backend.store.find("users", "id", 2).addProperty("mobile", "");
        entry = authorized("openid-2");
        waitFor(entry::isFinishing);
        bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-union-2", bind.getStringExtra("wxToken"));
    }

    @Test
    public void aBlockedAccountIsStoppedAndAShareIsAcknowledged() {
        WXEntryActivity entry = authorized("openid-4");
        waitFor(entry::isFinishing);
        // The blocked account gets the account_stop_login toast, and the saved user id stays -1.
        assertEquals(app.getString(R.string.account_stop_login), lastToast());
        assertEquals(-1, DataUtil.getUserId(app));

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // Share responses finish the activity at once, so isFinishing is already true right after
        // setup without any wait.
        assertTrue(deliver(shared).isFinishing());
        assertEquals("分享成功", lastToast());
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(deliver(shared).isFinishing());
        assertEquals("分享取消", lastToast());
    }
}
