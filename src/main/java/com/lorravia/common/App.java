package com.lorravia.common;

import android.app.Application;
import android.content.Context;

import com.lorravia.IM.IMAPPContext;
import com.lorravia.IM.IMAppUserContext;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;

/**
 * The application: it starts the IM and registers the app's group and user info with it, and it
 * keeps the context that code without one of its own reaches through getContext() and
 * getAppContext().
 */
public class App extends Application {
    private static App instance;
    /** The WeChat app id the WeChat entry and login screens use. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RongIM.init(this);
        IMAPPContext.init(this);
        IMAppUserContext.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The WeChat API that screens share through, made on first use and registered with WeChat
     * under the app id; like the WeChat entry screen it leaves WeChat's signature unchecked.
     */
    public IWXAPI getWXApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }
}
