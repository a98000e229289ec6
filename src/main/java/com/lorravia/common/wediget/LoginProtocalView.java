package com.lorravia.common.wediget;

import android.content.Context;

/**
 * The user agreement shown from the login screen: agreeing calls the submit listener, declining
 * the cancel listener; either closes it.
 */
public class LoginProtocalView extends TipsMsgDialog {
    private static final String AGREEMENT = "欢迎注册使用本应用。\n"
            + "1. 您以手机号注册并登录，请妥善保管验证码，勿转告他人。\n"
            + "2. 您发布的文字与图片须真实合法，不得侵犯他人权益。\n"
            + "3. 我们仅为提供服务使用您的手机号、昵称与头像，未经您同意不向第三方提供。";

    public interface SubmitListener {
        void onClick();
    }

    public interface CancelListener {
        void onClick();
    }

    public LoginProtocalView(Context context, SubmitListener submitListener, CancelListener cancelListener) {
        super(context, "用户协议", AGREEMENT, submitListener::onClick, cancelListener::onClick);
        setSubmitBtnName("同意");
        setCanclBtnName("不同意");
    }
}
