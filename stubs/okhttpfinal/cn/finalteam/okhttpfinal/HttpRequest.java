/*
 * Stand-in for OkHttpFinal (not served): the members this app calls, handing on to OkHttp
 * (served). The answer is parsed with Gson into the callback's type and delivered on the main
 * thread.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** GETs the URL; the callback's type argument is the type the JSON answer is parsed into. */
    public static <T> void get(String url, final BaseHttpRequestCallback<T> callback) {
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onFailure(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                MAIN.post(() -> {
                    if (code != 200) {
                        callback.onFailure(code, body);
                        return;
                    }
                    T parsed;
                    try {
                        parsed = new Gson().fromJson(body, type);
                    } catch (RuntimeException e) {
                        callback.onFailure(-2, String.valueOf(e.getMessage()));
                        return;
                    }
                    callback.onSuccess(parsed);
                });
            }
        });
    }
}
