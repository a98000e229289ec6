/*
 * Checks the course detail screen: its introduction page, catalogue rows that play or refuse to
 * play, closing of the loading dialog after a failed detail request, and back handling while the
 * player is in another mode. Each case builds the activity from course extras and waits for the
 * backend's reply. It then reads the SuperPlayerView's current model and play state directly.
 */
package com.lorravia.view.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.wediget.X5WebView;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CourseDetailActivityTest extends AppTest {

    /** The part of the catalogue row at the position that a tap plays. */
    private static View row(RecyclerView catalogue, int position) {
        return catalogue.getChildAt(position).findViewById(R.id.rl_catalog_course);
    }

    /**
     * The type label is what tells trial, paid and free rows apart in the assertions.
     */
    private static String label(RecyclerView catalogue, int position) {
        return ((TextView) catalogue.getChildAt(position).findViewById(R.id.tv_course_type)).getText().toString();
    }

    @Test
    public void trialItemPlaysAndPaidItemIsRefused() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("courseId", 2).putExtra("courseTitle", "宝宝英语启蒙").putExtra("isFreeCourse", false);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        RecyclerView introduction = activity.findViewById(R.id.rv_webview);
        waitFor(() -> introduction.getChildCount() == 1);
        X5WebView page = introduction.getChildAt(0).findViewById(R.id.wv_course_detail);
        // The introduction is one web view whose URL ends with the course id from the intent, 2.
        assertTrue(page.getUrl().endsWith("courseMsg.jsp?id=2"));

        RecyclerView catalogue = activity.findViewById(R.id.rcv_catagory);
        activity.findViewById(R.id.rb_catalog).performClick();
        // The catalogue fills only after its tab is chosen; course 2 has 3 rows, a trial row first
        // and a paid row second.
        waitFor(() -> catalogue.getChildCount() == 3);
        assertEquals("试看", label(catalogue, 0));
        assertEquals("收费", label(catalogue, 1));

        SuperPlayerView player = activity.findViewById(R.id.plv_course_detail);
        // The first tap on the trial row loads its video and gives state 1; a second tap on the
        // same row gives state 2 and keeps the URL.
        row(catalogue, 0).performClick();
        assertEquals("https://media.example.com/courses/2/201.mp4", player.mCurrentSuperPlayerModel.videoURL);
        assertEquals(1, player.getPlayState());
        row(catalogue, 0).performClick();
        assertEquals(2, player.getPlayState());

        // The paid row only shows the buy-first toast; URL and state stay as the trial row left
        // them.
        row(catalogue, 1).performClick();
        assertEquals("请购买后观看哦~", lastToast());
        assertEquals("https://media.example.com/courses/2/201.mp4", player.mCurrentSuperPlayerModel.videoURL);
        assertEquals(2, player.getPlayState());
    }

    @Test
    public void aFailedDetailRequestClosesTheLoadingDialog() {
        // The detail request throws, and no login is done; once that request has been recorded,
        // the latest dialog must be closed.
        backend.on("101102104", (request, store) -> { throw new RuntimeException("down"); });
        grantPictures();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 2);
        Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        waitFor(() -> backend.received().contains("101102104"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesFullScreenFirstAndBuyingIsNotOffered() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("courseId", 1).putExtra("courseTitle", "宝宝音乐启蒙").putExtra("isFreeCourse", true);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        RecyclerView catalogue = activity.findViewById(R.id.rcv_catagory);
        waitFor(() -> catalogue.getAdapter() != null);
        activity.findViewById(R.id.rb_catalog).performClick();
        waitFor(() -> catalogue.getChildCount() == 2);
        assertEquals("免费", label(catalogue, 1));
        row(catalogue, 1).performClick();

        // For this free course the buy button answers only with a toast.
        activity.findViewById(R.id.tv_to_buy).performClick();
        assertEquals("暂时不能购买", lastToast());

        SuperPlayerView player = activity.findViewById(R.id.plv_course_detail);
        // Play mode 2 hides the normal title bar. The first back tap only restores it and keeps
        // the screen open; the second finishes it.
        player.requestPlayMode(2);
        assertEquals(View.GONE, activity.findViewById(R.id.titlebar_ll_normal).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.titlebar_ll_normal).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
