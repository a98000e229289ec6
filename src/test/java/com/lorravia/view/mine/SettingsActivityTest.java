/*
 * Tests the settings screen: it shows the account number, app version and cache size, and clears
 * the cache after a confirm dialog. It also checks for a new version, opens the about and
 * number-change pages, and shows a changed number after a pause and resume. The second test logs
 * out through the confirm dialog and checks that both the settings and the main screen finish.
 * confirm presses the submit button of the latest dialog, so it must come after the click that
 * opened that dialog.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.model.PostInfo;
import com.lorravia.view.MainActivity;
import com.lorravia.view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsActivityTest extends AppTest {
    /**
     * Application context, used for the cache directory and to read the stored user id.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_submit).performClick();
    }

    @Test
    public void showsTheAccountClearsTheCacheAndOpensItsPages() throws Exception {
        login(1);
        try (FileOutputStream cached = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            // Writes 512 KiB, which the screen shows as 0.50MB: 524288 / 1048576 = 0.5.
            cached.write(new byte[512 * 1024]);
        }
        // Kept as a controller so the screen can be paused and resumed later.
        ActivityController<SettingsActivity> controller = launch(SettingsActivity.class);
        SettingsActivity settings = controller.get();
        assertEquals("设置", text(settings, R.id.title_tv));
        assertEquals("13800000001", text(settings, R.id.tv_user_tel));
        assertEquals("1.0", text(settings, R.id.tv_new_version));
        assertEquals("0.50MB", text(settings, R.id.tv_cache_count));

        settings.findViewById(R.id.rl_clean_cache).performClick();
        confirm();
        assertEquals("清除成功", lastToast());
        assertEquals("0MB", text(settings, R.id.tv_cache_count));
        // Clearing empties the cache directory itself, not only the figure on screen.
        assertEquals(0, app.getCacheDir().listFiles().length);

        settings.findViewById(R.id.rl_check_new_version).performClick();
        // The version check answers asynchronously, in a dialog message rather than a toast.
        waitFor(() -> "已是最新版本！".equals(String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_msg)).getText())));

        settings.findViewById(R.id.rl_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        settings.findViewById(R.id.rl_user_msg).performClick();
        assertEquals(ModifyTelActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // the number changed on the change screen is shown when the settings come back
        backend.store.find("users", "id", 1).addProperty("mobile", "13900000001");
        EventBus.getDefault().post(new PostInfo("13900000001"));
        controller.pause().resume();
        waitFor(() -> text(settings, R.id.tv_user_tel).equals("13900000001"));
    }

    @Test
    public void logsOutAndClosesTheMainScreen() {
        login(1);
        MainActivity main = launch(MainActivity.class).get();
        SettingsActivity settings = launch(SettingsActivity.class).get();
        settings.findViewById(R.id.tv_login_out).performClick();
        // The first click only shows the confirm dialog; nothing has finished yet.
        assertEquals("您确定要退出登录吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_msg)).getText().toString());
        assertFalse(main.isFinishing());
        confirm();
        // After logout getUserId gives -1.
        assertEquals(-1, DataUtil.getUserId(app));
        assertEquals(LoginChooseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Logout also finishes the main screen that was launched first.
        assertTrue(main.isFinishing());
    }
}
