/*
 * A runnable test that starts the launcher against the StubServer. It prints the server url and
 * the class of the screen shown after the 3-second start, then walks that screen's view tree and
 * prints every visible TextView with its text, or with its hint in brackets when the text is
 * empty.
 */
package com.taldalix.taldalix_agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalix.taldalix_agent.activity.SplashAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * README's start command (mvn test -Dtest=StartApp): the backend stand-in and the launcher under
 * Robolectric; after the 3-second start it prints the screen that shows and its visible texts.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.url());
        Activity splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity shown = next(splash);
        // The shown screen's own posted work runs once before printing, so text filled in right
        // after start appears in the output.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, since none of its children can be
        // shown either.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text is preferred over hint. An empty field with hint "abc" prints as "[abc]". A
            // field with neither text nor hint yields "" and is skipped by the check below.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
