/*
 * Drives the post detail screen against the test backend and checks both what it shows and what it
 * writes back to the backend's store. Each case logs in as user 1 and then acts by clicking views.
 * It polls with waitFor until the asynchronous reply appears on screen, and reads stored records
 * back through likesOf. The event the screen posts as it closes is caught by registering the test
 * itself on the default EventBus.
 */
package com.lorravia.view.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;
import com.lorravia.model.EventListRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class CommentDetailActivityTest extends AppTest {
    /**
     * Set by onRefresh only while the test is registered on the bus, so it stays null otherwise.
     */
    private EventListRefresh event;

    @Subscribe
    public void onRefresh(EventListRefresh refresh) {
        event = refresh;
    }

    /**
     * Returning only once the post text is non-empty makes the loaded post a precondition for
     * every caller, so the header fields need no wait of their own.
     */
    private ActivityController<CommentDetailActivity> open(int postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("id", postId);
        ActivityController<CommentDetailActivity> controller = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup();
        waitFor(() -> ((TextView) controller.get().findViewById(R.id.tv_detail_content)).length() > 0);
        return controller;
    }

    private static String text(CommentDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the liker list of the record with that id in the named store list, so a like can be
     * checked where the backend kept it as well as on screen.
     */
    private JsonArray likesOf(String list, int id) {
        return backend.store.find(list, "id", id).getAsJsonArray("fabulousUsers");
    }

    @Test
    public void showsThePostAndLikesThenUnlikesIt() {
        login(1);
        ActivityController<CommentDetailActivity> controller = open(1);
        CommentDetailActivity activity = controller.get();
        assertEquals("豆豆爸爸", text(activity, R.id.tv_user_community_name));
        assertEquals("宝宝家长", text(activity, R.id.tv_user_role));
        assertEquals("今天带豆豆去公园看了郁金香，他一直追着蝴蝶跑", text(activity, R.id.tv_detail_content));
        assertEquals("评论(2)", text(activity, R.id.tv_ping_lun));
        assertEquals(2, ((ListView) activity.findViewById(R.id.nlv_community_comment)).getAdapter().getCount());
        assertEquals("1", text(activity, R.id.tv_detail_zan));

        // Three taps trace like, unlike, like: the stored list goes from one liker to two, then
        // back to only user 3 once user 1's like is removed, then to two again.
        activity.findViewById(R.id.tv_detail_zan).performClick();
        waitFor(() -> text(activity, R.id.tv_detail_zan).equals("2"));
        assertEquals(2, likesOf("posts", 1).size());
        activity.findViewById(R.id.tv_detail_zan).performClick();
        waitFor(() -> text(activity, R.id.tv_detail_zan).equals("1"));
        assertEquals("[3]", likesOf("posts", 1).toString());
        activity.findViewById(R.id.tv_detail_zan).performClick();
        waitFor(() -> text(activity, R.id.tv_detail_zan).equals("2"));
        assertEquals(2, likesOf("posts", 1).size());

        // Registering just around the teardown catches the event posted as the screen closes; the
        // finally unregisters even if a step throws, so the test object does not stay on the
        // shared bus for later cases.
        EventBus.getDefault().register(this);
        try {
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(event.isFromDetail());
        assertEquals(1, event.getCommunityEntity().getId());
    }

    @Test
    public void likesAndUnlikesAComment() {
        login(1);
        CommentDetailActivity activity = open(1).get();
        ListView comments = activity.findViewById(R.id.nlv_community_comment);
        // Row views exist only after layout, so the wait is for two attached children rather than
        // the adapter count.
        waitFor(() -> comments.getChildCount() == 2);
        CheckBox box = comments.getChildAt(0).findViewById(R.id.cb_zan_count);
        assertEquals("1", box.getText().toString());
        assertFalse(box.isChecked());

        // The checkbox text is the comment's like count and its checked state follows user 1's
        // like: 1 and unchecked, then 2 and checked, then back, leaving only user 2 in the store.
        box.performClick();
        waitFor(() -> box.getText().toString().equals("2"));
        assertTrue(box.isChecked());
        assertEquals(2, likesOf("comments", 1).size());
        box.performClick();
        waitFor(() -> box.getText().toString().equals("1"));
        assertFalse(box.isChecked());
        assertEquals("[2]", likesOf("comments", 1).toString());
    }

    @Test
    public void sendsAComment() {
        login(1);
        CommentDetailActivity activity = open(1).get();
        activity.findViewById(R.id.tv_pl_community).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_comment_content).getVisibility());

        ((TextView) activity.findViewById(R.id.et_content_comment)).setText(new String(new char[201]).replace('\0', '长'));
        // The rejected text is 201 copies of one character, made by filling a char array with NULs
        // and replacing them; it is refused with a toast, and no request with that code is
        // recorded.
        activity.findViewById(R.id.tv_comment_send).performClick();
        assertEquals("字数超限，请重新编辑!", lastToast());
        assertFalse(backend.received().contains("104101202"));

        ((TextView) activity.findViewById(R.id.et_content_comment)).setText("我们也去过这个公园");
        activity.findViewById(R.id.tv_comment_send).performClick();
        waitFor(() -> text(activity, R.id.tv_ping_lun).equals("评论(3)"));
        ListView comments = activity.findViewById(R.id.nlv_community_comment);
        // The new comment is the third row, index 2, and getView builds it straight from the
        // adapter so it need not be scrolled into view.
        View row = comments.getAdapter().getView(2, null, comments);
        assertEquals("我们也去过这个公园", ((TextView) row.findViewById(R.id.tv_zan_content)).getText().toString());
        assertEquals("小雨妈妈", ((TextView) row.findViewById(R.id.tv_comment_username)).getText().toString());
    }

    @Test
    public void reportsThePostAfterConfirming() {
        login(1);
        CommentDetailActivity activity = open(1).get();
        // The report goes out only after the dialog's confirm button; the stored report holds user
        // 1 and post id 1.
        activity.findViewById(R.id.title_jubao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_submit).performClick();

        waitFor(() -> "举报成功".equals(lastToast()));
        JsonObject report = backend.store.list("reports").get(0).getAsJsonObject();
        assertEquals(1, report.get("userId").getAsInt());
        assertEquals(1, report.get("id").getAsInt());
    }

    @Test
    public void theAvatarOpensNothingBeforeThePostIsLoaded() {
        login(1);
        // Built directly rather than through open, since post 999 is absent and the detail text
        // would never fill; the no-data toast marks that the reply has arrived.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("id", 999);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        waitFor(() -> "暂无数据~".equals(lastToast()));
        activity.findViewById(R.id.iv_community_avata).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensThePhotoViewerAndTheAuthorsPage() {
        login(1);
        // The two pictures are added to the stored post before the screen opens, so the reply
        // carries them and the grid gets two cells.
        JsonArray urls = backend.store.find("posts", "id", 1).getAsJsonArray("urls");
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("picUrl", backend.url() + "pics/" + name);
            urls.add(picture);
        }
        CommentDetailActivity activity = open(1).get();
        GridView grid = activity.findViewById(R.id.nsg_community_record);
        // Clicking position 1 opens the viewer at that index with the whole list of 2 pictures.
        grid.performItemClick(grid, 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("currentPostion", -1));
        assertEquals(2, ((ArrayList<?>) viewer.getSerializableExtra("PICS")).size());

        // Post 1's author is user 2, so the avatar opens that user's home page.
        activity.findViewById(R.id.iv_community_avata).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("userId", -1));
    }
}
