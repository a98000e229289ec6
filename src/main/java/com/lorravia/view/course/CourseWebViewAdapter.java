/*
 * Shows a list of web pages, one per URL, with the same title above an X5 web view in each row.
 * onBindViewHolder sets the title and configures the row's web view before loading its URL, so
 * settings and clients are applied again each time a row is bound. The web client keeps page
 * navigation inside the view, and the chrome client puts back a normal view when a custom view is
 * hidden. The row count is the number of URLs.
 */
package com.lorravia.view.course;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.R;
import com.lorravia.common.wediget.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CourseWebViewAdapter extends RecyclerView.Adapter<CourseWebViewAdapter.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor, which is used directly for positions and the
     * count.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private Context mcontext;
    /**
     * One title shared by every row.
     */
    private String title;

    public CourseWebViewAdapter(Context mcontext, String title, ArrayList<String> urls) {
        this.mcontext = mcontext;
        this.urls = urls;
        this.title = title;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_webview_course, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes urls directly, so it must be below urls.size(), which getItemCount
        // ensures.
        holder.tv_course_webview_title.setText(title);
        loadWebview(holder, urls.get(position));
    }

    @SuppressWarnings("deprecation")
    private void loadWebview(@NonNull ViewHolder holder, String url) {

        X5WebView mWebView = holder.wv_course_detail;
        // A transparent background lets the row background show through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The app cache, whose size limit is raised to Long.MAX_VALUE further down, together with
        // DOM storage and JavaScript, lets pages keep data and run scripts.
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport with overview mode fits the page's width to the view, and zoom stays
        // possible.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // On API 11 and above, pinch zoom is kept but the on-screen zoom buttons are hidden; older
        // versions go through getControlls instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }


        // The settings above are applied before loadUrl, so the first load already uses them; the
        // clients below are attached after the load has started.
        mWebView.requestFocus();
        mWebView.loadUrl(url);


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            IX5WebChromeClient.CustomViewCallback callback;

            /**
             * Hands the alert to the default handling without the originating view.
             */
            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(null, url, message, jsResult);
            }

            View myNormalView;
            View myVideoView;

            @Override
            public void onHideCustomView() {
                // The stored callback is notified and then dropped, so it is told at most once per
                // custom view.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // Swaps the video view back for the normal view inside the same parent.
                if (myVideoView != null) {
                    ViewGroup group = (ViewGroup)myVideoView.getParent();
                    group.removeView(myVideoView);
                    group.addView(myNormalView);
                }

            }


        });


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the web view load every navigated URL itself, so links stay
                // inside the row.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });


    }

    /**
     * Looks up getZoomButtonsController on the platform WebView by reflection and calls it. Any
     * exception from the lookup or the call is caught and printed, so this method never throws.
     */
    private void getControlls() {
        try {
            Class<?> webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            ZoomButtonsController zbc = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return urls.size();
    }

    /**
     * Finds the row's views once, when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        X5WebView wv_course_detail;
        TextView tv_course_webview_title;
        LinearLayout lin_webview_item;

        ViewHolder(View itemView) {
            super(itemView);
            wv_course_detail = itemView.findViewById(R.id.wv_course_detail);
            tv_course_webview_title = itemView.findViewById(R.id.tv_course_webview_title);
            lin_webview_item = itemView.findViewById(R.id.lin_webview_item);

            // Full width and content height for the row and its web view, so each row's height
            // follows its page.
            lin_webview_item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            wv_course_detail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }
}
