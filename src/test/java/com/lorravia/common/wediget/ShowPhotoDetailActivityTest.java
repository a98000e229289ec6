/*
 * Checks the full-screen picture viewer: it opens at the zero-based page given in the intent,
 * shows a one-based "page/total" counter that follows the pager, finishes on the back button, and
 * hides the counter when only one picture is given.
 */
package com.lorravia.common.wediget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorravia.AppTest;
import com.lorravia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class ShowPhotoDetailActivityTest extends AppTest {

    /**
     * Builds the viewer from a picture list and a zero-based position, under the PICS and
     * currentPostion extra keys spelled as here.
     */
    private ShowPhotoDetailActivity open(ArrayList<String> pics, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoDetailActivity.class)
                .putExtra("PICS", pics).putExtra("currentPostion", position);
        return Robolectric.buildActivity(ShowPhotoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void opensAtTheGivenPictureAndCountsThePages() {
        ShowPhotoDetailActivity activity = open(new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")), 1);
        ViewPager pager = activity.findViewById(R.id.vp_pic);
        TextView count = activity.findViewById(R.id.tv_piccount);
        assertEquals(1, pager.getCurrentItem());
        // Index 1 of three pictures reads as 2/3, because the counter adds one to the pager index.
        assertEquals("2/3", count.getText().toString());

        pager.setCurrentItem(2);
        // The counter is read right after setCurrentItem with no looper idle, so it must update
        // synchronously on the page change.
        assertEquals("3/3", count.getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSinglePictureShowsNoCounter() {
        ShowPhotoDetailActivity activity = open(new ArrayList<>(Arrays.asList("a.jpg")), 0);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_piccount).getVisibility());
    }
}
