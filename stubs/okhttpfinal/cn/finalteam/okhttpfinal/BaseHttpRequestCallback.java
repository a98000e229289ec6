/*
 * Stand-in for OkHttpFinal (not served): the members this app calls, handing on to OkHttp
 * (served). The answer is parsed with Gson into the callback's type and delivered on the main
 * thread.
 */
package cn.finalteam.okhttpfinal;

/** Receives the parsed answer of a request, or its failure. */
public class BaseHttpRequestCallback<T> {

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
