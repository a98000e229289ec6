/*
 * Collects a feedback text of up to 100 characters and submits it, with the user id, to the web
 * service, closing the screen on success. ButterKnife binds the views in onCreate and routes taps
 * on tv_submit to onViewClicked. initView only sets the background, back button and title. A
 * loading dialog covers the request and is dismissed as soon as any reply arrives.
 */
package com.lorravia.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.request.SubmitUserSuggetReq;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 意见反馈信息
 */

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
//返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleTv.setText("意见反馈");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The limit uses String.length, so 100 UTF-16 units pass and 101 are rejected with the
        // over-limit toast. StringUtils.isEmpty decides what counts as empty input.
        String suggest = etContent.getText().toString();
        if (StringUtils.isEmpty(suggest)) {
            ToastLogUtils.shortToast(this, "请确认输入建议之后再提交");
            return;
        }
        if (suggest.length() > 100) {
            ToastLogUtils.shortToast(this, "字数超限，请重新编辑!");
            return;
        }
        //提交请求
        showLoadDialog(true);
        SubmitUserSuggetReq req = new SubmitUserSuggetReq();
        req.setBusinessCode("0001");
        req.setProtocolCode("100108200");
        req.setDeviceId(DisplayUtils.getDeviceId(this));
        req.setOs(Constant.OS);
        ArrayList<SubmitUserSuggetReq.FeedBack> data = new ArrayList<>();
        SubmitUserSuggetReq.FeedBack feedback = new SubmitUserSuggetReq.FeedBack();
        // The request carries exactly one FeedBack entry, whose id comes from DataUtil.getUserId.
        feedback.setId(DataUtil.getUserId(this));//id：用户id
        feedback.setFeedback(suggest);//feedback：建议的内容
        data.add(feedback);
        req.setData(data);
        WebServiceUtils.callWebService(this, "100108200", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String callBackString) {
                dismissDialog();
                // A null reply returns without a toast, so the user only sees the dialog close.
                if (callBackString == null)
                    return;
                Gson gson = new Gson();
                BaseResponse result = gson.fromJson(callBackString, BaseResponse.class);
                // Result 0 means success and closes the screen. A reply that parses to null, or
                // any other code, shows the failure toast and keeps the text so it can be
                // submitted again.
                if (result != null && result.getResult() == 0) {
                    ToastLogUtils.shortToast(SuggestActivity.this, "提交成功");
                    finish();
                } else {
                    //提交失败
                    ToastLogUtils.shortToast(SuggestActivity.this, "提交失败");
                }
            }
        });

    }
}
