/*
 * Checks that the news detail screen shows item 2's title, date and body, and that an answer
 * arriving after the screen is destroyed is handled without failing the run.
 */
package com.lorravia.view.nusery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CompletableFuture;

import backend.Store;

public class NewsDetailActivityTest extends AppTest {

    private static String text(NewsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNewsItem() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", 2);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.tv_title).length() > 0);

        assertEquals("新闻详情", text(activity, R.id.title_tv));
        assertEquals("冬季宝宝护理小贴士", text(activity, R.id.tv_title));
        // The date is shown as year/month/day with slashes.
        assertEquals("2025/12/02", text(activity, R.id.tv_detail_time));
        assertEquals("天气转冷，注意给宝宝适当增减衣物，保持室内空气流通。", text(activity, R.id.tv_detail_content));
    }

    @Test
    public void anAnswerAfterLeavingIsDropped() {
        login(1);
        CompletableFuture<Void> left = new CompletableFuture<>();
        // the answer waits until the screen is gone
        backend.on("103102102", (request, store) -> { left.join(); return Store.okOne(store.find("news", "id", 2)); });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", 2);
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        // The whole lifecycle ends before the answer is released.
        controller.pause().stop().destroy();
        left.complete(null);
        // The test ends once the backend has recorded the one request; no view is checked because
        // the screen is gone.
        waitFor(() -> backend.received().size() == 1);
    }
}
