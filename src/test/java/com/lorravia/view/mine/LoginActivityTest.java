/*
 * Tests the phone login screen in its two modes, which the from extra selects. chooseLogin titles
 * the screen for login or registration. bindTel binds a number to a WeChat account whose token
 * comes in wxToken. Both flows ask for a code, read it back from the backend's smsCodes list and
 * submit it, ending with the main screen started and the session saved in shared preferences. The
 * first flow also walks each refusal in turn: no number, a short number, no agreement, no code and
 * a wrong code.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Phone login / register (from the chooser) and binding a phone to a WeChat account. */
public class LoginActivityTest extends AppTest {
    /**
     * Application context for reading the saved session after the login screen has finished.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static LoginActivity open(Intent extras) {
        // setClass keeps the caller's extras and points the intent at LoginActivity.
        Intent intent = extras.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /** The code the stand-in sent to the number (and printed), once it has one. */
    private String issuedCode(String mobile, int typeId) {
        // A one-element array lets the lambda hand the code out, since captured locals must be
        // effectively final.
        String[] code = new String[1];
        waitFor(() -> {
            for (JsonElement issued : backend.store.list("smsCodes")) {
                // If the number has several codes, the last one listed wins. Each must carry the
                // typeId the caller expects: 2 for login, 5 for binding.
                if (issued.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                    assertEquals(typeId, issued.getAsJsonObject().get("typeId").getAsInt());
                    code[0] = issued.getAsJsonObject().get("code").getAsString();
                }
            }
            // Keeps polling until a code for the number appears.
            return code[0] != null;
        });
        return code[0];
    }

    @Test
    public void logsInWithTheIssuedCodeAndOpensTheMainScreen() {
        LoginActivity login = open(new Intent().putExtra("from", "chooseLogin"));
        assertEquals("登录/注册", ((TextView) login.findViewById(R.id.tv_title_login)).getText().toString());
        login.findViewById(R.id.et_getcode).performClick();
        assertEquals("请输入手机号", lastToast());
        // 1380000 has 7 digits and is refused as malformed; the 11-digit number below passes.
        type(login, R.id.et_tel, "1380000");
        login.findViewById(R.id.et_getcode).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        type(login, R.id.et_tel, "13800000001");
        login.findViewById(R.id.et_getcode).performClick();
        String code = issuedCode("13800000001", 2);
        waitFor(() -> "成功".equals(lastToast()));

        login.findViewById(R.id.tv_login).performClick();
        // The agreement is checked before the code.
        assertEquals("请阅读并同意用户协议", lastToast());
        // the agreement, read and agreed to, ticks the box
        login.findViewById(R.id.tv_user_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_submit).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.cb_login_check)).isChecked());
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请获取验证码", lastToast());
        // Uses a six-digit code sure to differ from the issued one, so the wrong-code path always
        // runs.
        type(login, R.id.et_login_msg, code.equals("000000") ? "000001" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A wrong code keeps the screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_msg, code);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // User 1's id, nickname, token and nursery are saved to shared preferences.
        assertEquals(1, DataUtil.getUserId(app));
        assertEquals("小雨妈妈", SharepreferenceUtils.getPrefString(app, Constant.nickname, ""));
        assertEquals("token-user-1", SharepreferenceUtils.getPrefString(app, Constant.token, ""));
        assertEquals(1, SharepreferenceUtils.getPrefInt(app, Constant.nuseryId, 0));
    }

    @Test
    public void bindsANumberToTheWeChatAccount() {
        LoginActivity bind = open(new Intent().putExtra("from", "bindTel").putExtra("wxToken", "wx-union-9"));
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_title_login)).getText().toString());
        type(bind, R.id.et_tel, "13900000009");
        bind.findViewById(R.id.et_getcode).performClick();
        type(bind, R.id.et_login_msg, issuedCode("13900000009", 5));
        bind.findViewById(R.id.tv_login).performClick();
        waitFor(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        int userId = DataUtil.getUserId(app);
        // The logged-in user's backend row now holds the WeChat token passed in wxToken.
        assertEquals("wx-union-9", backend.store.find("users", "id", userId).get("wxToken").getAsString());
        assertEquals("13900000009", SharepreferenceUtils.getPrefString(app, Constant.mobile, ""));
    }
}
