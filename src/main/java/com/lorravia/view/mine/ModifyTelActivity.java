/*
 * Lets the user replace their mobile number with a new one confirmed by a verification code.
 * initView binds the views, reads the launch extras, creates a 60-second countdown tied to the
 * get-code button and installs the click handlers. The get-code handler validates the number,
 * starts the countdown and calls requestTelCode. The confirm handler validates the number and
 * code, then calls bindMobTel. Both requests go through WebServiceUtils with a JSON body and
 * report their outcome by toast, and a successful change posts the new number on the default
 * EventBus and closes the screen.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.PatternUtil;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.TimerCounterUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.LoginProtocalView;
import com.lorravia.common.wediget.custemprogress.CustomDialog;
import com.lorravia.model.PostInfo;
import com.lorravia.model.request.BindTelReq;
import com.lorravia.model.request.TelCodeReq;
import com.lorravia.model.response.LoginResponse;
import com.lorravia.model.response.TelResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyTelActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_jubao)
    TextView titleJubao;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.tv_login_tel_title)
    TextView tvLoginTelTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_login_msg)
    TextView tvLoginMsg;
    @BindView(R.id.et_login_msg)
    EditText etLoginMsg;
    @BindView(R.id.et_getcode)
    TextView etGetcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Counts 60000 ms in 1000 ms steps against etGetcode; it is created in initView and ended in
     * onDestroy.
     */
    TimerCounterUtils timerCounterUtils;
    private LoginProtocalView loginProtocalView;
    private String wxToken;
    private String code;
    private String tel;
    private String from = "";
    private CustomDialog loadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding must come first because the lines below read etGetcode and titleTv, which stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        wxToken = getIntent().getStringExtra("wxToken");
        // A 60000 ms total with a 1000 ms tick gives 60 ticks on the etGetcode view.
        timerCounterUtils = new TimerCounterUtils(60000L, 1000L, etGetcode, this);
        titleTv.setText("变更手机号码");
        // Listeners are attached after the timer exists, since the get-code handler calls
        // timerCounterUtils.start.
        addLisenter();
    }

    private void addLisenter() {
        etGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local tel shadows the field; only the confirm handler stores the number in
                // the field.
                String tel = etTel.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    ToastLogUtils.shortToast(ModifyTelActivity.this, "请输入手机号");
                    return;
                }
                if (!PatternUtil.isValidMobilePhone(tel)) {
                    ToastLogUtils.shortToast(ModifyTelActivity.this, "请输入正确的手机号");
                    return;
                }
                // The countdown starts before the request is sent, so it keeps running even if the
                // request later fails.
                timerCounterUtils.start();
                requestTelCode(tel);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: number empty, number format, code empty. The first
                // failure shows its toast and returns without sending anything, and the code is
                // only checked for being non-empty, with its correctness left to the server.
                tel = etTel.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    ToastLogUtils.shortToast(ModifyTelActivity.this, "请输入手机号");
                    return;
                }
                if (!PatternUtil.isValidMobilePhone(tel)) {
                    ToastLogUtils.shortToast(ModifyTelActivity.this, "请输入正确的手机号");
                    return;
                }
                code = etLoginMsg.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    ToastLogUtils.shortToast(ModifyTelActivity.this, "请获取验证码");
                    return;
                }
                bindMobTel(tel, code);
            }


        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * @param tel  此参数为变更后的手机号
     * @param code 验证码
     */
    private void bindMobTel(final String tel, String code) {
        // Builds the request envelope, fills a one-element data list with the code, the new number
        // and the stored user id, and posts it as JSON; the protocol code passed to callWebService
        // matches the one set in the body.
        BindTelReq bindTelReq = new BindTelReq();
        bindTelReq.setBusinessCode("0001");
        bindTelReq.setDeviceId(DisplayUtils.getDeviceId(this));
        bindTelReq.setOs(Constant.OS);
        bindTelReq.setProtocolCode("100106303");

        List<BindTelReq.DataBean> data = new ArrayList<>();
        BindTelReq.DataBean dataBean = new BindTelReq.DataBean();
        dataBean.setCode(code);
        dataBean.setMobile(tel);
        // The user id is sent as a string produced by String.valueOf.
        dataBean.setId(String.valueOf(DataUtil.getUserId(this)));
        data.add(dataBean);
        bindTelReq.setData(data);
        WebServiceUtils.callWebService("100106303", JsonUtil.toJson(bindTelReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String json) {
                // A null reply ends the callback with no toast; an empty string still reaches
                // Gson, which returns null for it, so that case ends in the failure toast below.
                if (json == null) {

                    return;
                }
                LoginResponse loginResponse = new Gson().fromJson(json, LoginResponse.class);
                // Result 0 is the only success case; tel here is the final parameter captured from
                // bindMobTel, not the field.
                if (loginResponse != null && loginResponse.getResult() == 0) {
                    ToastLogUtils.shortToast(ModifyTelActivity.this, "变更成功");
                    // Subscribers receive the new number in a PostInfo before the screen finishes.
                    EventBus.getDefault().post(new PostInfo(tel));
                    finish();

                } else {
                    // The server's description is preferred; the fixed failure text is shown when
                    // the response is null or its description is empty.
                    if (loginResponse != null && !StringUtils.isEmpty(loginResponse.getDescription()))
                        ToastLogUtils.shortToast(ModifyTelActivity.this, loginResponse.getDescription());
                    else
                        ToastLogUtils.shortToast(ModifyTelActivity.this, "变更失败");
                }

            }
        });
    }

    /**
     * Uses the same envelope as bindMobTel, but the data item carries only the number and the type
     * id.
     */
    private void requestTelCode(String tel) {
        TelCodeReq telCodeReq = new TelCodeReq();
        telCodeReq.setBusinessCode("0001");
        telCodeReq.setProtocolCode("100101100");
        telCodeReq.setDeviceId(DisplayUtils.getDeviceId(this));
        telCodeReq.setOs(Constant.OS);
        ArrayList<TelCodeReq.DataBean> data = new ArrayList<>();
        TelCodeReq.DataBean dataBean = new TelCodeReq.DataBean();
        dataBean.setMobile(tel);
        dataBean.setTypeId(4);//修改绑定手机号动态码 INT  4
        data.add(dataBean);
        telCodeReq.setData(data);
        WebServiceUtils.callWebService("100101100", JsonUtil.toJson(telCodeReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String json) {
                // Unlike bindMobTel, both null and empty replies return silently here, so a failed
                // send shows no toast while the countdown keeps running.
                if (StringUtils.isEmpty(json)) {

                    return;
                }
                TelResponse telResponse = new Gson().fromJson(json, TelResponse.class);
                if (telResponse != null) {
                    if (telResponse.getResult() == 0) {
                        ToastLogUtils.shortToast(ModifyTelActivity.this, "验证码获取成功");
                    } else {
                        if (!StringUtils.isEmpty(telResponse.getDescription())) {
                            ToastLogUtils.shortToast(ModifyTelActivity.this, telResponse.getDescription());
                        } else
                            ToastLogUtils.shortToast(ModifyTelActivity.this, "验证码获取失败");
                    }


                } else {
                    ToastLogUtils.shortToast(ModifyTelActivity.this, "验证码获取失败");
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerCounterUtils.onFinish();
    }

    @Override
    public void showLoadDialog(boolean cancelable) {
        // The dialog is created on the first call and then reused; later calls re-show it only if
        // it is hidden, applying the new cancelable flag.
        if (loadDialog == null) {
            loadDialog = CustomDialog.createDialog(this);
            loadDialog.setCancelable(cancelable);
            loadDialog.show();
        } else if (!loadDialog.isShowing()) {
            loadDialog.show();
            loadDialog.setCancelable(cancelable);
        }
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog has been created yet or the dialog is already hidden.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
}
