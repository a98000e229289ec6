package com.lorravia.common.webservice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorravia.common.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a request to the backend: the JSON body is posted to the server address followed by the
 * protocol code, and the answer's text is handed to the callback on the main thread, or null when
 * there is no answer.
 */
public class WebServiceUtils {
    /** The setting that holds the backend's address. */
    public static final String SERVER_PROPERTY = "lorravia.server";
    private static final String DEFAULT_SERVER = "http://localhost:8090/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface WebServiceCallBack {
        void callBack(String result);
    }

    public static void callWebService(String protocolCode, String json, WebServiceCallBack callBack) {
        callWebService(null, protocolCode, json, callBack);
    }

    /**
     * The owner (an activity or a fragment) is the screen the answer belongs to: an answer that
     * arrives after the activity is destroyed or the fragment has left it is dropped.
     */
    public static void callWebService(final Object owner, String protocolCode, String json, final WebServiceCallBack callBack) {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (!server.endsWith("/")) {
            server += "/";
        }
        LogUtil.i(LogUtil.TAG_HTTP, protocolCode + " -> " + json);
        Request request = new Request.Builder()
                .url(server + protocolCode)
                .post(RequestBody.create(JSON, json))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(LogUtil.TAG_ERROR, protocolCode + ": " + e);
                deliver(owner, callBack, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        result = body.string();
                    }
                }
                LogUtil.i(LogUtil.TAG_HTTP, protocolCode + " <- " + result);
                deliver(owner, callBack, result);
            }
        });
    }

    private static void deliver(final Object owner, final WebServiceCallBack callBack, final String result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
                    return;
                }
                if (owner instanceof Fragment && !((Fragment) owner).isAdded()) {
                    return;
                }
                if (callBack != null) {
                    callBack.callBack(result);
                }
            }
        });
    }
}
