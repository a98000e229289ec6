/*
 * Tests the nursery tab inside MainActivity: the current baby, the class and news lists, switching
 * babies, the store list with distances, and the no-baby state. Each test logs in as a seeded
 * user, opens the main screen, clicks the nursery tab button and then waits for the loads before
 * asserting. Clicks that leave the tab are checked through the next started intent and its extras.
 * Choices that must persist are read back from shared preferences through SharepreferenceUtils.
 */
package com.lorravia.view.nusery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.view.MainActivity;
import com.lorravia.view.community.ConversationActivity;
import com.lorravia.view.mine.BabyDetailActivity;
import com.lorravia.view.mine.BabyDetailActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The nursery tab as the main screen hosts it. */
public class NuseryFragmentTest extends AppTest {
    /**
     * Shared preferences are read and written through this application context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity openTab() {
        MainActivity activity = launch(MainActivity.class).get();
        activity.findViewById(R.id.rb_nusery).performClick();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent the main activity started, asserts its target class and returns it for
     * extra checks; each call consumes one intent from the shadow's queue.
     */
    private static Intent opened(MainActivity activity, String screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsTheBabyTheClassesAndTheNewsAndOpensThem() {
        login(1);
        MainActivity activity = openTab();
        ListView classes = activity.findViewById(R.id.lv_nesery_class);
        RecyclerView news = activity.findViewById(R.id.tv_nesery_home_news);
        // All three must hold at once: two classes, two news rows and a filled baby name.
        waitFor(() -> classes.getChildCount() == 2 && news.getChildCount() == 2 && text(activity.getWindow().getDecorView(), R.id.tv_baby_name).length() > 0);
        assertEquals("小雨", text(activity.getWindow().getDecorView(), R.id.tv_baby_name)); // the default baby
        assertEquals("小一班", text(classes.getChildAt(0), R.id.tv_nesery_chat_title));
        assertEquals("小一班家长群", text(classes.getChildAt(0), R.id.tv_nesery_communit_title));
        assertEquals("冬季宝宝护理小贴士", text(news.getChildAt(0), R.id.tv_nesery_item_title));

        // another baby becomes the current one
        activity.findViewById(R.id.cb_change_baby).performClick();
        // The baby list appears after cb_change_baby is clicked. Choosing the second card shows
        // its name, hides the list and stores id 2 as the nursery baby.
        RecyclerView babies = activity.findViewById(R.id.rv_nesery_babys);
        waitFor(() -> babies.getChildCount() == 2);
        babies.getChildAt(1).performClick();
        assertEquals("小星", text(activity.getWindow().getDecorView(), R.id.tv_baby_name));
        assertEquals(View.GONE, babies.getVisibility());
        assertEquals(2, SharepreferenceUtils.getPrefInt(app, Constant.nuseryBabyId, -1));

        news.getChildAt(0).performClick();
        assertEquals(2, opened(activity, NewsDetailActivity.class.getName()).getIntExtra("id", -1));
        // An item click on the class row opens that class's list with classId 1. A click on the
        // group area inside the row instead opens the conversation and saves the group id and name
        // in preferences.
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        assertEquals(1, opened(activity, ClassBehaviourActivity.class.getName()).getIntExtra("classId", -1));
        classes.getChildAt(0).findViewById(R.id.rl_communication_group).performClick();
        opened(activity, ConversationActivity.class.getName());
        assertEquals(1, SharepreferenceUtils.getPrefInt(app, Constant.intoGroupId, 0));
        assertEquals("小一班家长群", SharepreferenceUtils.getPrefString(app, Constant.intoGroupName, ""));
    }

    @Test
    public void aBabyCardShowsTheSexIcon() {
        login(1);
        MainActivity activity = openTab();
        waitFor(() -> text(activity.findViewById(R.id.lin_check), R.id.tv_baby_name).equals("小雨"));
        activity.findViewById(R.id.cb_change_baby).performClick();
        RecyclerView babies = activity.findViewById(R.id.rv_nesery_babys);
        waitFor(() -> babies.getChildCount() == 2);
        TextView name = babies.getChildAt(0).findViewById(R.id.tv_weini);
        // Index 2 of the compound drawables is the right-hand one; a positive width shows an icon
        // was set there with bounds.
        assertTrue(name.getCompoundDrawables()[2].getBounds().width() > 0);
    }

    @Test
    public void showsTheBabyMadeDefaultElsewhereWhenChosenAgain() {
        login(1);
        MainActivity activity = openTab();
        waitFor(() -> text(activity.findViewById(R.id.lin_check), R.id.tv_baby_name).equals("小雨"));

        // Makes baby 2 the default through the baby detail screen and waits until the store
        // records it.
        BabyDetailActivity detail = BabyDetailActivityTest.open(BabyDetailActivityTest.baby(backend, 2));
        detail.findViewById(R.id.mine_set_default_cb).performClick();
        waitFor(() -> backend.store.find("babies", "id", 2).get("isDefault").getAsInt() == 1);
        detail.finish();

        // Leaving the tab and coming back must reload the default baby, which is now baby 2.
        activity.findViewById(R.id.rb_mine).performClick();
        activity.findViewById(R.id.rb_nusery).performClick();
        waitFor(() -> text(activity.findViewById(R.id.lin_check), R.id.tv_baby_name).equals("小星"));
    }

    @Test
    public void switchesToTheStoresWithTheirDistanceAndOpensOne() {
        login(1);
        // where the location found the user
        SharepreferenceUtils.setPrefString(app, Constant.latitude, "31.1880");
        SharepreferenceUtils.setPrefString(app, Constant.longtitude, "121.4370");
        MainActivity activity = openTab();
        // (the courses tab has a switch of the same ids)
        ((View) activity.findViewById(R.id.ll_counntry_shop).getParent()).findViewById(R.id.rb_right).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nesery_center).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_counntry_shop).getVisibility());
        // With the location set above, the first store shows a distance of 0.0 km.
        RecyclerView stores = activity.findViewById(R.id.rv_nesery_nation_store);
        waitFor(() -> stores.getChildCount() > 0);
        assertEquals("小树苗托育徐汇园", text(stores.getChildAt(0), R.id.tv_nusery_name));
        assertEquals("距您：0.0公里", text(stores.getChildAt(0), R.id.tv_distance));
        // Both seeded stores load, though only the first row is checked.
        assertEquals(2, stores.getAdapter().getItemCount());

        stores.getChildAt(0).performClick();
        assertEquals(1, opened(activity, NationStoreDetailActivity.class.getName()).getIntExtra("id", -1));
    }

    @Test
    public void aUserWithoutBabiesSeesTheNoBabyRow() {
        // User 2 has no babies, so the no-baby row shows and the baby card stays hidden.
        login(2);
        MainActivity activity = openTab();
        waitFor(() -> activity.findViewById(R.id.rg_no_babay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lin_check).getVisibility());
    }
}
