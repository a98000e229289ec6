/*
 * Runs one phone-number and SMS-code screen in three modes, chosen by the "from" intent extra:
 * "bindTel", "modify", or login/register for any other value or none. onCreate reads the extras,
 * initview sets the title, the button text and whether the agreement row shows for that mode, and
 * addLisenter wires the clicks. The get-code button checks the number, starts the countdown and
 * calls requestTelCode. The submit button checks the input again and hands off to bindTel,
 * bindMobTel or login. Each request sends a one-element data list as JSON through WebServiceUtils,
 * and its callback parses the reply with Gson, stores profile fields in preferences or posts an
 * event, and then leaves this screen.
 */
package com.lorravia.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.IMHelper;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.PatternUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.TimerCounterUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.LoginProtocalView;
import com.lorravia.common.wediget.custemprogress.CustomDialog;
import com.lorravia.model.PostInfo;
import com.lorravia.model.request.BindTelReq;
import com.lorravia.model.request.LoginReq;
import com.lorravia.model.request.TelCodeReq;
import com.lorravia.model.response.LoginResponse;
import com.lorravia.model.response.TelResponse;
import com.lorravia.view.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends Activity {
    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;
    @BindView(R.id.tv_title_login)
    TextView tvTitleLogin;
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
    @BindView(R.id.cb_login_check)
    CheckBox cbLoginCheck;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.ll_read_info)
    LinearLayout llReadInfo;
    /**
     * Hold the phone number and code read when submit is pressed; the get-code handler uses its
     * own local copy and never writes these.
     */
    private String tel;
    private String code;
    private CustomDialog loadDialog;
    private LoginProtocalView loginProtocalView;
    /**
     * The "" default is overwritten in onCreate by getStringExtra, which returns null when the
     * extra is absent, so every mode check tests for null before calling equals.
     */
    private String from = "";
    /**
     * Only bindTel sends this value, and bindTel also forwards it when it reopens this screen in
     * bind mode.
     */
    private String wxToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; Android throws if a window
        // feature is requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // This must follow setContentView, because binding looks up the layout's views to fill the
        // @BindView fields.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        wxToken = getIntent().getStringExtra("wxToken");
        // initview must run before any click can happen, because it creates timerCounterUtils,
        // which the get-code handler and onDestroy both use.
        initview();
        addLisenter();
    }

    /**
     * Created once in initview and shared by the get-code click, which starts it, and onDestroy,
     * which calls onFinish on it.
     */
    TimerCounterUtils timerCounterUtils;

    private void initview() {
        // Given 60000 and 1000, the get-code view and this activity; the view passed in is the
        // same one whose click starts the timer.
        timerCounterUtils = new TimerCounterUtils(60000L, 1000L, etGetcode, this);
        // The mode sets labels and the agreement row; for example "modify" hides the row, so the
        // submit handler does not ask for the checkbox in that mode.
        if (from != null && from.equals("bindTel")) {
            tvTitleLogin.setText("绑定手机号");
            tvLogin.setText("绑定");
            llReadInfo.setVisibility(View.GONE);
        } else if (from != null && from.equals("modify")) {
            tvTitleLogin.setText("变更手机号码");
            tvLogin.setText("变更");
            llReadInfo.setVisibility(View.GONE);
        } else {
            tvTitleLogin.setText("登录/注册");
            tvLogin.setText("登录");
            llReadInfo.setVisibility(View.VISIBLE);
        }

    }


    private void addLisenter() {
        etGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local tel shadows the field, so asking for a code does not change the number
                // the submit handler will read later.
                String tel = etTel.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    ToastLogUtils.shortToast(LoginActivity.this, "请输入手机号");
                    return;
                }
                boolean validMobilePhone = PatternUtil.isValidMobilePhone(tel);
                if (!validMobilePhone) {
                    ToastLogUtils.shortToast(LoginActivity.this, "请输入正确的手机号");
                    return;
                }
                // The countdown starts before the request is sent and runs whatever reply comes
                // back.
                timerCounterUtils.start();
                requestTelCode(tel);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is required only in login mode: with from null the first part is
                // true, so an unticked box stops here, while "bindTel" or "modify" skips the
                // check.
                if ((from == null || !(from.equals("modify") || from.equals("bindTel"))) && !cbLoginCheck.isChecked()) {
                    ToastLogUtils.shortToast(LoginActivity.this, "请阅读并同意用户协议");
                    return;
                }
                tel = etTel.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    ToastLogUtils.shortToast(LoginActivity.this, "请输入手机号");
                    return;
                }
                boolean validMobilePhone = PatternUtil.isValidMobilePhone(tel);
                if (!validMobilePhone) {
                    ToastLogUtils.shortToast(LoginActivity.this, "请输入正确的手机号");
                    return;
                }
                // The code is only checked for being non-empty; any further checking is left to
                // the server reply.
                code = etLoginMsg.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    ToastLogUtils.shortToast(LoginActivity.this, "请获取验证码");
                    return;
                }
                // Submit goes to exactly one request, chosen by the same mode tests that initview
                // used.
                if (from != null && from.equals("bindTel")) {
                    bindTel(tel, code);
                } else if (from != null && from.equals("modify")) {
                    bindMobTel(tel, code);
                } else {
                    login(tel, code);
                }
            }
        });
        ivLoginClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_CANCELED reaches the caller only if this screen was started for a result.
                LoginActivity.this.setResult(RESULT_CANCELED);
                LoginActivity.this.finish();
            }
        });
        tvUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement dialog is built on the first tap and reused afterwards; confirming
                // it ticks the agreement box, and its cancel listener does nothing.
                if (loginProtocalView == null) {
                    loginProtocalView = new LoginProtocalView(LoginActivity.this,
                            new LoginProtocalView.SubmitListener() {
                                @Override
                                public void onClick() {
                                    cbLoginCheck.setChecked(true);
                                }

                            },
                            new LoginProtocalView.CancelListener() {

                                @Override
                                public void onClick() {

                                }
                            });

                }
                loginProtocalView.show();
            }
        });
    }

    /**
     * 变更手机号码
     *
     * @param tel
     * @param code
     */
    private void bindMobTel(final String tel, String code) {
        // Builds the change-number request for the signed-in user; the envelope fields follow the
        // same pattern as the other requests, with this method's protocol code both in the body
        // and as the call argument.
        BindTelReq bindTelReq = new BindTelReq();
        bindTelReq.setBusinessCode("0001");
        bindTelReq.setDeviceId(DisplayUtils.getDeviceId(this));
        bindTelReq.setOs(Constant.OS);
        bindTelReq.setProtocolCode("100106303");
        List<BindTelReq.DataBean> list = new ArrayList<>();
        BindTelReq.DataBean dataBean = new BindTelReq.DataBean();
        dataBean.setCode(code);
        dataBean.setMobile(tel);
        // The current user id is read through DataUtil and sent as a string, so the server knows
        // which account gets the new number.
        dataBean.setId(String.valueOf(DataUtil.getUserId(this)));
        list.add(dataBean);
        bindTelReq.setData(list);
        WebServiceUtils.callWebService("100106303", JsonUtil.toJson(bindTelReq), new WebServiceUtils.WebServiceCallBack() {

            @Override
            public void callBack(String result) {
                // A null reply returns silently, and a parsed reply whose result is not 0 also
                // leaves the screen open with no message.
                if (result == null) {
                    return;
                }
                LoginResponse loginResponse = new Gson().fromJson(result, LoginResponse.class);
                if (loginResponse != null && loginResponse.getResult() == 0) {
                    // On success the new number is posted on the default EventBus as a PostInfo,
                    // so subscribers can refresh it, before this screen closes.
                    PostInfo postInfo = new PostInfo(tel);
                    EventBus.getDefault().post(postInfo);
                    finish();
                }
            }

        });

    }

    /**
     * Binds a phone number to the wxToken received in the intent, then signs in with the account
     * the server returns.
     */
    private void bindTel(String tel, String code) {
        BindTelReq bindTelReq = new BindTelReq();
        bindTelReq.setBusinessCode("0001");
        bindTelReq.setDeviceId(DisplayUtils.getDeviceId(this));
        bindTelReq.setOs(Constant.OS);
        bindTelReq.setProtocolCode("100105101");
        List<BindTelReq.DataBean> list = new ArrayList<>();
        BindTelReq.DataBean dataBean = new BindTelReq.DataBean();
        dataBean.setCode(code);
        dataBean.setMobile(tel);
        dataBean.setWxToken(wxToken);
        list.add(dataBean);
        bindTelReq.setData(list);
        WebServiceUtils.callWebService("100105101", JsonUtil.toJson(bindTelReq), new WebServiceUtils.WebServiceCallBack() {

            @Override
            public void callBack(String result) {
                if (result == null) {
                    return;
                }
                LoginResponse loginResponse = new Gson().fromJson(result, LoginResponse.class);
                if (loginResponse != null && loginResponse.getResult() == 0) {
                    // Only the first element of the returned data list is used; an empty list
                    // skips storage and navigation but still reaches finish below.
                    List<LoginResponse.DataBean> data = loginResponse.getData();
                    if (data != null && data.size() > 0) {
                        // Profile fields go into shared preferences under Constant keys, ints and
                        // strings through their matching setters, so other screens can read the
                        // signed-in user.
                        LoginResponse.DataBean dataBean = data.get(0);
                        if (dataBean != null) {
                            /**
                             * 存储用户信息
                             */
                            SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.USER_ID, dataBean.getId());
                            SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.icard, dataBean.getIcard());
                            SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.iconUrl, dataBean.getIconUrl());
                            SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.mobile, dataBean.getMobile());
                            SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.name, dataBean.getName());
                            SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.nickname, dataBean.getNickname());
                            SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.token, dataBean.getToken());
                            SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.cell, dataBean.getCell());
                            SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.fid, dataBean.getFid());
                            SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.isMaster, dataBean.getIsMaster());
                            SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.userType, dataBean.getUserType());
                            SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.online, dataBean.getOnline());
                            if (from.equals("modify")) {
                                ToastLogUtils.shortToast(LoginActivity.this, "修改成功");
                            } else {
                                // The IM connection is opened only when the reply carries a
                                // non-empty token.
                                if (!StringUtils.isEmpty(dataBean.getToken())) {
                                    IMHelper.connect(dataBean.getToken());

                                }
                                // A returned mobile goes to MainActivity; without one, this screen
                                // is reopened in bindTel mode with the same wxToken, so the user
                                // is asked again.
                                if (!StringUtils.isEmpty(dataBean.getMobile())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("from", from);
                                    intent.setClass(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("from", "bindTel");
                                    intent.putExtra("wxToken", wxToken);
                                    intent.setClass(LoginActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }

                        } else {
                            ToastLogUtils.shortToast(LoginActivity.this, "获取用户信息失败");
                        }
                    }
                    // Runs for every result of 0, so the screen closes even when the data list was
                    // empty or its first element was null.
                    finish();
                } else {
                    // The server's description is shown when it has one; otherwise a fixed failure
                    // message is shown.
                    if (loginResponse != null && !StringUtils.isEmpty(loginResponse.getDescription())) {
                        ToastLogUtils.shortToast(LoginActivity.this, loginResponse.getDescription());
                    } else {
                        ToastLogUtils.shortToast(LoginActivity.this, "绑定失败");
                    }
                }
            }
        });
    }


    /**
     * Signs in or registers by phone and code, showing a cancelable loading dialog until the reply
     * arrives.
     */
    private void login(String tel, String code) {
        showLoadDialog(true);
        LoginReq loginReq = new LoginReq();
        loginReq.setBusinessCode("0001");
        loginReq.setProtocolCode("100105100");
        loginReq.setDeviceId(DisplayUtils.getDeviceId(this));
        loginReq.setOs(Constant.OS);
        List<LoginReq.DataBean> list = new ArrayList<>();
        LoginReq.DataBean dataBean = new LoginReq.DataBean();
        dataBean.setMobile(tel);
        dataBean.setCode(code);
        list.add(dataBean);
        loginReq.setData(list);
        WebServiceUtils.callWebService("100105100", JsonUtil.toJson(loginReq), new WebServiceUtils.WebServiceCallBack() {

            @Override
            public void callBack(String result) {
                // The dialog is dismissed before anything else, so every reply path hides it,
                // including an empty reply that is otherwise ignored.
                dismissDialog();
                if (!StringUtils.isEmpty(result)) {
                    LoginResponse loginResponse = new Gson().fromJson(result, LoginResponse.class);
                    if (loginResponse != null) {
                        if (loginResponse.getResult() == 0) {
                            List<LoginResponse.DataBean> data = loginResponse.getData();
                            if (data != null && data.size() > 0) {
                                LoginResponse.DataBean dataBean = data.get(0);
                                if (dataBean != null) {
                                    /**
                                     * 存储用户信息
                                     */
                                    SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.USER_ID, dataBean.getId());
                                    SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.icard, dataBean.getIcard());
                                    SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.iconUrl, dataBean.getIconUrl());
                                    SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.mobile, dataBean.getMobile());
                                    SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.name, dataBean.getName());
                                    SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.nickname, dataBean.getNickname());
                                    SharepreferenceUtils.setPrefString(LoginActivity.this, Constant.token, dataBean.getToken());
                                    SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.cell, dataBean.getCell());
                                    SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.fid, dataBean.getFid());
                                    SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.isMaster, dataBean.getIsMaster());
                                    SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.userType, dataBean.getUserType());
                                    SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.online, dataBean.getOnline());
                                    // Unlike bindTel, login also stores the nursery id under
                                    // Constant.nuseryId.
                                    SharepreferenceUtils.setPrefInt(LoginActivity.this, Constant.nuseryId, dataBean.getNurseryId());
                                    if (!StringUtils.isEmpty(dataBean.getToken())) {
                                        IMHelper.connect(dataBean.getToken());
                                    }
                                }
                            }
                            // Any result of 0 opens MainActivity and closes this screen, even when
                            // no user data came back.
                            Intent intent = new Intent();
                            intent.setClass(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // A non-zero result shows the server description as it is, with no
                            // fallback text.
                            ToastLogUtils.shortToast(LoginActivity.this, loginResponse.getDescription());
                        }
                    }
                }
            }
        });
    }


    /**
     * Asks the server to send a code to the given number, tagged with a type id that depends on
     * the mode.
     */
    private void requestTelCode(String tel) {
        TelCodeReq telCodeReq = new TelCodeReq();
        telCodeReq.setBusinessCode("0001");
        telCodeReq.setProtocolCode("100101100");
        telCodeReq.setDeviceId(DisplayUtils.getDeviceId(this));
        telCodeReq.setOs(Constant.OS);
        ArrayList<TelCodeReq.DataBean> list = new ArrayList<>();
        TelCodeReq.DataBean dataBean = new TelCodeReq.DataBean();
        dataBean.setMobile(tel);
        // The mode maps to typeId as follows: "bindTel" gives 5, "modify" gives 4, and any other
        // value gives 2.
        if (from != null && from.equals("bindTel")) {
            dataBean.setTypeId(5);
        } else if (from != null && from.equals("modify")) {
            dataBean.setTypeId(4);
        } else {
            dataBean.setTypeId(2);
        }
        list.add(dataBean);
        telCodeReq.setData(list);
        WebServiceUtils.callWebService("100101100", JsonUtil.toJson(telCodeReq), new WebServiceUtils.WebServiceCallBack() {

            @Override
            public void callBack(String result) {
                // An empty reply shows nothing; otherwise the server description is preferred and
                // fixed success or failure text is used only when it is empty.
                if (!StringUtils.isEmpty(result)) {
                    TelResponse telResponse = new Gson().fromJson(result, TelResponse.class);
                    if (telResponse != null) {
                        if (telResponse.getResult() == 0) {
                            if (!StringUtils.isEmpty(telResponse.getDescription())) {
                                ToastLogUtils.shortToast(LoginActivity.this, telResponse.getDescription());
                            } else {
                                ToastLogUtils.shortToast(LoginActivity.this, "验证码获取成功");
                            }
                        } else {
                            if (!StringUtils.isEmpty(telResponse.getDescription())) {
                                ToastLogUtils.shortToast(LoginActivity.this, telResponse.getDescription());
                            } else {
                                ToastLogUtils.shortToast(LoginActivity.this, "验证码获取失败");
                            }
                        }
                    } else {
                        ToastLogUtils.shortToast(LoginActivity.this, "验证码获取失败");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called directly on the countdown when the screen is destroyed.
        timerCounterUtils.onFinish();
    }

    /**
     * 弹出正在加载框
     */
    public void showLoadDialog(boolean cancelable) {
        // The dialog is created once and reused, so later calls only show it again; if it is
        // already showing, the cancelable flag passed in is ignored.
        if (loadDialog == null) {
            loadDialog = CustomDialog.createDialog(this);
            loadDialog.setCancelable(cancelable);
            loadDialog.show();
        } else if (!loadDialog.isShowing()) {
            loadDialog.show();
            loadDialog.setCancelable(cancelable);
        }
    }

    /**
     * 隐藏正在加载框
     */
    public void dismissDialog() {
        // Dismissal is guarded, so it can be called when the dialog was never created or is
        // already hidden.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }


    private void getWeChatUserInfo() {
    }
}
