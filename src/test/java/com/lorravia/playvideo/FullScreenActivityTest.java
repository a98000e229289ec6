package com.lorravia.playvideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FullScreenActivityTest extends AppTest {

    @Test
    public void playsTheGivenUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("url", "https://media.example.com/courses/1/101.mp4").putExtra("title", "第一课 认识节奏").putExtra("progress", 0);
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        SuperPlayerView player = activity.findViewById(R.id.plv_course_detail_full);
        assertEquals("https://media.example.com/courses/1/101.mp4", player.mCurrentSuperPlayerModel.videoURL);
        assertEquals(1, player.getPlayState());
    }
}
