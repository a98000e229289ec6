/*
 * Follows a group chat into its data screen. The chat reads the group id and name from shared
 * preferences, so they must be set before the activity is built. It passes the id on to the data
 * screen, whose silence switch writes back to preferences.
 */
package com.lorravia.view.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GroupChatTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theGroupChatOpensTheGroupDataWithItsMembers() {
        login(1);
        SharepreferenceUtils.setPrefInt(app, Constant.intoGroupId, 1);
        SharepreferenceUtils.setPrefString(app, Constant.intoGroupName, "小一班");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        assertEquals("小一班", ((TextView) chat.findViewById(R.id.title_tv)).getText().toString());

        chat.findViewById(R.id.iv_qun_data).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupDataActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("groupId", 0));

        // Built from the very intent the chat started, so the data screen gets the group id the
        // chat passed.
        GroupDataActivity data = Robolectric.buildActivity(GroupDataActivity.class, opened).setup().get();
        GridView members = data.findViewById(R.id.ngv_group_person);
        waitFor(() -> members.getAdapter().getCount() == 3);
        assertEquals("群聊资料", ((TextView) data.findViewById(R.id.title_tv)).getText().toString());

        CheckBox silence = data.findViewById(R.id.cb_msg_mdr);
        // The read's default is false, so the assertion holds only if the click stored true.
        silence.performClick();
        assertTrue(SharepreferenceUtils.getPrefBoolean(app, Constant.msgkeepSilence, false));
    }
}
