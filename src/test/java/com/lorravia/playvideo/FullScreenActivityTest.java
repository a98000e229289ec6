/*
 * Checks that the full-screen player takes its video url from the intent and that its play state
 * follows the activity lifecycle, changing on pause and returning on resume.
 */
package com.lorravia.playvideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FullScreenActivityTest extends AppTest {

    @Test
    public void playsTheGivenUrlAndPausesInTheBackground() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("url", "https://media.example.com/courses/1/101.mp4").putExtra("title", "第一课 认识节奏").putExtra("progress", 0);
        // The controller is kept, rather than only its activity, so the test can drive pause and
        // resume itself.
        ActivityController<FullScreenActivity> screen = Robolectric.buildActivity(FullScreenActivity.class, intent).setup();
        SuperPlayerView player = screen.get().findViewById(R.id.plv_course_detail_full);
        assertEquals("https://media.example.com/courses/1/101.mp4", player.mCurrentSuperPlayerModel.videoURL);
        // The play state is expected to be 1 after setup, 2 once the activity pauses, and 1 again
        // after it resumes.
        assertEquals(1, player.getPlayState());
        screen.pause();
        assertEquals(2, player.getPlayState());
        screen.resume();
        assertEquals(1, player.getPlayState());
    }
}
