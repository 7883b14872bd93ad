/*
 * Checks the launch path with no stored user. The splash screen is run past its delay, it must
 * finish, and the activity it started must be the login screen showing its account, password and
 * login fields.
 */
package com.taldalix.taldalix_agent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.taldalix.taldalix_agent.activity.SplashAct;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void launcherWithNoStoredUserEndsOnLoginWithItsFields() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // The main looper's clock is advanced by 3 seconds, so any delayed post the splash screen
        // made within that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A finishing splash shows that it handed over rather than staying open behind the login
        // screen.
        assertTrue(splash.isFinishing());

        ActLogin login = next(splash);
        // isShown requires the view and all its ancestors to be visible, not merely present in the
        // layout.
        assertTrue(login.findViewById(R.id.et_user_name).isShown());
        assertTrue(login.findViewById(R.id.et_user_pwd).isShown());
        View button = login.findViewById(R.id.btn_login);
        assertTrue(button.isShown());
    }
}
