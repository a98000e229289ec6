/*
 * Checks the courses tab the main screen opens on: the recommended list and its header, two
 * banners, the type tabs, the all-courses pager with per-type pages, and the extras each entry
 * point puts into the course detail intent. Rows are found by title with row, banner pages with
 * pages, and pager pages with pageOf. These return null until their views exist, so they are read
 * inside waitFor. Every isFreeCourse read uses the opposite default, so a missing extra fails the
 * check.
 */
package com.lorravia.view.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.wediget.custemprogress.CustomDialog;
import com.lorravia.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The courses tab as the main screen shows it first. */
public class CourseFragmentTest extends AppTest {

    /**
     * The banner's first child is taken as its ViewPager, whose adapter count is the number of
     * banner pages.
     */
    private static ViewPager pages(View banner) {
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

    /** The list's row whose title is the text. */
    private static View row(RecyclerView list, String title) {
        // Only attached children are searched, so a row out of view gives null just as a missing
        // title does; children without a title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_course_title);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsBannersRecommendedCoursesAndTypesAndOpensACourse() {
        login(1);
        MainActivity activity = launch(MainActivity.class).get();
        RecyclerView recommended = activity.findViewById(R.id.rv_course_list);
        TabLayout types = activity.findViewById(R.id.common_tablayout);
        waitFor(() -> row(recommended, "宝宝音乐启蒙") != null && types.getTabCount() == 6);
        // the header (recommended banner, "see all") and the recommended courses
        assertEquals(1 + 10, recommended.getAdapter().getItemCount());
        assertEquals(3, pages(activity.findViewById(R.id.recommand_xbanner)).getAdapter().getCount());
        assertEquals(3, pages(activity.findViewById(R.id.all_xbanner)).getAdapter().getCount());
        assertEquals("全部", types.getTabAt(0).getText());
        assertEquals("美术", types.getTabAt(5).getText());

        // The paid course opens with id 2, its title and isFreeCourse false; the first banner page
        // opens course 1 as free.
        row(recommended, "宝宝英语启蒙").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("courseId", -1));
        assertEquals("宝宝英语启蒙", detail.getStringExtra("courseTitle"));
        assertFalse(detail.getBooleanExtra("isFreeCourse", true));

        ViewPager banner = pages(activity.findViewById(R.id.recommand_xbanner));
        banner.getChildAt(0).performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("courseId", -1));
        assertTrue(detail.getBooleanExtra("isFreeCourse", false));

        // The search icon passes type 0.
        activity.findViewById(R.id.iv_search_button).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("type", -1));
    }

    @Test
    public void seeAllShowsEveryTypesCoursesAndPagesThroughThem() {
        login(1);
        MainActivity activity = launch(MainActivity.class).get();
        RecyclerView recommended = activity.findViewById(R.id.rv_course_list);
        TabLayout types = activity.findViewById(R.id.common_tablayout);
        waitFor(() -> row(recommended, "宝宝音乐启蒙") != null && types.getTabCount() == 6);

        // See all checks the right button, hides the recommended list and shows the pager, whose
        // first page's list may not exist yet, hence the wait.
        activity.findViewById(R.id.tv_home_recommand_all).performClick();
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_right)).isChecked());
        assertEquals(View.GONE, recommended.getVisibility());
        ViewPager all = activity.findViewById(R.id.vp_course_more_title);
        assertEquals(View.VISIBLE, all.getVisibility());
        waitFor(() -> all.findViewById(R.id.rv_course_item_list) != null);
        RecyclerView allCourses = all.getChildAt(0).findViewById(R.id.rv_course_item_list);
        waitFor(() -> allCourses.getAdapter().getItemCount() == 10);

        // load more: the "all" page asks for its next page and appends it (13 courses)
        drag(activity.findViewById(R.id.srl_course), -400);
        waitFor(() -> allCourses.getAdapter().getItemCount() == 13);

        // the language type lists its three courses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the "all" tab is selected after 200 ms
        types.getTabAt(2).select();
        // The type page's view is created only after its tab is selected, so pageOf is
        // null-checked before its count is read; type 2 lists 3 courses.
        waitFor(() -> pageOf(all, 2) != null && pageOf(all, 2).getAdapter().getItemCount() == 3);

        // The left button returns to the recommended list and hides both the pager and its title
        // bar.
        activity.findViewById(R.id.tb_left).performClick();
        assertEquals(View.VISIBLE, recommended.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.abl_all_title).getVisibility());
    }

    @Test
    public void aPaidCourseWithADecimalPriceOpensAsPaid() {
        // The price is changed in the store before login and launch, so every reply carries the
        // decimal string. All three entry points, the list row, banner page 1 and the all list,
        // must treat course 2 as paid.
        backend.store.find("courses", "id", 2).addProperty("price", "9.9");
        login(1);
        MainActivity activity = launch(MainActivity.class).get();
        RecyclerView recommended = activity.findViewById(R.id.rv_course_list);
        TabLayout types = activity.findViewById(R.id.common_tablayout);
        waitFor(() -> row(recommended, "宝宝英语启蒙") != null && types.getTabCount() == 6);
        row(recommended, "宝宝英语启蒙").performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isFreeCourse", true));
        pages(activity.findViewById(R.id.recommand_xbanner)).getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("courseId", -1));
        assertFalse(detail.getBooleanExtra("isFreeCourse", true));

        activity.findViewById(R.id.tv_home_recommand_all).performClick();
        ViewPager all = activity.findViewById(R.id.vp_course_more_title);
        waitFor(() -> pageOf(all, 0) != null && row(pageOf(all, 0), "宝宝英语启蒙") != null);
        row(pageOf(all, 0), "宝宝英语启蒙").performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isFreeCourse", true));
    }

    @Test
    public void aFailedRecommendedListClosesTheLoadingDialog() {
        backend.on("101102102", (request, store) -> { throw new RuntimeException("down"); });
        login(1);
        launch(MainActivity.class);
        waitFor(() -> backend.received().contains("101102102"));
        // Only the custom loading dialog must be closed; other dialogs may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomDialog && dialog.isShowing());
        }
    }

    /**
     * The adapter's item is a Fragment. Until its view is created there is no list, and null is
     * returned.
     */
    private static RecyclerView pageOf(ViewPager pager, int position) {
        Object page = ((CourseAllPagerAdapter) pager.getAdapter()).getItem(position);
        View view = ((androidx.fragment.app.Fragment) page).getView();
        return view == null ? null : view.findViewById(R.id.rv_course_item_list);
    }
}
