/*
 * Receives the results of WeChat login and share requests and turns a successful login into an app
 * session. onCreate hands the launching intent to the WeChat SDK, which calls onReq or onResp on
 * this activity. For a login, onResp trades the authorization code for an access token,
 * verifyToken fetches the WeChat profile, and requestUserInfo sends the unionid to the app's web
 * service. A found account has its fields saved to shared preferences, opens the IM connection and
 * leads to the main screen or to phone binding. The asynchronous callbacks run one after another,
 * share wxToken, and most failure branches finish the activity.
 */
package com.lorravia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.lorravia.R;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.IMHelper;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.EventExit;
import com.lorravia.model.WechatUserInfo;
import com.lorravia.model.request.GetinfoFromWXtokenReq;
import com.lorravia.model.request.UserInfoReq;
import com.lorravia.model.response.GetTokenResponse;
import com.lorravia.model.response.LoginResponse;
import com.lorravia.view.MainActivity;
import com.lorravia.view.mine.LoginActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private IWXAPI api;
    private Button gotoBtn, regBtn, launchBtn, checkBtn, payBtn, favButton;
    /**
     * Set from the WeChat unionid in requestUserInfo and passed to LoginActivity as the wxToken
     * extra together with from=bindTel.
     */
    private String wxToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent decodes the intent that started this activity and dispatches it to onReq or
        // onResp of this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat only get a toast; both known command types do nothing, and
        // the activity is not finished here.
        ToastLogUtils.longToast(this,"请求参数："+"onReq");
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:

                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:

                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode picks the outcome; within the success case, the response type tells a login
        // (COMMAND_SENDAUTH) apart from a share (COMMAND_SENDMESSAGE_TO_WX).
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    final String code = ((SendAuth.Resp)resp).code;
                    // An empty authorization code returns without calling finish, so the activity
                    // stays open.
                    if (StringUtils.isEmpty(code)) {
                        return;
                    }
                    StringBuffer stringBuffer = new StringBuffer();
                    // Builds the OAuth2 access_token URL on the base from Constant.wxApi(),
                    // exchanging the app id, app secret and one-time code for an access token and
                    // openid with grant_type=authorization_code.
                    stringBuffer.append(Constant.wxApi() + "sns/oauth2/access_token?");
                    stringBuffer.append("appid=").append("YOUR_WECHAT_APP_ID");
                    stringBuffer.append("&secret=").append("YOUR_WECHAT_APP_SECRET");
                    stringBuffer.append("&code=").append(code);
                    stringBuffer.append("&grant_type=authorization_code");
                    // The request is asynchronous; the activity stays open until a callback
                    // finishes it or passes control on to verifyToken.
                    HttpRequest.get(stringBuffer.toString(), new BaseHttpRequestCallback<GetTokenResponse>() {
                        @Override
                        protected void onSuccess(GetTokenResponse getTokenResponse) {
                            super.onSuccess(getTokenResponse);
                            // A missing response or token ends the flow here; otherwise the token
                            // and openid are both passed on for the profile request.
                            if (null==getTokenResponse||getTokenResponse.getAccess_token()==null){
                                finish();
                                return;
                            }
                            verifyToken(getTokenResponse.getAccess_token(),getTokenResponse.getOpenid());
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                            // The code and message are joined with no separator, so errorCode 404
                            // with msg "Not Found" shows "result:404Not Found".
                            ToastLogUtils.longToast(WXEntryActivity.this,"result:"+errorCode+msg);
                            finish();
                        }

                    });

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastLogUtils.longToast(this,"分享成功");
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel and denial are handled the same way: a toast only for shares, then finish
                // for both logins and shares.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastLogUtils.longToast(this,"分享取消");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastLogUtils.longToast(this,"分享取消");
                }
                finish();
                break;
            // Any other error code finishes the activity without a message.
            default:
                finish();
                break;
        }

    }
    //获取微信用户信息
    private void verifyToken(String accessToken, String openid){
        // An empty token does nothing and, unlike the other failures, leaves the activity open.
        if(!StringUtils.isEmpty(accessToken)){
            //组装获取用户信息的url
            StringBuffer stringBuilder = new StringBuffer();
            // Queries sns/userinfo with the token and openid; the WechatUserInfo returned supplies
            // the unionid, openid, nickname and head image used later.
            stringBuilder.append(Constant.wxApi() + "sns/userinfo?");
            stringBuilder.append("access_token=").append(accessToken);
            stringBuilder.append("&openid=").append(openid);

            HttpRequest.get(stringBuilder.toString(), new BaseHttpRequestCallback<WechatUserInfo>() {
                @Override
                protected void onSuccess(WechatUserInfo wechatUserInfo) {
                    super.onSuccess(wechatUserInfo);
                    // The unionid is the key sent to the app's web service, so a profile without
                    // one stops the login here.
                    if(wechatUserInfo == null || wechatUserInfo.getUnionid() == null){
                        finish();
                        return;
                    }
                    requestUserInfo(wechatUserInfo);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    ToastLogUtils.longToast(WXEntryActivity.this, "result:" + errorCode + msg);
                    finish();
                }
            });
        }
    }

    private void requestUserInfo(final WechatUserInfo wechatUserInfo) {
        if(!StringUtils.isEmpty(wechatUserInfo.getUnionid())){
            // wxToken is set before the call because both bindTel hand-offs inside the callback
            // read it.
            wxToken  = wechatUserInfo.getUnionid();
            GetinfoFromWXtokenReq req = new GetinfoFromWXtokenReq();
            // The request carries a business code, device id, OS and protocol code, plus a
            // one-element data list holding the unionid as wxToken; the same protocol code also
            // names the web service call.
            req.setBusinessCode("0001");
            req.setDeviceId(DisplayUtils.getDeviceId(this));
            req.setOs(Constant.OS);
            req.setProtocolCode("100105103");
            List<GetinfoFromWXtokenReq.DataBean> dataBeans = new ArrayList<>();
            GetinfoFromWXtokenReq.DataBean dataBean = new GetinfoFromWXtokenReq.DataBean();
            dataBean.setWxToken(wxToken);
            dataBeans.add(dataBean);
            req.setData(dataBeans);
            WebServiceUtils.callWebService("100105103", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    // A null result, or a body that Gson maps to null, ends the flow without a
                    // message.
                    if (result == null) {
                        finish();
                        return;
                    }
                    LoginResponse loginResponse = new Gson().fromJson(result, LoginResponse.class);
                    if (loginResponse == null) {
                        finish();
                        return;
                    }

                    // Result 0 carries the account in data, -1 sends the user to LoginActivity to
                    // bind a phone number, and any other value just finishes.
                    switch (loginResponse.getResult()){
                        case 0:
                            List<LoginResponse.DataBean> data = loginResponse.getData();
                            LoginResponse.DataBean dataBean = null;
                            // Only the first entry of data is used; a null or empty list finishes.
                            if (data != null&&data.size()>0) {
                                dataBean = data.get(0);
                            }else {
                                finish();
                                return;
                            }
                            // When getLahei() returns 1, the account_stop_login message is shown
                            // and nothing is stored, but the activity still finishes below.
                            if (dataBean.getLahei()==1){
                                ToastLogUtils.shortToast(WXEntryActivity.this,WXEntryActivity.this.getResources().getString(R.string.account_stop_login));
                            }else {
                                if (dataBean!=null){
                                    // The user id is stored before the avatar and nickname uploads
                                    // below, and those uploads take their id from
                                    // DataUtil.getUserId.
                                    SharepreferenceUtils.setPrefInt(WXEntryActivity.this, Constant.USER_ID, dataBean.getId());
                                    SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.icard, dataBean.getIcard());
                                    // If the server has no avatar, the WeChat head image is stored
                                    // locally and also uploaded through modifyUserAvata; the
                                    // nickname below uses the same fallback.
                                    if (StringUtils.isEmpty(dataBean.getIconUrl())) {
                                        SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.iconUrl, wechatUserInfo.getHeadimgurl());
                                        modifyUserAvata(wechatUserInfo.getHeadimgurl());
                                    } else {
                                        SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.iconUrl, dataBean.getIconUrl());
                                    }
                                    SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.mobile, dataBean.getMobile());
                                    SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.name, dataBean.getName());

                                    if (StringUtils.isEmpty(dataBean.getNickname())) {
                                        SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.nickname, wechatUserInfo.getNickname());
                                        modifyNickNamse(wechatUserInfo.getNickname());
                                    } else {
                                        SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.nickname, dataBean.getNickname());
                                    }

                                    // This token is also the one used for the IM connection just
                                    // below.
                                    SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.token, dataBean.getToken());
                                    SharepreferenceUtils.setPrefInt(WXEntryActivity.this, Constant.cell, dataBean.getCell());
                                    SharepreferenceUtils.setPrefInt(WXEntryActivity.this, Constant.fid, dataBean.getFid());
                                    SharepreferenceUtils.setPrefInt(WXEntryActivity.this, Constant.isMaster, dataBean.getIsMaster());
                                    SharepreferenceUtils.setPrefInt(WXEntryActivity.this, Constant.userType, dataBean.getUserType());
                                    SharepreferenceUtils.setPrefInt(WXEntryActivity.this, Constant.online, dataBean.getOnline());
                                    // The openid saved here comes from the WeChat profile, not
                                    // from the server response.
                                    SharepreferenceUtils.setPrefString(WXEntryActivity.this, Constant.openid, wechatUserInfo.getOpenid());

                                    //连接IM服务
                                    if (!StringUtils.isEmpty(dataBean.getToken())) {
                                        // Runs only with a non-empty token; the login continues
                                        // either way.
                                        IMHelper.connect(dataBean.getToken());
                                    }

                                    // A stored mobile number completes the login: MainActivity
                                    // opens and an EventExit with closeChooseActivity set is
                                    // posted on the default EventBus. Without a number,
                                    // LoginActivity opens with from=bindTel and the unionid as
                                    // wxToken.
                                    if (!StringUtils.isEmpty(dataBean.getMobile())){
                                        Intent intent = new Intent();
                                        intent.setClass(WXEntryActivity.this, MainActivity.class);
                                        startActivity(intent);

                                        EventExit eventExit = new EventExit();
                                        eventExit.setCloseChooseActivity(true);
                                        EventBus.getDefault().post(eventExit);

                                    }else{
                                        Intent intent = new Intent();
                                        intent.putExtra("from", "bindTel");
                                        intent.putExtra("wxToken", wxToken);
                                        intent.setClass(WXEntryActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                            // Reached by the blocked, logged-in and phone-binding outcomes alike,
                            // so every result-0 path ends with this activity finished.
                            finish();
                            break;

                        case -1:
                            // Same bindTel hand-off as the no-mobile branch, but nothing is
                            // written to preferences first.
                            Intent intent = new Intent();
                            intent.putExtra("from", "bindTel");
                            intent.putExtra("wxToken",wxToken);
                            intent.setClass(WXEntryActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;

                        default:
                            finish();
                            break;
                    }
                }
            });
        }else{
            // An empty unionid finishes without sending any request.
            finish();
        }
    }

    /**
     * 上传昵称
     * @param nickname
     */
    private void modifyNickNamse(String nickname) {
        // Sends the WeChat nickname to the server under protocol 100107301 for the stored user id;
        // the reply is only logged and does not affect the login flow.
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setProtocolCode("100107301");
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        userInfoReq.setOs(Constant.OS);
        List<UserInfoReq.DataBean> dataBeanList = new ArrayList<>();
        UserInfoReq.DataBean dataBean = new UserInfoReq.DataBean();
        dataBean.setId(DataUtil.getUserId(this));
        dataBean.setNickname(nickname);
        dataBeanList.add(dataBean);
        userInfoReq.setData(dataBeanList);

        WebServiceUtils.callWebService("100107301", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack(){
            @Override
            public void callBack(String result) {
                // A null result or body is ignored; only result 0 is logged, and any other result
                // passes silently.
                if (result == null) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getResult() == 0) {
                    Log.i("MainActivity", "callBack: 修改成功 line199");
                }
            }
        });
    }

    /**
     * 上传头像
     * @param iconUrl
     */
    private void modifyUserAvata(String iconUrl) {
        // Built the same way as the nickname upload, but with protocol 100107302 and the iconUrl
        // field instead of the nickname.
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setProtocolCode("100107302");
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        userInfoReq.setOs(Constant.OS);
        List<UserInfoReq.DataBean> dataBeanList = new ArrayList<>();
        UserInfoReq.DataBean dataBean = new UserInfoReq.DataBean();
        dataBean.setId(DataUtil.getUserId(this));
        dataBean.setIconUrl(iconUrl);
        dataBeanList.add(dataBean);
        userInfoReq.setData(dataBeanList);

        WebServiceUtils.callWebService("100107302", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack(){
            @Override
            public void callBack(String result) {
                if (result == null) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                // Unlike the nickname upload, failure and an unparsed body are logged as well as
                // success.
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    Log.i("MainActivity", "callBack: 修改成功");
                } else{
                    Log.i("MainActivity", "callBack: 修改失败");
                }
            }
        });
    }

}
