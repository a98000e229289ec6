/*
 * Fragment that shows a course's description page in an X5 web view. getInstance stores the title
 * and url in static fields, and initView reads the url from there after the bound views are in
 * place; loadData does nothing. initView sets the web view's caching, scaling, zoom, JavaScript
 * and storage options and then loads the url. It also installs a chrome client that returns from
 * full-screen video to the normal view, and a page client that keeps every link inside the web
 * view.
 */
package com.lorravia.view.course;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.lorravia.common.wediget.NoScrollListView;
import com.lorravia.common.wediget.X5WebView;
import com.lorravia.model.CatalogEntity;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Description page for one course. Only the first branch of initView is shown: the description
 * WebView is visible and the catalogue list is hidden.
 */
public class CourseDescFragment extends BaseFragment {
    /**
     * Static, so the fields are shared by all instances instead of being carried in each
     * fragment's arguments.
     */
    private static String murl = null;
    private static String mtitle = null;

    /**
     * Every call returns a new instance and overwrites the shared url and title. initView loads
     * whichever url was passed last before the view was created.
     */
    public static CourseDescFragment getInstance(String title, String url) {
        CourseDescFragment courseDescFragment = new CourseDescFragment();
        murl = url;
        mtitle = title;
        return courseDescFragment;
    }

    /**
     * These view fields are assigned by CourseDescFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.lin_desc)
    LinearLayout linDesc;
    @BindView(R.id.rcv_catagory)
    NoScrollListView rcvCatagory;
    private List<CatalogEntity> catalogList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void loadData() {

    }

    @BindView(R.id.wv_course_detail)
    X5WebView mWebView;

    @Override
    protected void initView() {
        catalogList = new ArrayList<>();
        linDesc.setVisibility(View.VISIBLE);
        rcvCatagory.setVisibility(View.GONE);
        // A transparent background lets the layout behind the page show through.
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.getSettings().setAppCacheEnabled(true);//支持缓存
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Narrow columns plus wide viewport and overview mode make a page fit the screen width
        // when it first loads.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // Lets the app cache grow with no practical size limit.
        mWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // From HONEYCOMB on, pinch zoom stays on while the on-screen zoom buttons are hidden;
        // older releases go through getControlls instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        mWebView.requestFocus();
        // Loads the url stored by the most recent getInstance call.
        mWebView.loadUrl(murl);

        mWebView.setWebChromeClient(new WebChromeClient() {
            IX5WebChromeClient.CustomViewCallback callback;
            View myVideoView;
            View myNormalView;

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message,
                                       JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            /**
             * 视频播放退出全屏会被调用的
             *
             */
            @Override
            public void onHideCustomView() {
                // Tells the engine that the full-screen view is gone and clears the callback, so a
                // repeated hide does not notify it twice.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // Puts the normal view back into the parent that held the video view.
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message,
                                     JsResult jsResult) {

                return super.onJsAlert(null, url, message, jsResult);
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            // Returning false lets the web view load every link itself instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }


        });
    }

    /**
     * Looks up WebView's getZoomButtonsController through reflection; any exception is caught and
     * printed, so initView continues with the settings already applied.
     */
    private void getControlls() {
        try {
            Class<?> clazz = Class
                    .forName("android.webkit.WebView");
            Method method = clazz.getMethod(
                    "getZoomButtonsController");
            ZoomButtonsController   mZoomButtonsController = (ZoomButtonsController) method.invoke(this,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
