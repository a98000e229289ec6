/*
 * Exercises the class-post publish screen: picking pictures from the gallery, publishing text with
 * them, and what happens on a failed upload or on invalid text. grantPictures runs before each
 * test so the gallery pick can proceed. A successful publish finishes the activity and sends its
 * requests in a fixed order. It also stores the new post with the logged-in user and the class,
 * and makes an open class list reload with the new post on top.
 */
package com.lorravia.view.nusery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravia.AppTest;
import com.lorravia.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ClassPulishActivityTest extends AppTest {

    @Before
    public void grant() {
        grantPictures();
    }

    /**
     * Builds the publish screen for the class id passed as the classId extra.
     */
    private static ClassPulishActivity open(int classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassPulishActivity.class).putExtra("classId", classId);
        return Robolectric.buildActivity(ClassPulishActivity.class, intent).setup().get();
    }

    /**
     * Fills the text box and clicks publish; the text checks run on this click, so empty or
     * over-long text fails before any request.
     */
    private static void publish(ClassPulishActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.et_content_publish)).setText(text);
        activity.findViewById(R.id.tv_publish_momery).performClick();
    }

    @Test
    public void publishesToTheClassAndTheListReloads() throws Exception {
        login(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassBehaviourActivity.class).putExtra("classId", 1);
        ActivityController<ClassBehaviourActivity> list = Robolectric.buildActivity(ClassBehaviourActivity.class, intent).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_community_list);
        // Class 1 starts with three seeded posts, so a reload shows up as a count of 4.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        ClassPulishActivity activity = open(1);
        assertEquals("发布动态", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        GridView grid = activity.findViewById(R.id.ngv_momery_img);
        // The grid starts with one cell, which opens the gallery. After picking two pictures it
        // holds three cells: the two pictures plus that cell.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickInGallery(activity, 2);
        waitFor(() -> grid.getChildCount() == 3);

        publish(activity, "小一班今天的户外写生");
        waitFor(activity::isFinishing);
        // Only the first three codes are compared: the list load, the picture upload (the request
        // the failure test makes throw), then the post itself; later entries come from the list
        // reload.
        assertEquals("[103103101, 105101201, 103103201]", backend.received().subList(0, 3).toString());
        JsonArray posts = backend.store.list("classPosts");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("小一班今天的户外写生", post.get("msg").getAsString());
        assertEquals(1, post.get("classId").getAsInt());
        assertEquals(5, post.get("userId").getAsInt());
        // Both picked pictures end up as URLs on the stored post.
        assertEquals(2, post.getAsJsonArray("urls").size());

        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // The new post is the first row, so the reloaded list puts the newest post first.
        assertEquals("小一班今天的户外写生", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content_momery)).getText().toString());
        list.pause().stop().destroy();
    }

    @Test
    public void aFailedUploadClosesTheDialogAndSaysSo() throws Exception {
        login(5);
        // Making the upload request throw must give the upload-failure toast and also close the
        // progress dialog.
        backend.on("105101201", (request, store) -> { throw new RuntimeException("down"); });
        ClassPulishActivity activity = open(1);
        GridView grid = activity.findViewById(R.id.ngv_momery_img);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickInGallery(activity, 1);
        waitFor(() -> grid.getChildCount() == 2);
        publish(activity, "户外写生");
        waitFor(() -> "图片上传失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyOrTooLongTextSendsNothing() {
        login(5);
        ClassPulishActivity activity = open(1);
        publish(activity, "");
        assertEquals("请输入要发布的内容", lastToast());
        publish(activity, new String(new char[201]).replace('\0', '长'));
        assertEquals("字数超限，请重新编辑!", lastToast());

        // Neither attempt reached the backend, and the screen stays open for another try.
        assertTrue(backend.received().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
