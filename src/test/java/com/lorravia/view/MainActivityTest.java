/*
 * Checks the main screen: the tab buttons switch pager pages, a tap on the mine tab with no user
 * (id -1) opens the login chooser for a result and closes the main screen whatever it answers, a
 * blocked account is logged out once the screen resumes, and a second back press exits. Screens
 * come from launch, so they are destroyed after each test.
 */
package com.lorravia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.view.mine.LoginChooseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Counts the BROAD_CHANGE_PAGER broadcasts the test's receiver gets.
     */
    private int pagerChanges;

    /** The next screen the activity started (the courses tab's location permission request is no screen). */
    private static ShadowActivity.IntentForResult nextScreen(Activity activity) {
        ShadowActivity.IntentForResult started;
        // Each call takes the next started intent off the queue, so intents without a component,
        // such as the permission request, are consumed and skipped.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.intent.getComponent() == null);
        return started;
    }

    @Test
    public void theTabsChangePagesForAUserAndSendALoggedOutTapToTheChooser() {
        login(1);
        MainActivity main = launch(MainActivity.class).get();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pagerChanges++;
            }
        }, new IntentFilter(Constant.BROAD_CHANGE_PAGER));
        ViewPager pages = main.findViewById(R.id.home_vp);
        // rb_community is expected to select page 2 and rb_course page 0; exactly one pager-change
        // broadcast is expected across the two taps, because waitFor checks for a count of 1.
        main.findViewById(R.id.rb_community).performClick();
        assertEquals(2, pages.getCurrentItem());
        main.findViewById(R.id.rb_course).performClick();
        assertEquals(0, pages.getCurrentItem());
        waitFor(() -> pagerChanges == 1);

        // Setting the user id to -1 logs the user out; the blocked-account test shows the same -1
        // through DataUtil.getUserId.
        SharepreferenceUtils.setPrefInt(app, Constant.USER_ID, -1);
        main.findViewById(R.id.rb_mine).performClick();
        assertEquals(0, pages.getCurrentItem());
        ShadowActivity.IntentForResult chooser = nextScreen(main);
        assertEquals(LoginChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The chooser is started for a result with request code 102, so its answer comes back to
        // the main screen's result handling.
        assertEquals(102, chooser.requestCode);
        // whatever the chooser answers, the main screen closes (the login opens a new one)
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBlockedAccountIsLoggedOutOnResume() {
        // User 4 is expected to be blocked in the backend's data, so on resume the app shows
        // account_stop_login, resets the id to -1 and the token to empty, opens the chooser and
        // finishes.
        login(4);
        MainActivity main = launch(MainActivity.class).get();
        waitFor(main::isFinishing);
        assertEquals(app.getString(R.string.account_stop_login), lastToast());
        assertEquals(-1, DataUtil.getUserId(app));
        assertEquals("", SharepreferenceUtils.getPrefString(app, Constant.token, null));
        assertEquals(LoginChooseActivity.class.getName(), nextScreen(main).intent.getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() {
        login(1);
        MainActivity main = launch(MainActivity.class).get();
        // TOUCH_TIME is static and so carries over between tests; resetting it to 0 makes the
        // first press only show the toast, and the press right after it finishes the screen.
        Constant.TOUCH_TIME = 0;
        main.onBackPressed();
        assertEquals(app.getString(R.string.mainActivity_back), lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
