/*
 * Passes a token to RongIM.connect and only logs each outcome: token rejected, success with the
 * user id, or an error code; nothing is returned to the caller and no retry follows a failure.
 */
package com.lorravia.common.utils;

import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class IMHelper {

    public static void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("jordan-lee", "onTokenIncorrect:token链接失败");

            }

            @Override
            public void onSuccess(String userId) {
                Log.i("jordan-lee", "onTokenIncorrect:token链接成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("jordan-lee", "onTokenIncorrect:errorCode=" + errorCode);
            }
        });
    }
}
