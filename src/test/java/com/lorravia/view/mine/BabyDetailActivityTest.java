/*
 * Tests the baby detail screen, opened with a baby read from the backend store. It checks that the
 * baby's growth records are listed newest first, that a refresh loads a page of 10 and a load-more
 * adds the rest, and that a record picture opens the photo viewer. It also covers making the baby
 * the default, a refused default, and opening with no baby at all. storedBaby, baby and open are
 * static and not private, so the edit-screen test reuses them to reach the same screen. layOut
 * sizes the record list so its rows exist before any row is read.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;
import com.lorravia.model.BabyEntity;
import com.lorravia.model.BabyRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

public class BabyDetailActivityTest extends AppTest {

    /** The baby as the stand-in keeps it. */
    static JsonObject storedBaby(BackendServer backend, int id) {
        // Returns the store's JSON row for the baby with this id, which the tests use to check
        // what the backend saved.
        return backend.store.find("babies", "id", id);
    }

    /** The baby as the Mine tab hands it on: the stand-in's record. */
    public static BabyEntity baby(BackendServer backend, int id) {
        // Maps that row onto BabyEntity with Gson, the same type the screen receives in its
        // babyinfo extra.
        return new Gson().fromJson(storedBaby(backend, id), BabyEntity.class);
    }

    public static BabyDetailActivity open(BabyEntity baby) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyDetailActivity.class).putExtra("babyinfo", baby);
        return Robolectric.buildActivity(BabyDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBabyAndItsRecordsNewestFirst() {
        login(1);
        BabyDetailActivity activity = open(baby(backend, 1));
        TextView title = activity.findViewById(R.id.tv_babay_growinfo);
        // The title counts the records loaded so far; baby 1 starts with 3.
        waitFor(() -> title.getText().toString().equals("小雨成长记(3条)"));
        assertEquals("小雨", ((TextView) activity.findViewById(R.id.tv_baby_name)).getText().toString());
        // While records exist, the no-data view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lin_nodata).getVisibility());

        RecyclerView records = activity.findViewById(R.id.rv_baby_grow_record);
        // Measures and lays the list out at a fixed 1080 by 5000 so its first rows are bound and
        // can be read.
        layOut(records);
        assertEquals(Arrays.asList("六一儿童节的表演", "学会了骑小车", "小雨第一次自己吃饭"),
                Arrays.asList(text(records, 0), text(records, 1), text(records, 2)));

        GridView pictures = records.getChildAt(0).findViewById(R.id.nsg_baby_record);
        // Clicks the second picture (position 1) of the newest record.
        pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets every picture of that record, not only the clicked one, and position 1
        // as currentPostion.
        assertEquals(new ArrayList<>(Arrays.asList("seed/record-2-a.png", "seed/record-2-b.png")), viewer.getStringArrayListExtra("PICS"));
        assertEquals(1, viewer.getIntExtra("currentPostion", -1));

        // With 12 records, a refresh shows the 10 newest and a load more the other 2, newest first.
        for (int i = 1; i <= 9; i++) {
            // Each copy of the first stored record gets createTime base plus i, so a larger i is
            // newer. 记录9 thus ends up first, and 3 seeded plus 9 copies make 12.
            JsonObject record = backend.store.list("babyRecords").get(0).getAsJsonObject().deepCopy();
            record.addProperty("msg", "记录" + i);
            record.addProperty("createTime", 1720000000000L + i);
            backend.store.list("babyRecords").add(record);
        }
        // Dragging down by 400 refreshes, which reloads the first page of 10.
        drag(activity.findViewById(R.id.rfl_record), 400);
        waitFor(() -> title.getText().toString().equals("小雨成长记(10条)"));
        records.scrollToPosition(9);
        // The load-more drag below only takes effect once the list cannot scroll further down.
        waitFor(() -> !records.canScrollVertically(1));
        // Dragging up loads the next page, the remaining 2 records, bringing the count to 12.
        drag(activity.findViewById(R.id.rfl_record), -400);
        waitFor(() -> title.getText().toString().equals("小雨成长记(12条)"));
        List<String> shown = new ArrayList<>();
        // Reads the adapter's data rather than the rows, since not all 12 rows are laid out.
        for (Object record : ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData()) {
            shown.add(((BabyRecordEntity) record).getMsg());
        }
        assertEquals(Arrays.asList("记录9", "记录8", "记录7", "记录6", "记录5", "记录4", "记录3", "记录2", "记录1",
                "六一儿童节的表演", "学会了骑小车", "小雨第一次自己吃饭"), shown);
    }

    @Test
    public void makesTheBabyTheDefault() {
        login(1);
        BabyDetailActivity activity = open(baby(backend, 2));
        // Baby 2 has no records, so once request 100112101 has arrived the no-data view must show.
        waitFor(() -> backend.received().contains("100112101"));
        waitFor(() -> activity.findViewById(R.id.lin_nodata).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.mine_set_default_cb).performClick();
        // Success shows up as the default baby's JSON landing in shared preferences.
        waitFor(() -> !SharepreferenceUtils.getPrefString(activity, Constant.defaultBabyJson, "").isEmpty());
        assertEquals(1, storedBaby(backend, 2).get("isDefault").getAsInt());
        // Making baby 2 the default clears the flag on baby 1.
        assertEquals(0, storedBaby(backend, 1).get("isDefault").getAsInt());
        BabyEntity saved = new Gson().fromJson(SharepreferenceUtils.getPrefString(activity, Constant.defaultBabyJson, ""), BabyEntity.class);
        assertEquals(2, saved.getId());
        assertEquals(1, saved.getIsDefault());
    }

    @Test
    public void aRefusedDefaultIsToldAndChangesNothing() {
        login(1);
        // The entity is read before the store row's userId becomes 9. The screen still holds the
        // original baby, while the backend sees it as another user's.
        BabyEntity stranger = baby(backend, 2);
        storedBaby(backend, 2).addProperty("userId", 9);
        BabyDetailActivity activity = open(stranger);
        activity.findViewById(R.id.mine_set_default_cb).performClick();
        waitFor(() -> "同步默认失败".equals(lastToast()));
        // The refused request leaves baby 1 as the default and writes nothing to preferences.
        assertEquals(1, storedBaby(backend, 1).get("isDefault").getAsInt());
        assertEquals("", SharepreferenceUtils.getPrefString(activity, Constant.defaultBabyJson, ""));
    }

    @Test
    public void opensWithoutABabyAndAsksNothing() {
        login(1);
        // Built without an intent, so there is no babyinfo extra.
        BabyDetailActivity activity = Robolectric.buildActivity(BabyDetailActivity.class).setup().get();
        activity.findViewById(R.id.iv_publish_babyinfo).performClick();
        waitFor(() -> true);
        // The publish button then neither sends a request nor starts an activity.
        assertTrue(backend.received().isEmpty());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    private static String text(RecyclerView records, int row) {
        // Only works for a row that is already bound, which layOut ensures for the first rows.
        return ((TextView) records.getChildAt(row).findViewById(R.id.tv_content)).getText().toString();
    }
}
