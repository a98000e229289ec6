/*
 * Tests the class posts list with a tall screen qualifier, so all three posts of class 1 are laid
 * out at once and rows can be read by child index. It covers post order and paging, liking and
 * commenting from a row, the teacher-only publish button and opening a post's detail. Every screen
 * built by open is recorded in opened and destroyed by close after each test, so no subscribed
 * list carries into later tests.
 */
package com.lorravia.view.nusery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorravia.AppTest;
import com.lorravia.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A tall screen, so that the class's three posts show at once. */
@Config(qualifiers = "h900dp")
public class ClassBehaviourActivityTest extends AppTest {
    /**
     * Every controller built by open, in the order opened.
     */
    private final List<ActivityController<ClassBehaviourActivity>> opened = new ArrayList<>();

    /** The list subscribes to refresh events until it is destroyed. */
    @After
    public void close() {
        for (ActivityController<ClassBehaviourActivity> controller : opened) {
            // Runs each screen through pause and stop before destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Opens the list for a class and waits until three rows are laid out; class 1 has exactly
     * three posts, so the wait ends.
     */
    private ClassBehaviourActivity open(int classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassBehaviourActivity.class).putExtra("classId", classId);
        ActivityController<ClassBehaviourActivity> controller = Robolectric.buildActivity(ClassBehaviourActivity.class, intent).setup();
        opened.add(controller);
        RecyclerView list = controller.get().findViewById(R.id.rv_community_list);
        waitFor(() -> list.getChildCount() == 3);
        return controller.get();
    }

    /**
     * row is a child index, which matches the adapter position only while every row is on screen.
     */
    private static String rowText(ClassBehaviourActivity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheClassPostsNewestFirstAndPages() {
        login(1);
        ClassBehaviourActivity activity = open(1);
        assertEquals("宝贝班级动态", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // Newest first: row 0 holds the latest post.
        assertEquals("今天小一班的小朋友们一起做了彩虹手工", rowText(activity, 0, R.id.tv_content_momery));
        assertEquals("户外活动：认识秋天的树叶", rowText(activity, 1, R.id.tv_content_momery));
        assertEquals("小一班午睡时间调整为12:30", rowText(activity, 2, R.id.tv_content_momery));
        assertEquals("托育老师", rowText(activity, 0, R.id.tv_user_role));

        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        list.scrollToPosition(2);
        waitFor(() -> !list.canScrollVertically(1));
        drag(activity.findViewById(R.id.srl_community), -400);
        // Page two is empty, so the load-more only shows this toast.
        waitFor(() -> "没有更多数据了~".equals(lastToast()));
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        drag(activity.findViewById(R.id.srl_community), 400);
        waitFor(() -> backend.received().size() == 3);
        // Three identical requests: first page, the empty next page and the refresh.
        assertEquals("[103103101, 103103101, 103103101]", backend.received().toString());
        // The refresh keeps the same three posts.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void likesAndCommentsFromARow() {
        login(1);
        ClassBehaviourActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        // Row 1 is post 3, as the stored fabulousUsers check below shows.
        list.getChildAt(1).findViewById(R.id.tv_zan_count).performClick();
        waitFor(() -> rowText(activity, 1, R.id.tv_zan_count).equals("1"));
        // The like adds user 1 to the post's fabulousUsers.
        assertEquals("[1]", backend.store.find("classPosts", "id", 3).getAsJsonArray("fabulousUsers").toString());

        list.getChildAt(0).findViewById(R.id.tv_pl_community).performClick();
        // Clicking a row's comment count shows the comment box.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_comment_content).getVisibility());
        ((TextView) activity.findViewById(R.id.et_content_comment)).setText("老师辛苦了");
        activity.findViewById(R.id.tv_comment_send).performClick();
        // Row 0 had one comment before, so the new one brings its count to 2.
        waitFor(() -> rowText(activity, 0, R.id.tv_pl_community).equals("2"));
        assertEquals(View.GONE, activity.findViewById(R.id.lin_comment_content).getVisibility());
        // Index 1, because the store held one comment before this one.
        JsonObject comment = backend.store.list("classComments").get(1).getAsJsonObject();
        assertEquals("老师辛苦了", comment.get("comment").getAsString());
        assertEquals(1, comment.get("postId").getAsInt());
        assertEquals(1, comment.get("userId").getAsInt());
    }

    @Test
    public void onlyATeacherMayPublish() {
        login(1);
        // User 1 is not a teacher, so the add button is hidden.
        assertEquals(View.GONE, open(1).findViewById(R.id.iv_community_add).getVisibility());

        // User 5 is a teacher; this second screen is also recorded in opened and destroyed by
        // close.
        login(5);
        ClassBehaviourActivity activity = open(1);
        View add = activity.findViewById(R.id.iv_community_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassPulishActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen gets the class id of the list it came from.
        assertEquals(1, publish.getIntExtra("classId", -1));
    }

    @Test
    public void aRowOpensThePostsDetail() {
        login(1);
        ClassBehaviourActivity activity = open(1);
        ((RecyclerView) activity.findViewById(R.id.rv_community_list)).getChildAt(2).performClick();
        // Row 2 is post 2, passed as the id extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassBehavourDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", -1));
    }
}
