/*
 * Checks the three entries of the message hub. The system-message row starts MsgSysActivity. The
 * like and comment rows both start MsgZanandReplyActivity, with a title extra of zan or pl. For
 * those two, the loop builds the started screen from the captured intent and checks its heading
 * and its five rows. It also checks that the like icon shows in the like list and is gone in the
 * comment list.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MsgActivityTest extends AppTest {

    @Test
    public void theHubOpensSystemMessagesLikesAndReplies() {
        login(1);
        MsgActivity hub = Robolectric.buildActivity(MsgActivity.class).setup().get();
        hub.findViewById(R.id.tl_sys_info).performClick();
        assertEquals(MsgSysActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        for (int row : new int[]{R.id.rl_zan, R.id.rl_pl}) {
            hub.findViewById(row).performClick();
            Intent intent = shadowOf(hub).getNextStartedActivity();
            // One loop body serves both rows; zan picks the expected values for each pass.
            boolean zan = row == R.id.rl_zan;
            assertEquals(zan ? "zan" : "pl", intent.getStringExtra("title"));
            // Built from the intent the hub started, so the screen reads the same title extra the
            // hub passed.
            MsgZanandReplyActivity screen = Robolectric.buildActivity(MsgZanandReplyActivity.class, intent).setup().get();
            assertEquals(zan ? "赞" : "评论", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
            RecyclerView list = screen.findViewById(R.id.rv_sys_msg);
            // Rows load asynchronously, so the test waits for a laid-out child before reading row
            // 0.
            waitFor(() -> list.getChildCount() > 0);
            assertEquals(5, list.getAdapter().getItemCount());
            assertEquals(zan ? View.VISIBLE : View.GONE, list.getChildAt(0).findViewById(R.id.iv_is_zan).getVisibility());
        }
    }
}
