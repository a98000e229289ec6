/*
 * Checks a user's home page, which lists one user's posts under a label counting them and leads
 * from a row to the detail and the photo viewer. Upward drags load more and downward drags reload.
 * The adapter holds one item more than there are posts: 11 for 10, and 13 for 12.
 */
package com.lorravia.view.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserHomePageActivityTest extends AppTest {

    @Test
    public void listsTheUsersPostsPageByPage() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("userId", 2);
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_friend_age);
        RecyclerView posts = activity.findViewById(R.id.rv_growning);
        waitFor(() -> count.getText().toString().equals("共发表了10条动态") && posts.getChildCount() > 1);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_friend_name)).getText().toString().equals("豆豆爸爸"));
        assertEquals("豆豆两岁生日快乐", ((TextView) posts.getChildAt(1).findViewById(R.id.tv_user_record_content1)).getText().toString());

        // The row's content opens the detail for post 12, while the iv_community_avata1 view opens
        // the photo viewer.
        posts.getChildAt(1).findViewById(R.id.rl_content1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", -1));
        posts.getChildAt(1).findViewById(R.id.iv_community_avata1).performClick();
        assertEquals(ShowPhotoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Position 10 is the last of 11 items. Once at the end, an upward drag loads the next
        // page: the label reads 12 and the adapter has 13 items. Back at the top, a downward drag
        // reloads and the label returns to 10.
        posts.scrollToPosition(10);
        waitFor(() -> !posts.canScrollVertically(1));
        drag(activity.findViewById(R.id.srf_fresh_friend_momery), -400);
        waitFor(() -> count.getText().toString().equals("共发表了12条动态"));
        assertEquals(13, posts.getAdapter().getItemCount());

        posts.scrollToPosition(0);
        waitFor(() -> !posts.canScrollVertically(-1));
        drag(activity.findViewById(R.id.srf_fresh_friend_momery), 400);
        waitFor(() -> count.getText().toString().equals("共发表了10条动态"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("userId", 2);
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        RecyclerView posts = activity.findViewById(R.id.rv_growning);
        waitFor(() -> posts.getAdapter().getItemCount() == 11);
        List<Integer> pages = new CopyOnWriteArrayList<>();
        // Same pattern as the feed: record the requested pageNum, throw on the first call and fail
        // on the rest; all three attempts must ask for page 2.
        backend.on("104102103", (request, store) -> {
            pages.add(Store.getInt(Store.data(request), "pageNum", 0));
            if (pages.size() == 1) throw new RuntimeException("down");
            return Store.fail(1, "down");
        });
        for (int i = 1; i <= 3; i++) {
            int asked = i;
            posts.scrollToPosition(10);
            waitFor(() -> !posts.canScrollVertically(1));
            drag(activity.findViewById(R.id.srf_fresh_friend_momery), -400);
            waitFor(() -> pages.size() == asked);
        }
        assertEquals("[2, 2, 2]", pages.toString());
    }
}
