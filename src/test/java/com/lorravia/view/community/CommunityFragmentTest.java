/*
 * Checks the community tab inside the main screen: paging, liking and commenting from a row,
 * navigation from a row, and how the list reacts to refresh events posted on the default EventBus.
 * Each case opens the tab through openTab and waits on the RecyclerView until the backend's reply
 * is bound. Loading more is driven by scrolling to the end and then dragging the refresh layout
 * upward. Handlers are swapped with backend.on to make requests fail and to record what they asked
 * for.
 */
package com.lorravia.view.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.model.CommunityEntity;
import com.lorravia.model.EventListRefresh;
import com.lorravia.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import backend.Store;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The community tab as the main screen hosts it. */
public class CommunityFragmentTest extends AppTest {

    /**
     * The main screen does not start on this tab, so the community radio button is clicked to show
     * it.
     */
    private MainActivity openTab() {
        MainActivity activity = launch(MainActivity.class).get();
        activity.findViewById(R.id.rb_community).performClick();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePostsNewestFirstAndPagesThroughThem() {
        login(1);
        MainActivity activity = openTab();
        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        // The first page holds 10 posts; also waiting for attached children makes row 0 readable.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("小雨今天在托育园交到了新朋友", text(list.getChildAt(0), R.id.tv_content_momery));
        assertEquals("小雨妈妈", text(list.getChildAt(0), R.id.tv_user_community_name));
        assertEquals(View.GONE, activity.findViewById(R.id.lin_nodata).getVisibility());

        // Load more needs the list at its end, where it cannot scroll down, and then a negative
        // drag. The second page adds 4 posts for 14, and a third try shows the no-more toast and
        // leaves the count at 14.
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        drag(activity.findViewById(R.id.srl_community), -400);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        waitFor(() -> !list.canScrollVertically(1));
        drag(activity.findViewById(R.id.srl_community), -400);
        waitFor(() -> "没有更多数据了~".equals(lastToast()));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        login(1);
        MainActivity activity = openTab();
        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The list is concurrent because the handler writes to it while waitFor reads it. Each
        // call records the requested pageNum, or 0 if absent; the first call throws and later ones
        // answer with a failure, so both kinds of error are covered.
        List<Integer> pages = new CopyOnWriteArrayList<>();
        backend.on("104101101", (request, store) -> {
            pages.add(Store.getInt(Store.data(request), "pageNum", 0));
            if (pages.size() == 1) throw new RuntimeException("down");
            return Store.fail(1, "down");
        });
        for (int i = 1; i <= 3; i++) {
            // A copy of the loop index, since the lambda needs an effectively final variable.
            int asked = i;
            list.scrollToPosition(9);
            waitFor(() -> !list.canScrollVertically(1));
            drag(activity.findViewById(R.id.srl_community), -400);
            waitFor(() -> pages.size() == asked);
        }
        // Every attempt asks for page 2: neither a thrown error nor a failure answer moves the
        // page number on.
        assertEquals("[2, 2, 2]", pages.toString());
    }

    @Test
    public void likesUnlikesAndCommentsFromARow() {
        login(1);
        MainActivity activity = openTab();
        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        waitFor(() -> list.getChildCount() > 1);
        // the teacher's post (13), which users 1 and 2 like: a tap takes the like back, the next gives it again
        assertEquals("2", text(list.getChildAt(1), R.id.tv_zan_count));
        list.getChildAt(1).findViewById(R.id.tv_zan_count).performClick();
        waitFor(() -> text(list.getChildAt(1), R.id.tv_zan_count).equals("1"));
        assertEquals("[2]", backend.store.find("posts", "id", 13).get("fabulousUsers").toString());
        list.getChildAt(1).findViewById(R.id.tv_zan_count).performClick();
        waitFor(() -> text(list.getChildAt(1), R.id.tv_zan_count).equals("2"));
        assertEquals("[2,1]", backend.store.find("posts", "id", 13).get("fabulousUsers").toString());

        // Commenting from the row opens the shared input panel. After sending, the row's comment
        // count goes from 1 to 2, the store holds comment id 4 tied to post 13, and the panel
        // hides.
        list.getChildAt(1).findViewById(R.id.tv_pl_community).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_comment_content).getVisibility());
        ((TextView) activity.findViewById(R.id.et_content_comment)).setText("谢谢老师的建议");
        activity.findViewById(R.id.tv_comment_send).performClick();
        waitFor(() -> text(list.getChildAt(1), R.id.tv_pl_community).equals("2"));
        JsonObject comment = backend.store.find("comments", "id", 4);
        assertEquals(13, comment.get("postId").getAsInt());
        assertEquals("谢谢老师的建议", comment.get("comment").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_comment_content).getVisibility());
    }

    @Test
    public void opensThePublisherTheDetailAndTheAuthorsPage() {
        login(1);
        MainActivity activity = openTab();
        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        waitFor(() -> list.getChildCount() > 1);

        // getNextStartedActivity hands out started intents in order, so each check reads the
        // intent of the tap just before it.
        activity.findViewById(R.id.iv_community_add).performClick();
        assertEquals(PublishMomeryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(13, detail.getIntExtra("id", -1));
        // Post 13's author is user 3, so the home page opens with that id.
        list.getChildAt(1).findViewById(R.id.iv_community_avata).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("userId", -1));

        // back from the detail, the row shows what changed there; after a publish the list reloads
        CommunityEntity changed = new Gson().fromJson("{\"id\": 13, \"countFabulous\": 5, \"countComment\": 1}", CommunityEntity.class);
        EventListRefresh back = new EventListRefresh();
        back.setFromDetail(true);
        back.setCommunityEntity(changed);
        // The detail event updates the row in place: its like count becomes the event's 5 with no
        // reload.
        EventBus.getDefault().post(back);
        waitFor(() -> text(list.getChildAt(1), R.id.tv_zan_count).equals("5"));
        backend.store.find("posts", "id", 13).addProperty("msg", "辅食建议（已更新）");
        EventListRefresh published = new EventListRefresh();
        published.setFromPublish(true);
        // The publish event reloads from the store: the row shows the changed text and its like
        // count returns to the stored 2, replacing the 5 set from the event.
        EventBus.getDefault().post(published);
        waitFor(() -> text(list.getChildAt(1), R.id.tv_content_momery).equals("辅食建议（已更新）"));
        assertEquals("2", text(list.getChildAt(1), R.id.tv_zan_count));
    }
}
