/*
 * Drives the class-post detail screen under Robolectric against the test's backend. It checks what
 * the screen shows, liking and unliking the post, commenting and liking a comment, reporting the
 * post and opening a photo. Each test logs in first, then opens the screen in one of two ways:
 * directly with an "id" extra, or by clicking a row in the class list, which also lets the first
 * test see that row change after the detail closes. Expectations come from the backend store's
 * seeded records and from the ordered request codes that backend.received() reports.
 */
package com.lorravia.view.nusery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class ClassBehavourDetailActivityTest extends AppTest {

    /**
     * Builds and sets up the activity from the given intent, then waits until the content text is
     * non-empty, so callers only assert on loaded data. The controller is returned so a test can
     * drive the rest of the lifecycle.
     */
    private ActivityController<ClassBehavourDetailActivity> open(Intent intent) {
        ActivityController<ClassBehavourDetailActivity> controller = Robolectric.buildActivity(ClassBehavourDetailActivity.class, intent).setup();
        waitFor(() -> text(controller.get(), R.id.tv_detail_content).length() > 0);
        return controller;
    }

    /**
     * Opens the detail for one post id and returns only the activity, for tests that never move it
     * through the rest of its lifecycle.
     */
    private ClassBehavourDetailActivity open(int postId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ClassBehavourDetailActivity.class).putExtra("id", postId)).get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void likesAndUnlikesWithTheClassCodesAndTheListFollows() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassBehaviourActivity.class).putExtra("classId", 1);
        ActivityController<ClassBehaviourActivity> list = Robolectric.buildActivity(ClassBehaviourActivity.class, intent).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_community_list);
        waitFor(() -> rows.getChildCount() > 0);
        // Clicking the first row starts the detail screen. The intent is taken from the list
        // activity's shadow and used to open the detail, so the extras the list passes are the
        // ones exercised.
        rows.getChildAt(0).performClick();
        ActivityController<ClassBehavourDetailActivity> controller = open(shadowOf(list.get()).getNextStartedActivity());
        ClassBehavourDetailActivity activity = controller.get();
        assertEquals("动态详情", text(activity, R.id.title_tv));
        assertEquals("刘老师", text(activity, R.id.tv_user_community_name));
        assertEquals("托育老师", text(activity, R.id.tv_user_role));
        assertEquals("今天小一班的小朋友们一起做了彩虹手工", text(activity, R.id.tv_detail_content));
        // The seeded post starts with one comment and one like, so both counts read 1 before any
        // click.
        assertEquals("评论(1)", text(activity, R.id.tv_ping_lun));
        assertEquals("1", text(activity, R.id.tv_detail_zan));

        // The first like appends user 1 after the existing liker 2, so the stored array goes from
        // [2] to [2,1]. The later check on the same likes variable relies on the store changing
        // this array in place.
        activity.findViewById(R.id.tv_detail_zan).performClick();
        waitFor(() -> text(activity, R.id.tv_detail_zan).equals("2"));
        JsonArray likes = backend.store.find("classPosts", "id", 1).getAsJsonArray("fabulousUsers");
        assertEquals("[2,1]", likes.toString());
        activity.findViewById(R.id.tv_detail_zan).performClick();
        waitFor(() -> text(activity, R.id.tv_detail_zan).equals("1"));
        assertEquals("[2]", likes.toString());
        activity.findViewById(R.id.tv_detail_zan).performClick();
        waitFor(() -> text(activity, R.id.tv_detail_zan).equals("2"));
        // The first two codes come from opening the list and then the detail, the last three from
        // like, unlike and like again, so the two likes share one code.
        assertEquals("[103103101, 103103102, 103103203, 103103401, 103103203]", backend.received().toString());

        // The list's first row must reach 2 after the detail is destroyed, so the like made on the
        // detail carries back to the list behind it.
        controller.pause().stop().destroy();
        waitFor(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.tv_zan_count)).getText().toString().equals("2"));
        list.pause().stop().destroy();
    }

    @Test
    public void commentsAndLikesAComment() {
        login(1);
        ClassBehavourDetailActivity activity = open(1);
        TextView input = activity.findViewById(R.id.et_content_comment);
        // A comment of 201 copies of one character is refused with the over-limit toast.
        input.setText(new String(new char[201]).replace('\0', '长'));
        activity.findViewById(R.id.tv_comment_send).performClick();
        assertEquals("字数超限，请重新编辑!", lastToast());

        input.setText("谢谢老师的照片");
        activity.findViewById(R.id.tv_comment_send).performClick();
        waitFor(() -> text(activity, R.id.tv_ping_lun).equals("评论(2)"));
        // Index 1, because the seeded comment sits at index 0 and the new one is appended after
        // it.
        JsonObject comment = backend.store.list("classComments").get(1).getAsJsonObject();
        assertEquals("谢谢老师的照片", comment.get("comment").getAsString());
        assertEquals(1, comment.get("postId").getAsInt());

        ListView comments = activity.findViewById(R.id.nlv_community_comment);
        // Two rows are shown, the seeded comment and the new one; the first row is checked against
        // comment id 1 in the store.
        waitFor(() -> comments.getChildCount() == 2);
        CheckBox box = comments.getChildAt(0).findViewById(R.id.cb_zan_count);
        box.performClick();
        waitFor(() -> box.getText().toString().equals("1"));
        assertTrue(box.isChecked());
        assertEquals("[1]", backend.store.find("classComments", "id", 1).getAsJsonArray("fabulousUsers").toString());
        box.performClick();
        waitFor(() -> box.getText().toString().equals("0"));
        assertFalse(box.isChecked());
        // containsAll rather than equality, because the list also holds the detail load and the
        // comment send, and order is not checked here.
        assertTrue(backend.received().containsAll(Arrays.asList("103103204", "103103402")));
    }

    @Test
    public void reportsThePostAfterConfirming() {
        login(1);
        ClassBehavourDetailActivity activity = open(2);
        activity.findViewById(R.id.title_jubao).performClick();
        // The report request is sent only after the confirm button in the latest dialog is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_submit).performClick();

        // The stored report keeps the reporting user as userId and the post as id.
        waitFor(() -> "举报成功".equals(lastToast()));
        JsonObject report = backend.store.list("classReports").get(0).getAsJsonObject();
        assertEquals(1, report.get("userId").getAsInt());
        assertEquals(2, report.get("id").getAsInt());
    }

    @Test
    public void aPhotoOpensTheViewer() {
        login(1);
        // Two pictures are appended to post 2 before it opens, with URLs on the backend's own
        // host, so the grid has exactly two cells.
        JsonArray urls = backend.store.find("classPosts", "id", 2).getAsJsonArray("urls");
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("picUrl", backend.url() + "pics/" + name);
            urls.add(picture);
        }
        ClassBehavourDetailActivity activity = open(2);
        GridView grid = activity.findViewById(R.id.nsg_community_record);
        waitFor(() -> grid.getChildCount() == 2);
        // Clicking the second image passes position 1 under currentPostion and the full list of
        // two pictures under PICS to the viewer.
        grid.getChildAt(1).findViewById(R.id.iv_record_img).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("currentPostion", -1));
        assertEquals(2, ((ArrayList<?>) viewer.getSerializableExtra("PICS")).size());
    }
}
