/*
 * Shows one store's details. initView reads the store id from the launching intent, wires the back
 * and phone buttons, and requests the detail record from the web service. The callback hands the
 * first returned record to updateBottomUi, which fills the name and address, stores the phone
 * number as the phone icon's tag, loads a web page into the WebView, and feeds the record's
 * pictures to the banner. The phone tag is the only state passed from the response path to the
 * dial button.
 */
package com.lorravia.view.nusery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.base.BaseRequest;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.NetworkUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.StoreDetailBannerEntity;
import com.lorravia.model.request.GetBabysInfoReq;
import com.lorravia.model.response.NuseryBannerResponse;
import com.lorravia.model.response.NuseryDetailReponse;
import com.lorravia.view.QYWebChromeClient;
import com.google.gson.Gson;
import com.kelin.banner.view.BannerView;
import com.kelin.banner.view.PointIndicatorView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The file chooser and title callbacks from QYWebChromeClient have empty bodies, so this screen
 * does nothing when the page sends those events.
 */
public class NationStoreDetailActivity extends BaseActivity implements QYWebChromeClient.OpenFileChooserCallBack {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.vp_store_detail_pager)
    BannerView vpStoreDetailPager;
    @BindView(R.id.tv_nation_title)
    TextView tvNationTitle;
    @BindView(R.id.pid_store_detail)
    PointIndicatorView pidStoreDetail;
    @BindView(R.id.tv_nusery_addr)
    TextView tvNuseryAddr;
    @BindView(R.id.iv_img_tel)
    ImageView ivImgTel;
    @BindView(R.id.tv_nusery_content)
    WebView tvNuseryContent;

    /**
     * Store id from the intent extra "id". It is 0 when the extra is absent, and that value is
     * still sent in the detail request.
     */
    private int id;

    /**
     * updateBottomUi appends to this list. A second detail response would add to the earlier
     * entries instead of replacing them.
     */
    List<StoreDetailBannerEntity> bannerEntries = new ArrayList<>();

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        id = getIntent().getIntExtra("id", 0);

        // The list is still empty here, so the indicator starts with zero pages. The banner gets
        // its entries only after the detail response arrives.
        pidStoreDetail.setTotalPage(bannerEntries.size());
        pidStoreDetail.setGravity(Gravity.CENTER | Gravity.CENTER);
        // Links the indicator to the banner so that paging the banner moves the dots.
        vpStoreDetailPager.setIndicatorView(pidStoreDetail);


        titleTv.setText("门店详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivImgTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the phone string set in updateBottomUi. Before the detail response
                // arrives it is null, and a tap does nothing.
                if (ivImgTel.getTag() != null) callPhone((String) ivImgTel.getTag());
            }
        });

        requestNuseryDetail();
    }

    private void requestNuseryBanner() {
        BaseRequest req = new BaseRequest();
        req.setBusinessCode("0001");
        req.setProtocolCode("103101101");
        req.setDeviceId(DisplayUtils.getDeviceId(this));
        req.setOs(Constant.OS);

        WebServiceUtils.callWebService("103101101", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String response) {
                if (response == null) return;

                NuseryBannerResponse bannerResponse = new Gson().fromJson(response, NuseryBannerResponse.class);
                if (bannerResponse != null) {
                    List<NuseryBannerResponse.DataBean> dataBeanList = bannerResponse.getData();
                }
            }
        });
    }

    /**
     * When there is no network, only a toast is shown and nothing is sent. Otherwise the loading
     * dialog opens, and the callback dismisses it before any other check, so it also closes on a
     * null response.
     */
    private void requestNuseryDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastLogUtils.shortToast(this, "请检查网络连接");
            return;
        }

        showLoadDialog(true);

        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setBusinessCode("0001");
        req.setProtocolCode("103101103");
        req.setOs(Constant.OS);
        req.setDeviceId(DisplayUtils.getDeviceId(this));

        // The request carries a one-element data list holding the store id and the current user
        // id.
        List<GetBabysInfoReq.DataBean> dataBeans = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setId(id);
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBeans.add(dataBean);
        req.setData(dataBeans);

        // The same code is used as the request's protocol code and as the call's first argument.
        WebServiceUtils.callWebService(this, "103101103", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String response) {
                dismissDialog();
                if (response == null) return;
                NuseryDetailReponse nuseryDetailReponse = new Gson().fromJson(response, NuseryDetailReponse.class);
                if (nuseryDetailReponse != null) {
                    List<NuseryDetailReponse.DataBean> dataBeanList = nuseryDetailReponse.getData();
                    // A missing or empty list leaves the screen as laid out. Only the first record
                    // is ever used.
                    if (dataBeanList == null || dataBeanList.size() <= 0)
                        return;
                    NuseryDetailReponse.DataBean resultDataBean = dataBeanList.get(0);

                    updateBottomUi(resultDataBean);
                }
            }
        });
    }

    private void updateBottomUi(NuseryDetailReponse.DataBean resultDataBean) {
        tvNationTitle.setText(resultDataBean.getNursery());
        tvNuseryAddr.setText(resultDataBean.getAddr());
        // The phone is kept as the view's tag, and the tel icon's listener reads it back from
        // there.
        ivImgTel.setTag(resultDataBean.getPhone());

        WebSettings mWebSettings = tvNuseryContent.getSettings();
        mWebSettings.setSupportZoom(true);
        tvNuseryContent.setVerticalScrollBarEnabled(false);
        tvNuseryContent.setHorizontalScrollBarEnabled(false);
        // On API 11 and above, pinch zoom is on and the on-screen zoom buttons are hidden. Older
        // versions go through getControlls instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tvNuseryContent.getSettings().setBuiltInZoomControls(true);
            tvNuseryContent.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        // The record's id is appended directly to msgUrl. For example, a msgUrl ending in "?id="
        // with id 42 loads a URL ending in "?id=42".
        tvNuseryContent.loadUrl(resultDataBean.getMsgUrl() + resultDataBean.getId());
        tvNuseryContent.setWebChromeClient(new QYWebChromeClient(this, this, new QYWebChromeClient.ProgressChangeLisener() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

            }
        }));
        // From API 21, the WebView is told to load mixed HTTP and HTTPS content in compatibility
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvNuseryContent.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        tvNuseryContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) { // 用于链接拦截
                // http and https links load in the same WebView. Any other scheme, such as tel:,
                // goes to an ACTION_VIEW intent. If no app accepts that intent, the exception is
                // swallowed and the link is dropped.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    webView.loadUrl(s);
                    return false;
                }
                try { // Otherwise allow the OS to handle it
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                } catch (Exception e) { }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s); // 结束
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) { // 开始
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) { // Https访问
                // Cancelling stops the load, so a page with a certificate error is not shown.
                sslErrorHandler.cancel();
            }
        });
        tvNuseryContent.getSettings().setJavaScriptEnabled(true);
        ArrayList<NuseryDetailReponse.PICURL> picurls = resultDataBean.getUrls();
        // Each picture becomes one banner entry holding its id, its URL and the whole picture
        // list. With no pictures, setEntries is not called at all.
        if (picurls != null && picurls.size() > 0) {
            for (int i = 0; i < picurls.size(); i++) {
                bannerEntries.add(new StoreDetailBannerEntity(picurls.get(i).getId(), picurls.get(i).getUrl(), picurls));
            }

            vpStoreDetailPager.setEntries(bannerEntries);
        }
    }

    // 3.0以下通过反射获取缩放控制器
    private void getControlls() {
        // Looks up getZoomButtonsController by reflection and invokes it on the WebView. Any
        // failure is only printed.
        Class<?> classType = null;
        Object webViewObject = null;
        Method method = null;
        try {
            classType = Class.forName("android.webkit.WebView");
            method = classType.getMethod("getZoomButtonsController");
            webViewObject = method.invoke(tvNuseryContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
     * example, "123" becomes tel:123.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {

    }

    @Override
    public void openFileChooserCallBack5(ValueCallback<Uri[]> uploadFile, String acceptType) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound only after the base class's onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nation_store;
    }

    @Override
    protected void initData() {

    }
}
