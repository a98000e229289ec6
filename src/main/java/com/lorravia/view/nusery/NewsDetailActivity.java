/*
 * Shows one news item. initView reads the id from the intent, defaulting to -1, and sets up the
 * title bar. initData, which relies on that id already being set, requests the item only when the
 * id is non-negative. The callback dismisses the loading dialog, parses the response with Gson,
 * and fills the title, date, picture and body from the first returned entity.
 */
package com.lorravia.view.nusery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.NewsEntity;
import com.lorravia.model.request.NuseryNewsReq;
import com.lorravia.model.response.NueryNewsResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.yv_detail_img)
    ImageView yvDetailImg;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    /**
     * -1 when the intent has no "id" extra. initData treats any negative value as nothing to load.
     */
    private int detailId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        detailId = getIntent().getIntExtra("id", -1);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleTv.setText("新闻详情");

    }

    @Override
    protected void initData() {
        // With a negative id, no request is sent and no dialog is shown, so the views keep their
        // layout contents.
        if (detailId >= 0) {
            showLoadDialog(true);
            requestNewsDetails();
        }
    }

    private void requestNewsDetails() {
        // The request carries a one-element data list holding the current user id and the news id.
        // The same code is also the call's first argument.
        NuseryNewsReq req = new NuseryNewsReq();
        req.setProtocolCode("103102102");
        req.setOs(Constant.OS);
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(this));
        ArrayList<NuseryNewsReq.DataBean> dataBeans = new ArrayList<>();
        NuseryNewsReq.DataBean dataBean = new NuseryNewsReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(detailId);
        dataBeans.add(dataBean);
        req.setData(dataBeans);
        WebServiceUtils.callWebService(this, "103102102", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String response) {
                // The dialog is dismissed first, so it also closes when the response is null.
                dismissDialog();
                if (response == null) return;
                NueryNewsResponse newsResponse = new Gson().fromJson(response, NueryNewsResponse.class);
                // A missing or empty list leaves the screen unfilled. Only element 0 is shown.
                if (newsResponse.getData() == null || newsResponse.getData().size() <= 0)
                    return;
                NewsEntity newsEntity = newsResponse.getData().get(0);
                if (newsEntity != null) {
                    // A null title is shown as an empty string instead of the text "null".
                    tvTitle.setText(newsEntity.getTitle() == null ? "" : newsEntity.getTitle());
                    // createTime (epoch ms) is shown as a date, as in the news list.
                    tvDetailTime.setText(DateUtil.formateLongTime(newsEntity.getCreateTime(), "yyyy/MM/dd"));

                    // The loading image serves as both placeholder and error image, applied to
                    // this request only.
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.img_default_list_loading);
                    options.error(R.mipmap.img_default_list_loading);
                    options.skipMemoryCache(false);
                    options.dontAnimate();
                    Glide.with(NewsDetailActivity.this).load(newsEntity.getPicUrl()).apply(options).into(yvDetailImg);

                    // msg is set as plain text, so any markup in it shows as written.
                    tvDetailContent.setText(newsEntity.getMsg());


                }

            }
        });
    }

}
