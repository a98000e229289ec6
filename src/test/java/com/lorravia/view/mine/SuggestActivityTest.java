/*
 * Tests the feedback screen: valid text is submitted, stored with the user's id and acknowledged
 * with a toast before the screen closes, while empty text and text of 101 characters are refused
 * with a toast and no request.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SuggestActivityTest extends AppTest {

    @Test
    public void sendsFeedbackAndCloses() {
        login(1);
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("希望增加更多早教课程");
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(activity::isFinishing);
        assertEquals("提交成功", lastToast());
        // get(0) is the only feedback stored in this test; its id matches the logged-in user 1.
        JsonObject stored = backend.store.list("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加更多早教课程", stored.get("feedback").getAsString());
        assertEquals(1, stored.get("id").getAsInt());
    }

    @Test
    public void emptyOrTooLongFeedbackSendsNothing() {
        login(1);
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请确认输入建议之后再提交", lastToast());

        // Lets pending work run before the second attempt.
        waitFor(() -> true);
        ((EditText) activity.findViewById(R.id.et_content)).setText(new String(new char[101]).replace('\0', '长'));
        // With 101 characters the same click is refused as too long.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("字数超限，请重新编辑!", lastToast());

        // Both refusals happen before any request is sent.
        assertTrue(backend.received().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
