/*
 * Covers the system-message list of user 1: a first page of ten, a load-more that brings the count
 * to twelve, and a pull-to-refresh that resets it to ten. A row click then opens WebViewActivity
 * with a URL that carries the message id. Swipe direction comes from drag in AppTest: a negative
 * distance at the bottom of the list loads more, and a positive one at the top refreshes.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MsgSysActivityTest extends AppTest {

    @Test
    public void listsRefreshesAndAppendsTheUsersMessages() {
        login(1);
        MsgSysActivity activity = Robolectric.buildActivity(MsgSysActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_sys_msg);
        // Waits for both ten adapter items and a laid-out child, because reading row 0 needs a
        // view.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_sys_msg_title);
        assertEquals("年终回顾", title.getText().toString());
        assertEquals("2026-12-01 09:30", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        list.scrollToPosition(9);
        // Drags only once the list cannot scroll further down, so the gesture reaches the refresh
        // layout as a load-more instead of scrolling the list.
        waitFor(() -> !list.canScrollVertically(1));
        drag(activity.findViewById(R.id.srf_sys_msg), -400);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        drag(activity.findViewById(R.id.srf_sys_msg), 400);
        // Three requests in all: first page, next page and refresh; the refresh replaces the
        // twelve items with a fresh page of ten.
        waitFor(() -> backend.received().size() == 3 && list.getAdapter().getItemCount() == 10);

        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.rl_content).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The id query value is the id of row 0 after the refresh.
        assertEquals("http://www.app-host.example:8083/edmanage/recruit/msg.jsp?id=12", page.getStringExtra("URL"));
    }
}
