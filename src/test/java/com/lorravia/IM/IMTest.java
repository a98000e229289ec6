/*
 * Checks the instant-messaging glue: connecting with the token a login stores, answering group
 * info from the stored group id and name, filling the IM user cache from the backend, refusing an
 * empty token, and closing open screens on the connect broadcast. waitFor runs the main looper
 * until no request is in flight, so cached user info can be asserted once the answers have been
 * handled.
 */
package com.lorravia.IM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorravia.AppTest;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.IMHelper;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.view.course.CourseDetailActivity;
import com.lorravia.view.mine.SuggestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class IMTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void connectsWithTheStoredTokenAndAnswersGroupAndUserInfo() {
        login(1);
        // The token is read back from preferences rather than written out, so the test also covers
        // what login(1) stored.
        IMHelper.connect(SharepreferenceUtils.getPrefString(app, Constant.token, ""));
        assertEquals("token-user-1", RongIM.getConnectedToken());

        SharepreferenceUtils.setPrefInt(app, Constant.intoGroupId, 1);
        SharepreferenceUtils.setPrefString(app, Constant.intoGroupName, "小一班");
        // Group info is expected only for the id stored as intoGroupId; asking for 2 while 1 is
        // stored gives null.
        Group group = new IMAPPContext(app).getGroupInfo("1");
        assertEquals("1", group.getId());
        assertEquals("小一班", group.getName());
        assertNull(new IMAPPContext(app).getGroupInfo("2"));

        // init fetches user info asynchronously, and waitFor keeps idling until the cache holds
        // user 3, after which user 2 is expected to be cached too.
        IMAppUserContext.init(app);
        waitFor(() -> RongIM.getInstance().getUserInfoFromCache("3") != null);
        assertEquals("陈老师", RongIM.getInstance().getUserInfoFromCache("3").getName());
        assertEquals("豆豆爸爸", RongIM.getInstance().getUserInfoFromCache("2").getName());
        // a teacher outside the class's member list is asked for by id
        new IMAppUserContext(app).getUserInfo("5");
        waitFor(() -> RongIM.getInstance().getUserInfoFromCache("5") != null);
        assertEquals("刘老师", RongIM.getInstance().getUserInfoFromCache("5").getName());
    }

    @Test
    public void anEmptyTokenIsRefused() {
        // Logging out first clears any token still connected, so the null below can come only from
        // refusing the empty token.
        RongIM.getInstance().logout();
        IMHelper.connect("");
        assertNull(RongIM.getConnectedToken());
    }

    @Test
    public void theImConnectBroadcastClosesTheOpenScreens() {
        login(1);
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class).setup().get();

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Constant.BROAD_IM_CONNECT));
        // LocalBroadcastManager delivers through the main looper, so finishing can only be seen
        // after the looper runs, hence waitFor rather than an immediate check.
        waitFor(() -> suggest.isFinishing() && detail.isFinishing());
        assertTrue(suggest.isFinishing());
    }
}
