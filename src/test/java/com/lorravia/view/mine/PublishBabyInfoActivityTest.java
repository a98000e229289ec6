/*
 * Tests publishing a baby record with text and pictures. Opened from the baby detail screen, the
 * publish screen adds two gallery pictures and stores a record whose picture URLs point to
 * uploads. When the detail screen resumes, it reloads its record count. Two more cases follow: an
 * upload answered with an empty picture list must still close the loading dialog, and empty or
 * over-long text must send nothing. The screen takes the child id from the id extra.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class PublishBabyInfoActivityTest extends AppTest {

    /**
     * Opens the publish screen directly for a child id, without the detail screen.
     */
    private static PublishBabyInfoActivity open(int childId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishBabyInfoActivity.class).putExtra("id", childId);
        return Robolectric.buildActivity(PublishBabyInfoActivity.class, intent).setup().get();
    }

    @Test
    public void publishesTextAndPicturesForTheBabyAndTheDetailReloads() throws Exception {
        login(1);
        grantPictures();
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), BabyDetailActivity.class)
                .putExtra("babyinfo", BabyDetailActivityTest.baby(backend, 1));
        ActivityController<BabyDetailActivity> detail = Robolectric.buildActivity(BabyDetailActivity.class, toDetail).setup();
        detail.get().findViewById(R.id.iv_publish_babyinfo).performClick();
        // Captures the intent the detail screen built, so the publish screen gets the extras that
        // screen passes.
        Intent toPublish = shadowOf(detail.get()).getNextStartedActivity();
        // Pauses the detail screen as if covered, so that resuming it later makes it reload.
        detail.pause();
        PublishBabyInfoActivity activity = Robolectric.buildActivity(PublishBabyInfoActivity.class, toPublish).setup().get();

        GridView grid = activity.findViewById(R.id.ngv_momery_img);
        // Clicking the first grid cell starts the gallery pick that pickInGallery answers.
        grid.performItemClick(null, 0, 0);
        pickInGallery(activity, 2);
        // Two picked pictures plus one more cell give a count of three.
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.et_content_publish)).setText("今天去了动物园");
        activity.findViewById(R.id.tv_publish_momery).performClick();
        waitFor(activity::isFinishing);
        JsonArray records = backend.store.list("babyRecords");
        // The new record is the last entry in babyRecords.
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals(1, record.get("childId").getAsInt());
        assertEquals("今天去了动物园", record.get("msg").getAsString());
        assertEquals(2, record.getAsJsonArray("urls").size());
        // The picture URLs point into the backend's pics path, so the pictures were uploaded
        // before the record was stored.
        assertTrue(record.getAsJsonArray("urls").get(0).getAsJsonObject().get("picUrl").getAsString().startsWith(backend.url() + "pics/"));

        detail.resume();
        TextView title = detail.get().findViewById(R.id.tv_babay_growinfo);
        // After resume the detail screen asks again, and its title shows the new total of 4
        // records.
        waitFor(() -> title.getText().toString().equals("小雨成长记(4条)"));
    }

    @Test
    public void anUploadAnsweredWithNoPicturesClosesTheLoadingDialog() throws Exception {
        login(1);
        grantPictures();
        PublishBabyInfoActivity activity = open(1);
        ((GridView) activity.findViewById(R.id.ngv_momery_img)).performItemClick(null, 0, 0);
        pickInGallery(activity, 1);
        ((EditText) activity.findViewById(R.id.et_content_publish)).setText("今天去了动物园");
        // The upload succeeds but returns no URLs; the screen must still close its dialog.
        backend.on("105101201", (request, store) -> Store.ok(new JsonArray()));
        activity.findViewById(R.id.tv_publish_momery).performClick();
        waitFor(() -> backend.received().contains("105101201"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyOrTooLongTextSendsNothing() {
        login(1);
        PublishBabyInfoActivity activity = open(1);
        activity.findViewById(R.id.tv_publish_momery).performClick();
        assertEquals("请输入要发布的内容", lastToast());

        ((EditText) activity.findViewById(R.id.et_content_publish)).setText(new String(new char[201]).replace('\0', '长'));
        activity.findViewById(R.id.tv_publish_momery).performClick();
        assertEquals("字数超限，请重新编辑!", lastToast());

        // Lets pending work run, then confirms that neither attempt reached the backend.
        waitFor(() -> true);
        assertTrue(backend.received().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
