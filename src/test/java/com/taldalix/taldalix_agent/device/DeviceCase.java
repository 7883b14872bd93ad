/*
 * Shared base for the device, reward and course tests, built on AppTest. It grants camera and
 * location permissions before each test, closes wait dialogs after each one, and offers static
 * steps that find and click views by their text. Most steps first lay a view out at a fixed phone
 * size, because a RecyclerView creates child views only for the rows that fit its laid-out area.
 * texts walks the visible tree, and row, click and the dialog steps build on it. The dialog
 * lookups wait until the latest dialog is showing before reading it.
 */
package com.taldalix.taldalix_agent.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kongzue.dialog.v3.TipDialog;
import com.taldalix.taldalix_agent.AppTest;
import com.taldalix.taldalix_agent.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The device, reward and course tests' steps: the direct agent's home, clicks on list rows by their text, the
 * texts a screen shows, dialogs and toasts.
 */
abstract class DeviceCase extends AppTest {

    /**
     * The direct agent's sign-in, shared by the subclasses, for example CourseTest.
     */
    static final String DIRECT_AGENT = "13800000020";
    static final String PASSWORD = "Abc12345";

    @Before
    public void grantPermissions() {
        // Granted before each test, so screens that check camera or location permission find them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Closes the wait dialogs a screen left open (the dialog stand-in keeps them beyond the test). */
    @After
    public void closeWaitDialogs() {
        TipDialog.dismiss();
    }

    /** Signs in as the direct agent and clicks FraHome's tool tile at that position. */
    static <T extends Activity> T homeTile(int position) {
        Activity shell = signIn(DIRECT_AGENT, PASSWORD);
        RecyclerView tools = shell.findViewById(R.id.rv_tools);
        // Laid out before reading children: only bound rows are children, so the position counts
        // among the rows that fit in 1080 by 1920 pixels.
        layout(tools);
        tools.getChildAt(position).performClick();
        return next(shell);
    }

    /** Measures and lays out the view as a phone screen would, so lists bind their rows. */
    static void layout(View view) {
        // EXACTLY specs fix the size at 1080 by 1920 pixels whatever the views ask for, so the
        // same rows fit on every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of the visible text views below the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, so nothing below it is collected;
        // children are visited depth first, which gives the texts in layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts the activity shows, after laying it out. */
    static List<String> screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return texts(root);
    }

    /** The row of the list whose texts hold the text; null when none does. */
    static View row(RecyclerView list, String text) {
        layout(list);
        // Only rows currently attached as children are searched, so a row beyond the laid-out
        // height gives null even if the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the list shows a row with the text and returns it. */
    static View waitForRow(RecyclerView list, String text) {
        waitFor(() -> row(list, text) != null);
        // The list is laid out and searched again after the wait, so the returned row comes from
        // the same layout as the check.
        return row(list, text);
    }

    /** The last alert dialog, once it shows. */
    static AlertDialog alert() {
        // Requiring isShowing keeps the wait going while the latest alert exists but is not shown.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the last alert dialog. */
    static String alertMessage() {
        // android.R.id.message is the platform alert's message view.
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks the ok button of the last alert dialog. */
    static void clickOk() {
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clicks the button with that text in the last dialog (a picker's confirm). */
    static void clickInDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the text view with that text below the view. */
    static void click(View view, String text) {
        // A matching text view is clicked and its own subtree is not searched, but the walk
        // carries on through its siblings, so every view below the root with that text is clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The stand-in's record of the device. */
    JsonObject device(String deviceNo) {
        return server.store().find("devices", "deviceNo", deviceNo);
    }

    /** The number wheels below the view. */
    static void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker is collected without looking inside it, and found is filled in
        // depth-first order.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
