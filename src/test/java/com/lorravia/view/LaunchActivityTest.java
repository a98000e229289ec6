/*
 * Checks the splash's routing: no screen starts before 1500 ms of main-looper time, after which
 * the splash finishes and opens the chooser when no user is stored, or, with a stored user, opens
 * the main screen after connecting the IM during setup.
 */
package com.lorravia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorravia.AppTest;
import com.lorravia.view.mine.LoginChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import io.rong.imkit.RongIM;

/** The start: the launcher's splash, then the chooser or the main screen. */
public class LaunchActivityTest extends AppTest {

    /**
     * Asserts that nothing has started yet, advances the main looper's clock by 1500 ms to run the
     * splash's delayed work, then returns the class name of the screen started.
     */
    private static String after1500ms(LaunchActivity splash) {
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutAUserTheChooserOpens() {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(LoginChooseActivity.class.getName(), after1500ms(splash));
    }

    @Test
    public void aStoredUserConnectsTheImAndOpensTheMainScreen() {
        login(1);
        // Logging out first means the token checked below can only come from the splash's own
        // connect at setup.
        RongIM.getInstance().logout();
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals("token-user-1", RongIM.getConnectedToken());
        assertEquals(MainActivity.class.getName(), after1500ms(splash));
    }
}
