/*
 * Drives the phone-number change screen under Robolectric against the AppTest backend. It first
 * checks two input errors that send nothing, then asks for a code for a new number, rejects a
 * wrong code and finally accepts the issued one. The test subscribes itself to EventBus only for
 * the last submit, so the PostInfo the screen posts is captured in posted. At the end the screen,
 * the event and the stored user must all carry the new number.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.model.PostInfo;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ModifyTelActivityTest extends AppTest {
    private static final String NEW_MOBILE = "13900000002";
    /**
     * Mobile from the last PostInfo received; stays null unless the subscription is active when
     * the screen posts.
     */
    private String posted;

    /**
     * EventBus finds this method through the annotation when the test registers itself, and the
     * PostInfo parameter type selects which events reach it.
     */
    @Subscribe
    public void onPostInfo(PostInfo info) {
        posted = info.getMobile();
    }

    /**
     * Scans the smsCodes collection for an entry issued to NEW_MOBILE; returns null when none
     * exists, and the later issued.equals call would then throw.
     */
    private String issuedCode() {
        for (JsonElement code : backend.store.list("smsCodes")) {
            if (NEW_MOBILE.equals(code.getAsJsonObject().get("mobile").getAsString())) {
                return code.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    @Test
    public void changesTheNumberWithTheIssuedCodeOnly() {
        login(1);
        ModifyTelActivity activity = Robolectric.buildActivity(ModifyTelActivity.class).setup().get();
        EditText tel = activity.findViewById(R.id.et_tel);
        EditText code = activity.findViewById(R.id.et_login_msg);

        activity.findViewById(R.id.et_getcode).performClick();
        assertEquals("请输入手机号", lastToast());
        tel.setText("1390000");
        activity.findViewById(R.id.et_getcode).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        // Both rejected attempts are refused before any request is made.
        assertTrue(backend.received().isEmpty());

        tel.setText(NEW_MOBILE);
        activity.findViewById(R.id.et_getcode).performClick();
        // The code request is asynchronous, so the test waits for the success toast before it
        // reads the stored code.
        waitFor(() -> "验证码获取成功".equals(lastToast()));
        String issued = issuedCode();
        // get(0) is this code because it is the only one issued in the test; typeId 4 is the value
        // the screen sent with the request.
        assertEquals(4, backend.store.list("smsCodes").get(0).getAsJsonObject().get("typeId").getAsInt());

        // Types a code that must differ from the issued one: if the backend issued 123456 it types
        // 654321, otherwise 123456.
        code.setText(issued.equals("123456") ? "654321" : "123456");
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(activity.isFinishing());

        // Registered only around the correct submit, so posted can only come from it; finally
        // unregisters even if waitFor fails, because the default bus is a shared singleton.
        EventBus.getDefault().register(this);
        try {
            code.setText(issued);
            activity.findViewById(R.id.tv_login).performClick();
            waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("变更成功", lastToast());
        assertEquals(NEW_MOBILE, posted);
        // The change reached the backend too, not only the local event.
        assertEquals(NEW_MOBILE, backend.store.find("users", "id", 1).get("mobile").getAsString());
    }
}
