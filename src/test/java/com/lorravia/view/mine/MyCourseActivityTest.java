/*
 * Tests the course list screen along three paths: normal paging and opening a course, a load-more
 * whose request throws, and a first-page answer that arrives only after the screen was destroyed.
 * The first-page and load-more requests share the code 100114101. The later tests override that
 * code with backend.on, either to throw or to block on a latch. Counting received request codes is
 * how each test tells whether the screen asked again.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.view.course.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import backend.Store;

public class MyCourseActivityTest extends AppTest {

    @Test
    public void listsPageOneLoadsMoreAndOpensACourse() {
        login(1);
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tv_my_course);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        drag(activity.findViewById(R.id.srf_my_course), -400);
        // The second page holds one course, bringing the total to eleven.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        drag(activity.findViewById(R.id.srf_my_course), 400);
        // The refresh is the third request and brings the list back to the first ten.
        waitFor(() -> backend.received().size() == 3 && list.getAdapter().getItemCount() == 10);

        // Row 0 after the refresh is course 1.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("courseId", -1));
        assertEquals("detail", detail.getStringExtra("from"));

        // The back arrow finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoadMoreWithNoAnswerEndsSoTheNextPullAsksAgain() {
        login(1);
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tv_my_course);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        // From here on every 100114101 request throws, so both load-more pulls fail.
        backend.on("100114101", (request, store) -> {
            throw new RuntimeException("courses down");
        });
        drag(activity.findViewById(R.id.srf_my_course), -400);
        // Settle step: the failed load-more has to end before the second pull, or that pull would
        // not start a new request.
        waitFor(() -> true);
        drag(activity.findViewById(R.id.srf_my_course), -400);
        waitFor(() -> true);
        // One first-page request plus one per pull gives 3, which holds only if the failed
        // load-more ended and the second pull asked again.
        assertEquals(3, Collections.frequency(backend.received(), "100114101"));
    }

    @Test
    public void coursesThatArriveAfterThePageWasLeftAreDropped() {
        login(1);
        // Holds back the first-page answer until the screen is gone.
        CountDownLatch left = new CountDownLatch(1);
        backend.on("100114101", (request, store) -> {
            try {
                // This blocks the backend's handler and not the test thread, since the test goes
                // on to destroy the activity while the request waits.
                left.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return Store.ok(store.list("courses"));
        });
        // Runs the whole lifecycle to destroy while the first-page request is still pending.
        Robolectric.buildActivity(MyCourseActivity.class).setup().pause().stop().destroy();
        left.countDown();
        waitFor(() -> true); // the answer lands on the destroyed page
        // The first-page request is the only one the backend ever saw.
        assertEquals(Arrays.asList("100114101"), backend.received());
    }
}
