/*
 * Shared helpers for the merchant tests, built on AppTest's signIn and waitFor. A test signs in,
 * starts a screen with open(type, extras) or follows one a screen has started with open(), waits
 * for its server data and then reads the list rows, texts, fragments, dialogs or popups. Rows and
 * row views come from BaseQuickAdapter lists under R.id.rcv_content unless another id is given.
 * Lists bind their row views only after a measure and layout at phone size, so clickRow,
 * layoutScreen and layout must run before any view holder is looked up.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.AppTest;
import com.taldalix.taldalix_agent.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the merchant management tests: screens started by any screen, the rows of a list, texts.
 */
abstract class MerchantTest extends AppTest {

    /**
     * The sign-in account and password used by signInDirect.
     */
    static final String DIRECT = "13800000020";
    static final String PASSWORD = "Abc12345";

    /** Signs in as the direct agent (the screens read the session it stores). */
    static <T extends Activity> T signInDirect() {
        return signIn(DIRECT, PASSWORD);
    }

    /** Waits for a screen to start an activity (through ActivityUtils or an activity) and starts it as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open() {
        // Screens often start the next activity only after a server response, so the helper waits
        // for the intent instead of reading it at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The class is resolved from the intent's component, so the caller's T must match the
            // started screen or a ClassCastException follows.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start and resume, so its views exist and
            // its first requests have been sent.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen with the extras its caller passes. */
    static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // The caller's extras go onto the intent, which is how the screens read keys such as
        // USE_TYPE_KEY.
        intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list's rows once the first page has arrived. */
    static List<Object> rows(Activity screen) {
        return rows(screen, R.id.rcv_content);
    }

    /** The rows of the screen's list with this id. */
    static List<Object> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // The cast assumes a BaseQuickAdapter, and any other adapter fails here with a
        // ClassCastException.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The data is copied, so later pages or refreshes don't change a list the test already
        // holds.
        return new ArrayList<>(adapter.getData());
    }

    /** Lays the screen out at phone size (1080 x 1920). */
    static void layoutScreen(Activity screen) {
        View view = screen.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks the list's row (0 the first data row) as a user taps it. */
    static void clickRow(Activity screen, int index) {
        layoutScreen(screen);
        RecyclerView list = screen.findViewById(R.id.rcv_content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The header offset turns a data index into an adapter position; with one header, index 0
        // becomes position 1.
        list.findViewHolderForAdapterPosition(index + adapter.getHeaderLayoutCount()).itemView.performClick();
    }

    /** The screen's fragment of this type. */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // With no fragment of the type, the test fails with the type's simple name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // A missing id or a view that isn't a TextView fails here with an exception.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the view out at phone size, so lists bind their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Waits for the dialog whose message starts with this text (a MessageDialog) and clicks its ok button. */
    static void confirm(String message) {
        // String.valueOf turns a missing message into "null", so the prefix check doesn't throw
        // while the dialog is still being built.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith(message));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The content of the popup shown last. */
    static View popup() {
        // Only the last popup is returned, so it has to be read right after the click that showed
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The texts shown below root, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone subtrees are skipped, so their texts never appear in the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // EditText and Button are TextView subclasses, so their texts are collected too.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in child order, which gives the on-screen order of
            // a simple layout.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
