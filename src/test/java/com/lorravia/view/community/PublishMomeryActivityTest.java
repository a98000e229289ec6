/*
 * Exercises the screen for publishing a post with text and pictures. @Before logs in, grants
 * picture access and builds the activity. Every publish goes through publish, which first advances
 * the clock. A publish sends the picture request and then the post request. A successful one
 * finishes the screen and posts a publish event on the default EventBus, which the test catches by
 * registering itself.
 */
package com.lorravia.view.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.model.EventListRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.time.Duration;
import java.net.URL;

import backend.Store;

public class PublishMomeryActivityTest extends AppTest {
    /**
     * Set by onRefresh only while the test is registered on the bus.
     */
    private EventListRefresh event;
    private PublishMomeryActivity activity;

    @Subscribe
    public void onRefresh(EventListRefresh refresh) {
        event = refresh;
    }

    @Before
    public void open() {
        login(1);
        grantPictures();
        activity = Robolectric.buildActivity(PublishMomeryActivity.class).setup().get();
    }

    /** A publish tap counts only a second after the last one. */
    private void publish(String text) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((TextView) activity.findViewById(R.id.et_content_publish)).setText(text);
        activity.findViewById(R.id.tv_publish_momery).performClick();
    }

    @Test
    public void publishesTextWithTheChosenPictures() throws Exception {
        GridView grid = activity.findViewById(R.id.ngv_momery_img);
        // With no pictures the grid has one cell, and clicking it leads to the gallery pick.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickInGallery(activity, 3);
        // Picking 3 pictures gives 4 cells; deleting the one at index 1 leaves 3, so 2 pictures
        // get published.
        waitFor(() -> grid.getChildCount() == 4);
        grid.getChildAt(1).findViewById(R.id.tv_pic_delete).performClick();
        waitFor(() -> grid.getChildCount() == 3);

        EventBus.getDefault().register(this);
        try {
            publish("豆豆今天学会了拍手");
            waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(event.isFromPublish());
        // Exactly two requests are recorded, the picture request before the post request.
        assertEquals("[105101201, 104101201]", backend.received().toString());
        JsonArray posts = backend.store.list("posts");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("豆豆今天学会了拍手", post.get("msg").getAsString());
        assertEquals(1, post.get("userId").getAsInt());
        JsonArray urls = post.getAsJsonArray("urls");
        assertEquals(2, urls.size());
        // Each stored picture URL must be served: opening it and reading one byte shows the file
        // is there.
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(urls.get(i).getAsJsonObject().get("picUrl").getAsString()).openStream()) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void aFailedUploadClosesTheLoadingDialog() throws Exception {
        GridView grid = activity.findViewById(R.id.ngv_momery_img);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickInGallery(activity, 1);
        waitFor(() -> grid.getChildCount() == 2);
        // past the last tap another case left (the clock starts anew, the tap time stays)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // The first publish has its picture request throw; the loading dialog must still close.
        backend.on("105101201", (request, store) -> {
            throw new RuntimeException("upload down");
        });
        publish("豆豆今天学会了拍手");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // On the second try the picture request is answered with an empty list: two picture
        // requests are recorded and no post request follows.
        backend.on("105101201", (request, store) -> Store.ok(new JsonArray()));
        publish("豆豆今天学会了拍手");
        waitFor(() -> backend.received().size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(backend.received().contains("104101201"));
    }

    @Test
    public void emptyOrTooLongTextSendsNothing() throws Exception {
        // Empty text and 201-character text each get their own toast, before any request and
        // without finishing the screen.
        publish("");
        assertEquals("请输入要发布的内容", lastToast());
        publish(new String(new char[201]).replace('\0', '长'));
        assertEquals("字数超限，请重新编辑！", lastToast());

        assertTrue(backend.received().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
