/*
 * The base class for the app's Robolectric tests. Before each test it starts a fresh StubServer
 * and rebinds utilcode to the current application. It clears the preferences, stores the server's
 * url as the host, a new device number and a location, and finally resets Api. After each test the
 * server is stopped. Subclasses drive real screens with the static helpers: waitFor pumps the main
 * looper until an asynchronous condition holds, and signIn and next start activities as the system
 * would. toast and withText read what the user would see.
 */
package com.taldalix.taldalix_agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import backend.StubServer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in on loopback, the address setting pointed at it,
 * and fresh preferences (utilcode keeps the first test's application and preferences otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        // Each test gets its own server, so stored data changed by one test never reaches the
        // next.
        server = new StubServer().start();
        Utils.init(RuntimeEnvironment.getApplication());
        // The preferences are cleared before the puts. Values such as a stored login from an
        // earlier test are gone, and only the four entries below remain.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("SP_URL_HOST", server.url());
        // A random UUID gives every test a distinct device number.
        SPUtils.getInstance().put("device_no_key", UUID.randomUUID().toString());
        SPUtils.getInstance().put(LocationHelper.SP_LOCATION, "22.543099,114.057868,广东省深圳市福田区深南大道6008号");
        // resetApi comes after the host preference is written, so it runs with the new server url
        // already stored.
        Api.resetApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: requests answer on Rx's io threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds of wall time. A condition that never holds fails with "timed
        // out" instead of hanging the test run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper delivers any callbacks that io threads have posted since the
            // last pass. The 10 ms sleep then gives pending requests time to answer before the
            // condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through ActLogin as a user would and returns the screen that opens. */
    protected static <T extends Activity> T signIn(String account, String password) {
        // setup() takes the login activity through create, start and resume, so its views exist
        // and can be filled in.
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The click only starts a request. The wait ends once a next activity has been recorded,
        // and peek leaves that intent in place for next() to consume.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** The text of the last toast, once the main looper has run. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // If there is no toast at all, this returns null. If the toast was made from text, its
        // text is returned directly. Otherwise the toast has a custom view, and the message
        // TextView inside that view is read.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The first view below root showing the text, null when none. */
    protected static View withText(View root, String text) {
        // A depth-first, pre-order search: a TextView matches before any of its siblings are
        // visited. The text must be equal in full, not merely contained.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the recorded intent. A second call to next on the same
        // activity therefore needs a further start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            // The class comes from the intent's component name. Building the activity with that
            // intent passes its extras through, just as a real start would.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
