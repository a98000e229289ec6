/*
 * Opens the store detail for store 1 and checks its title and address from the seeded store. It
 * also checks the web page URL built from the store id, the dial intent built from its phone
 * number, and the picture banner opening the photo viewer at the clicked position. The test waits
 * for the title to fill before reading anything, since the data arrives after setup.
 */
package com.lorravia.view.nusery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class NationStoreDetailActivityTest extends AppTest {

    private static String text(NationStoreDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoreItsPicturesAndPageAndDialsIt() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NationStoreDetailActivity.class).putExtra("id", 1);
        NationStoreDetailActivity activity = Robolectric.buildActivity(NationStoreDetailActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.tv_nation_title).length() > 0);
        assertEquals("门店详情", text(activity, R.id.title_tv));
        assertEquals("小树苗托育徐汇园", text(activity, R.id.tv_nation_title));
        assertEquals("上海市徐汇区漕溪北路88号", text(activity, R.id.tv_nusery_addr));
        WebView page = activity.findViewById(R.id.tv_nusery_content);
        // The page is checked by the last URL the WebView shadow recorded, so nothing is fetched.
        assertEquals("https://www.example.com/stores/page?id=1", shadowOf(page).getLastLoadedUrl());

        activity.findViewById(R.id.iv_img_tel).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-64001234", dial.getData().toString());

        ViewPager banner = activity.findViewById(R.id.vp_store_detail_pager);
        // Both banner children must exist before the second is clicked; the viewer then gets
        // position 1 and both pictures.
        waitFor(() -> banner.getChildCount() == 2);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(1).findViewById(R.id.iv_store_image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("currentPostion", -1));
        assertEquals(2, ((ArrayList<?>) viewer.getSerializableExtra("PICS")).size());
    }
}
