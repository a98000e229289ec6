/*
 * Tests the Mine tab inside the main screen. After logging in as user 1 and tapping the tab, the
 * user's name, points and babies load from the backend with the default baby first, and each entry
 * starts its own screen. A second test clears the default flag in the store, pauses and resumes
 * the screen, and checks that the reloaded list is not doubled. A third marks the user as paying,
 * which reveals the family entry; that entry passes the default baby on.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.model.BabyEntity;
import com.lorravia.view.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The mine tab as the main screen hosts it. */
public class MineFragmentTest extends AppTest {

    private static String opened(MainActivity activity, int id) {
        // Each call consumes one started intent, so the checks below each see only their own
        // click's screen.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndTheBabiesAndOpensEachEntry() {
        login(1);
        MainActivity activity = launch(MainActivity.class).get();
        activity.findViewById(R.id.rb_mine).performClick();
        RecyclerView babies = activity.findViewById(R.id.nlv_userinfo);
        TextView points = activity.findViewById(R.id.tvIntegral);
        // Waits until both babies and the points text are filled before reading anything.
        waitFor(() -> babies.getChildCount() == 2 && points.length() > 0);
        assertEquals("小雨妈妈", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("我的积分：120", points.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_baby_info_one).getVisibility());
        // the default baby first
        assertEquals("小雨", ((TextView) babies.getChildAt(0).findViewById(R.id.tv_baby_name)).getText().toString());
        assertEquals("小星", ((TextView) babies.getChildAt(1).findViewById(R.id.tv_baby_name)).getText().toString());
        // the family entry is a paying member's
        assertEquals(View.GONE, activity.findViewById(R.id.rl_user_family).getVisibility());

        // Taps the second row, baby 2, whose entity must travel in babyinfo.
        babies.getChildAt(1).performClick();
        Intent baby = shadowOf(activity).getNextStartedActivity();
        assertEquals(BabyDetailActivity.class.getName(), baby.getComponent().getClassName());
        assertEquals(2, ((BabyEntity) baby.getSerializableExtra("babyinfo")).getId());
        assertEquals(SettingsActivity.class.getName(), opened(activity, R.id.iv_settings));
        assertEquals(MsgSysActivity.class.getName(), opened(activity, R.id.rl_user_msg));
        assertEquals(MyCourseActivity.class.getName(), opened(activity, R.id.rl_user_course));
        assertEquals(SuggestActivity.class.getName(), opened(activity, R.id.rl_user_suggest));
        assertEquals(ModifyUserInfoActivity.class.getName(), opened(activity, R.id.rl_modify_userinfo));
    }

    @Test
    public void aLaterListWithoutADefaultShowsEachBabyOnce() {
        login(1);
        ActivityController<MainActivity> controller = launch(MainActivity.class);
        controller.get().findViewById(R.id.rb_mine).performClick();
        RecyclerView babies = controller.get().findViewById(R.id.nlv_userinfo);
        waitFor(() -> babies.getChildCount() == 2);
        // Counts the 100112100 requests so far, so the wait below can tell when resume has caused
        // a new one.
        int asked = Collections.frequency(backend.received(), "100112100");
        // The next list then has no default baby.
        backend.store.find("babies", "id", 1).addProperty("isDefault", 0);
        // Pausing and resuming the screen makes it ask for the list again.
        controller.pause().resume();
        waitFor(() -> Collections.frequency(backend.received(), "100112100") > asked);
        // The adapter still holds 2 items, so no baby was added twice.
        assertEquals(2, babies.getAdapter().getItemCount());
    }

    @Test
    public void aPayingMemberHasTheFamilyEntry() {
        // paid by the test alone: nobody is a paying member in the stand-in
        backend.store.find("users", "id", 1).addProperty("online", 1);
        // The flag is set before login so the first load already sees a paying member.
        login(1);
        MainActivity activity = launch(MainActivity.class).get();
        activity.findViewById(R.id.rb_mine).performClick();
        RecyclerView babies = activity.findViewById(R.id.nlv_userinfo);
        waitFor(() -> babies.getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_user_family).getVisibility());
        activity.findViewById(R.id.rl_user_family).performClick();
        Intent family = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFamilyActivity.class.getName(), family.getComponent().getClassName());
        // The family screen receives the default baby, id 1, as defaultentity.
        assertEquals(1, ((BabyEntity) family.getSerializableExtra("defaultentity")).getId());
    }
}
