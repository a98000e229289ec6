/*
 * Exercises the profile editing screen for user 1. The first test picks an avatar in the gallery,
 * types a nickname and picks a role from the list that the role field opens. It then checks the
 * saved values in the backend store and in shared preferences, and the exact order of requests.
 * The second test makes the 105101201 request throw and checks that the loading dialog is closed.
 * Both grant picture access before the screen is built, and pickInGallery from AppTest answers the
 * gallery pick.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ModifyUserInfoActivityTest extends AppTest {

    @Test
    public void savesAvatarNicknameAndRoleInOneChain() throws Exception {
        login(1);
        Context context = RuntimeEnvironment.getApplication();
        grantPictures();
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();

        // avatar: picked in the gallery
        activity.findViewById(R.id.rl_user_avata).performClick();
        pickInGallery(activity, 1);

        // nickname typed, role picked from the list the role opens (the user is 妈妈)
        ((EditText) activity.findViewById(R.id.et_modify_nickname)).setText("小雨爸爸");
        activity.findViewById(R.id.tvRole).performClick();
        ListView roles = activity.findViewById(R.id.nlv_choose_roles);
        assertEquals(View.VISIBLE, roles.getVisibility());
        // A null view is enough for performItemClick to run the list's item listener; row 0 is 爸爸,
        // as the next line checks.
        roles.performItemClick(null, 0, 0);
        assertEquals("爸爸", ((TextView) activity.findViewById(R.id.tvRole)).getText().toString());

        activity.findViewById(R.id.tv_ensure_modify).performClick();
        waitFor(activity::isFinishing);
        assertEquals("修改成功", lastToast());
        // The chain is sequential: 105101201 comes first and the three other requests follow in
        // this order. Any reordering, missing or extra request fails this list comparison.
        assertEquals(Arrays.asList("105101201", "100107302", "100107301", "100107303"), backend.received());
        JsonObject user = backend.store.find("users", "id", 1);
        String iconUrl = user.get("iconUrl").getAsString();
        // The stored icon URL points into the backend's pics path, so the saved avatar is the
        // uploaded picture and not a local file.
        assertTrue(iconUrl, iconUrl.startsWith(backend.url() + "pics/"));
        assertEquals("小雨爸爸", user.get("nickname").getAsString());
        // Choosing 爸爸 stores cell 1.
        assertEquals(1, user.get("cell").getAsInt());
        // The same three values must also be written to shared preferences, not only sent to the
        // backend.
        assertEquals(iconUrl, SharepreferenceUtils.getPrefString(context, Constant.iconUrl, ""));
        assertEquals("小雨爸爸", SharepreferenceUtils.getPrefString(context, Constant.nickname, ""));
        assertEquals(1, SharepreferenceUtils.getPrefInt(context, Constant.cell, 0));
    }

    @Test
    public void anUploadWithNoAnswerClosesTheLoadingDialog() throws Exception {
        login(1);
        grantPictures();
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        activity.findViewById(R.id.rl_user_avata).performClick();
        pickInGallery(activity, 1);
        // From here on the 105101201 handler throws, so the upload gets no usable answer.
        backend.on("105101201", (request, store) -> {
            throw new RuntimeException("upload down");
        });
        activity.findViewById(R.id.tv_ensure_modify).performClick();
        // Waits until the backend has seen the upload, then checks that the dialog shown for the
        // save was dismissed.
        waitFor(() -> backend.received().contains("105101201"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
