/*
 * Tests the login chooser. With no stored user it shows the login buttons, and the phone button
 * hands over to the phone login and closes the chooser. An EventExit posted on the default
 * EventBus closes it only once the close flag is set. A stored user hides the buttons and is moved
 * on to the main screen after a delay.
 */
package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.model.EventExit;
import com.lorravia.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;

public class LoginChooseActivityTest extends AppTest {

    private LoginChooseActivity open() {
        return launch(LoginChooseActivity.class).get();
    }

    @Test
    public void thePhoneButtonOpensThePhoneLogin() {
        LoginChooseActivity chooser = open();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.layoutLoginBtn).getVisibility());
        chooser.findViewById(R.id.lin_tel).performClick();
        Intent login = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("chooseLogin", login.getStringExtra("from"));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void aWeChatLoginThatReachedTheMainScreenClosesTheChooser() {
        LoginChooseActivity chooser = open();
        EventExit exit = new EventExit();
        EventBus.getDefault().post(exit);
        // An event without the close flag leaves the chooser open.
        assertFalse(chooser.isFinishing());
        exit.setCloseChooseActivity(true);
        EventBus.getDefault().post(exit);
        // The same event object, now with the flag set, closes the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void aStoredUserGoesOnToTheMainScreen() {
        login(1);
        LoginChooseActivity chooser = open();
        assertEquals(View.GONE, chooser.findViewById(R.id.layoutLoginBtn).getVisibility());
        // Advances the main looper by 1.5 seconds so the delayed move to the main screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }
}
