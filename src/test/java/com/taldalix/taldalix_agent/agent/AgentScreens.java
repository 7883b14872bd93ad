/*
 * Helpers that reach screens the way a user would: the shell's tab fragments, a pager's pages,
 * activities opened by clicks, RecyclerView rows and their text columns, date and option pickers,
 * and the latest popup. The list helpers first force a measure and layout, so the rows they read
 * match the adapter's current data without a real screen. The picker helpers find NumberPicker
 * wheels in the dialog's view tree in tree order and turn them through the same internal path a
 * user scroll takes.
 */
package com.taldalix.taldalix_agent.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the agent, direct team and order tests: the shell's tabs, list rows, pickers and popups as a user
 * reaches them.
 */
public abstract class AgentScreens extends AppTest {

    /** The shell's fragment of that type (the tabs are all created at start). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(FragmentActivity shell, Class<T> type) {
        // The first fragment of the wanted type wins. This relies on every tab having been added
        // to the fragment manager already.
        for (Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment an activity's pager (the view of that id) shows at that position. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Activity activity, int pagerId, int position) {
        ViewPager pager = activity.findViewById(pagerId);
        // The fragment comes from the pager adapter's getItem for that position, not from a lookup
        // in the fragment manager.
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Clicks the view and starts the activity that the click started. */
    static <T extends Activity> T open(Activity from, View view) {
        view.performClick();
        return next(from);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The item rows (not header, footer or empty view) the list shows now, in order. */
    static List<View> rows(RecyclerView list) {
        // Measuring at 1080 by 20000 pixels makes the list tall enough to lay out every row of a
        // short list at once. Rows beyond that height would not be attached and would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int type = list.getChildViewHolder(child).getItemViewType();
            // Header, footer and empty view share the list with item rows, so they are filtered
            // out by their view type.
            if (type != BaseQuickAdapter.HEADER_VIEW && type != BaseQuickAdapter.FOOTER_VIEW
                    && type != BaseQuickAdapter.EMPTY_VIEW) {
                rows.add(child);
            }
        }
        return rows;
    }

    /** The list's header (BaseQuickAdapter.HEADER_VIEW) or footer row as it shows now. */
    static View row(RecyclerView list, int viewType) {
        // rows is called here only for its measure and layout, which make the children current
        // before they are scanned.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == viewType) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of type " + viewType);
    }

    /** The text of that view in each item row that has one. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Rows without a view of that id are skipped, so the returned list can be shorter than
            // rows().
            if (row.findViewById(id) != null) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    /** The item row whose view of that id shows the text. */
    static View row(RecyclerView list, int id, String shown) {
        for (View row : rows(list)) {
            if (row.findViewById(id) != null && shown.equals(text(row, id))) {
                return row;
            }
        }
        // The failure message lists the column's current texts, which shows what the list held
        // instead.
        throw new AssertionError("no row " + shown + " in " + column(list, id));
    }

    /** The popup window shown last. */
    static PopupWindow popup() {
        // The popup is read from the application's shadow, so a popup shown by any activity
        // counts.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Opens a date field of a range popup and picks the day on the date picker it shows: year, month and day wheel
     * turned as a user turns them, then confirm.
     */
    static void pickDate(View dateField, LocalDate date) {
        dateField.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are collected in tree order. The code takes the first three as year, month
        // and day, which relies on the picker laying them out in that order.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        turn(wheels.get(0), date.getYear());
        turn(wheels.get(1), date.getMonthValue());
        turn(wheels.get(2), date.getDayOfMonth());
        button(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /** Picks the option of the options picker shown last and confirms it. */
    static void pickOption(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Only the first wheel is turned. Option pickers with more wheels keep their other wheels
        // at the values they already had.
        turn(wheels.get(0), index);
        button(picker.getWindow().getDecorView(), "确定").performClick();
    }

    private static void turn(NumberPicker wheel, int value) {
        // setValueInternal with true notifies the wheel's value-change listener, as a user's
        // scroll does. The plain setValue does not notify it.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /** The TextView showing exactly that text under the root. */
    static TextView button(View root, String shown) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView text : texts) {
            // contentEquals needs the whole text to match, so a TextView showing more than that
            // text does not count.
            if (shown.contentEquals(text.getText())) {
                return text;
            }
        }
        throw new AssertionError("no " + shown);
    }

    /**
     * A pre-order walk: a parent that matches is added before any matching children.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Runs the main looper until the activity has started another one. */
    static void waitForStart(Activity from) {
        // Peek leaves the started intent in place, so next can still consume it afterwards.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    }
}
