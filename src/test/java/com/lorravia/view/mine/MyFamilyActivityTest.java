/*
 * Tests the family screen, which takes its default baby from the defaultentity extra. With a baby,
 * it fills the family slots from the 100112102 request and invites for an empty slot through the
 * WeChat SDK. It also drops a member answer that arrives after the screen was destroyed. With no
 * baby it asks for nothing and sends nothing. BabyDetailActivityTest.baby builds the baby from the
 * backend store.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.model.BabyEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import backend.Store;

public class MyFamilyActivityTest extends AppTest {

    /**
     * Builds and sets up the screen with the given baby as the defaultentity extra; null goes in
     * as is.
     */
    private static MyFamilyActivity open(BabyEntity defaultBaby) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFamilyActivity.class).putExtra("defaultentity", defaultBaby);
        return Robolectric.buildActivity(MyFamilyActivity.class, intent).setup().get();
    }

    private static String text(MyFamilyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fillsTheFamilyAndInvitesToAnEmptySlotThroughWeChat() {
        login(1);
        Application app = RuntimeEnvironment.getApplication();
        // keeps the WeChat SDK's share-rule check off WeChat's servers: without the permission it skips it
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Removes only INTERNET from the app's requested permissions and keeps the rest.
        info.requestedPermissions = Arrays.stream(info.requestedPermissions).filter(p -> !p.equals(Manifest.permission.INTERNET)).toArray(String[]::new);
        MyFamilyActivity activity = open(BabyDetailActivityTest.baby(backend, 1));
        assertEquals("妈妈", text(activity, R.id.tv_cell));
        // Members load asynchronously, so the test waits on slot 01 before reading the others.
        waitFor(() -> text(activity, R.id.tvInvitation01).equals("爸爸"));
        assertEquals("妈妈", text(activity, R.id.tvInvitation02));
        assertEquals("奶奶", text(activity, R.id.tvInvitation04));
        // Slot 03 has no member, so it shows an invitation label instead of a role.
        assertEquals("邀请爷爷", text(activity, R.id.tvInvitation03));
        // Filled slot 01 has no click listener, while empty slot 03 is clicked below.
        assertFalse(activity.findViewById(R.id.ivFamily01).hasOnClickListeners());

        activity.findViewById(R.id.ivFamily03).performClick();
        // the SDK hands the request to WeChat's entry screen (WeChat itself is not on the device)
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", toWeChat.getComponent().getClassName());
        assertEquals("weixin://sendreq?appid=YOUR_WECHAT_APP_ID", toWeChat.getStringExtra("_mmessage_content"));
        // The shared link carries user 1, child 1 and a typeId.
        assertEquals("http://www.share-host.example:8083/edmanage/recruit/shareBand.jsp?userId=1&childId=1&typeId=3",
                toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("邀请您一起关注宝宝成长", toWeChat.getStringExtra("_wxobject_description"));
    }

    @Test
    public void membersThatArriveAfterThePageWasLeftAreDropped() {
        login(1);
        // Gives the first member an icon URL on the backend, so the late answer carries a picture
        // as well.
        backend.store.list("family").get(0).getAsJsonObject().addProperty("iconUrl", backend.url() + "pics/1.png");
        CountDownLatch left = new CountDownLatch(1);
        // Blocks the members request on the backend's handler until the screen has been destroyed.
        backend.on("100112102", (request, store) -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return Store.ok(store.list("family"));
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFamilyActivity.class).putExtra("defaultentity", BabyDetailActivityTest.baby(backend, 1));
        Robolectric.buildActivity(MyFamilyActivity.class, intent).setup().pause().stop().destroy();
        left.countDown();
        waitFor(() -> true); // the answer lands on the destroyed page
        // The members request is the only one the backend saw.
        assertEquals(Arrays.asList("100112102"), backend.received());
    }

    @Test
    public void withoutADefaultBabyNothingIsAskedOrSent() {
        login(1);
        // Without a baby the page still shows the user's own role.
        MyFamilyActivity activity = open(null);
        assertEquals("妈妈", text(activity, R.id.tv_cell));
        activity.findViewById(R.id.ivFamily01).performClick();
        waitFor(() -> true);
        // Clicking slot 01 starts no activity and sends no request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(backend.received().isEmpty());
    }
}
