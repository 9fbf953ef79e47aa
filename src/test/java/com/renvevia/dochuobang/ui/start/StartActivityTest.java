/*
 * Robolectric tests of the start screen. With no session, the splash delay runs out, the login
 * screen opens and the start screen finishes. A back press while the splash message is still
 * queued finishes the screen, and nothing opens even after four more seconds. With a stored
 * session key, the skip button opens the main screen. Each test runs after TestEnv.reset().
 */
package com.renvevia.dochuobang.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.ui.login.LoginActivity;
import com.renvevia.dochuobang.ui.main.MainActivity;
import com.renvevia.dochuobang.utils.SessionManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    @Test
    public void withoutSessionTheSplashRunsOutIntoLogin() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = null;
        // Polls for at most 100 rounds. Each round sleeps 20 ms of real time and then runs 100 ms
        // of the main looper's clock, so up to 10 s of simulated delay is covered. If nothing
        // starts, next stays null and the first assert fails with a NullPointerException.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void backBeforeTheSplashRunsOutOpensNothing() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Waits until the activity's handler holds a message with what 0, so the back press below
        // lands while the splash is still pending.
        TestEnv.waitFor(() -> controller.get().handler.hasMessages(0));
        controller.get().onBackPressed();
        assertEquals(true, controller.get().isFinishing());
        // The activity is destroyed before four seconds of the looper run, so a message still
        // queued would fire before the check below.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withSessionSkipOpensMain() {
        // The key is stored before the activity is built, so the start screen finds a session from
        // its first lifecycle step.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).put("session_key", "key");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
