/*
 * Tests the baby edit screen, reached the way the detail screen's settings button reaches it: the
 * intent started for a result is replayed into a new activity. Sex and birthday are set through
 * picker dialogs, whose number wheels are found by walking the dialog's view tree. The save then
 * goes to the backend, and the tests check the stored row, the result intent and the detail
 * screen's refreshed name. With a new avatar, the upload request must come before the save. A
 * refused upload must close the loading dialog, and a refused save is sent again without a second
 * upload.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.model.BabyEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class BabyInfoActiviyTest extends AppTest {

    /** Opens the edit screen from the baby's detail, as its settings button does. */
    private BabyInfoActiviy edit(BabyDetailActivity detail) {
        detail.findViewById(R.id.iv_baby_setttings).performClick();
        // Building from this same intent gives the edit screen the extras that the detail screen
        // passed.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        return Robolectric.buildActivity(BabyInfoActiviy.class, started.intent).setup().get();
    }

    /** Sets the wheels of the picker dialog that shows, in order, and confirms. */
    private static void pick(int... values) {
        waitFor(() -> true); // the bound clicks take one tap at a time
        // Takes the most recent dialog, so the picker must be the last one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first in view order, which is the order the values are applied
        // in; a date picker gets year, month, day.
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            // More values than wheels would throw IndexOutOfBoundsException; fewer values leave
            // the remaining wheels as they are.
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returns only after confirming has dismissed the dialog.
        waitFor(() -> !dialog.isShowing());
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // NumberPicker is itself a ViewGroup, so it is tested first, which keeps the walk from
        // descending into its inner views.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void savesNameSexAndBirthdayAndTheDetailShowsThem() {
        login(1);
        BabyDetailActivity detail = BabyDetailActivityTest.open(BabyDetailActivityTest.baby(backend, 1));
        BabyInfoActiviy activity = edit(detail);
        // Baby 1 is seeded as a girl.
        assertEquals("女", ((TextView) activity.findViewById(R.id.et_modify_baby_sex)).getText().toString());

        activity.findViewById(R.id.et_modify_baby_sex).performClick();
        // Wheel value 0 picks the first sex entry, which the backend stores as sex 1.
        pick(0);
        activity.findViewById(R.id.et_modify_baby_age).performClick();
        pick(2020, 2, 29);
        // Month wheel value 2 shows as 02, so the month wheel counts from 1.
        assertEquals("2020-02-29", ((TextView) activity.findViewById(R.id.et_modify_baby_age)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_modify_nickname)).setText("小雨点");
        activity.findViewById(R.id.tv_ensure_modify_baby).performClick();

        waitFor(activity::isFinishing);
        assertEquals("修改成功", lastToast());
        JsonObject stored = BabyDetailActivityTest.storedBaby(backend, 1);
        assertEquals("小雨点", stored.get("childName").getAsString());
        assertEquals(1, stored.get("sex").getAsInt());
        // The birthday is stored as epoch milliseconds, so the expected value is parsed with the
        // same DateUtil call and pattern.
        assertEquals(DateUtil.getDateFromString("2020-02-29", "yyyy-MM-dd").getTime(), stored.get("birthday").getAsLong());

        // The edit screen finishes with result code 1 and the edited baby in the babyentity extra.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("小雨点", ((BabyEntity) result.getSerializableExtra("babyentity")).getChildName());
        // Delivers that result to the detail screen by hand; the detail screen then shows the new
        // name.
        shadowOf(detail).receiveResult(new Intent(detail, BabyInfoActiviy.class), 1, result);
        assertEquals("小雨点", ((TextView) detail.findViewById(R.id.tv_baby_name)).getText().toString());
    }

    @Test
    public void aNewAvatarIsUploadedBeforeTheSave() throws Exception {
        login(1);
        grantPictures();
        BabyInfoActiviy activity = edit(BabyDetailActivityTest.open(BabyDetailActivityTest.baby(backend, 1)));

        activity.findViewById(R.id.iv_modify_baby_avata).performClick();
        pickInGallery(activity, 1);
        activity.findViewById(R.id.tv_ensure_modify_baby).performClick();

        waitFor(activity::isFinishing);
        // The last two requests must be 105101201 and then 100112301, in that order.
        assertEquals(List.of("105101201", "100112301"), backend.received().subList(backend.received().size() - 2, backend.received().size()));
        // The saved icon is a URL under the backend's pics/ path.
        assertTrue(BabyDetailActivityTest.storedBaby(backend, 1).get("childIcon").getAsString().startsWith(backend.url() + "pics/"));
    }

    /** The edit screen of baby 1 with a new avatar picked. */
    private BabyInfoActiviy withNewAvatar() throws Exception {
        // Shared setup of the two failure tests; each replaces a backend handler after this
        // returns and before it taps save.
        login(1);
        grantPictures();
        BabyInfoActiviy activity = edit(BabyDetailActivityTest.open(BabyDetailActivityTest.baby(backend, 1)));
        activity.findViewById(R.id.iv_modify_baby_avata).performClick();
        pickInGallery(activity, 1);
        return activity;
    }

    @Test
    public void aRefusedUploadClosesTheLoadingDialog() throws Exception {
        BabyInfoActiviy activity = withNewAvatar();
        // Makes request 105101201 fail with code 1.
        backend.on("105101201", (request, store) -> Store.fail(1, "图片数据有误"));
        activity.findViewById(R.id.tv_ensure_modify_baby).performClick();
        waitFor(() -> "图片上传失败".equals(lastToast()));
        // The latest dialog here is the loading dialog, which must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedSaveAfterTheUploadIsSentAgainWithoutUploadingTheUrl() throws Exception {
        BabyInfoActiviy activity = withNewAvatar();
        // Only the save fails; the upload still succeeds.
        backend.on("100112301", (request, store) -> Store.fail(1, "保存失败"));
        activity.findViewById(R.id.tv_ensure_modify_baby).performClick();
        waitFor(() -> "修改失败".equals(lastToast()));
        activity.findViewById(R.id.tv_ensure_modify_baby).performClick();
        waitFor(() -> true);
        List<String> received = backend.received();
        // Of the last three requests only one is 105101201, so the second tap reuses the URL
        // already uploaded.
        assertEquals(List.of("105101201", "100112301", "100112301"), received.subList(received.size() - 3, received.size()));
    }
}
