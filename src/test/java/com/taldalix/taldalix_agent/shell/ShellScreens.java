/*
 * Gives the shell tests ways to reach into a signed-in screen under Robolectric: the fragments of
 * an activity's fragment manager, the tab bar's titles and the pager's page classes in the same
 * order, the text of a view by id, and a list row or shown dialog found by the text it displays.
 * The activities any screen starts sit in the application's shadow queue, and started() takes one
 * off it. A test therefore calls clearStarted() before the click it checks, then reads started()
 * or startedClass() once. layout() forces measure and layout, so lists bind rows without a real
 * screen.
 */
package com.taldalix.taldalix_agent.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.JPTabBar;
import com.taldalix.taldalix_agent.AppTest;
import com.taldalix.taldalix_agent.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the shell tests: the shell's fragments and tab titles, the screen a click started.
 */
abstract class ShellScreens extends AppTest {

    /**
     * The password every account signs in with in these tests.
     */
    static final String PASSWORD = "Abc12345";
    /**
     * The account ShellTabsTest signs in as the direct agent, whose shell has the home, data and
     * mine tabs.
     */
    static final String DIRECT = "13800000020";
    /** The test account the shells route by role (seed-shell.json: in-net, level 1). */
    static final String TEST_ACCOUNT = "13800000001";

    /**
     * Returns the first fragment in the activity's own fragment manager that is the type or a
     * subtype of it. Fragments in child managers are not searched. If there is none, the test
     * fails with an AssertionError.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<String> tabTitles(Activity shell) {
        JPTabBar tabBar = shell.findViewById(R.id.tab_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Each tab is a LinearLayout whose second child is the title TextView; a tab built any
            // other way ends in a ClassCastException.
            titles.add(((TextView) ((LinearLayout) tabBar.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    /** Taps the shell's tab with that title. */
    static void openTab(Activity shell, String title) {
        // The click goes to the parent of the view showing the title, that is, the tab item. A
        // title that no view shows ends in a NullPointerException.
        JPTabBar tabBar = shell.findViewById(R.id.tab_bar);
        ((View) withText(tabBar, title).getParent()).performClick();
    }

    /** The shell's pages, in tab order. */
    static List<Class<?>> pageTypes(Activity shell) {
        ViewPager pager = shell.findViewById(R.id.vp_content);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        List<Class<?>> types = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            // getClass() gives the exact class, so the lists compare equal only when each page is
            // exactly the expected class, not a subclass of it.
            types.add(pages.getItem(i).getClass());
        }
        return types;
    }

    /** The activity started last (by any screen), null when none; it is taken off the list. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drops what was started so far. */
    static void clearStarted() {
        // Each call takes one intent off the queue, and the loop ends once the queue is empty.
        // Later started() calls then see only what is started after this.
        while (started() != null) {
            // next
        }
    }

    static String startedClass() {
        Intent intent = started();
        // Expects an intent with a component; an intent started by action alone has none.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window from the decor view, not just the content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The id must name a TextView, or a subclass of one, in the tree; an id that is not found
        // gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the view out at phone size, so lists bind their rows. */
    static void layout(View view) {
        // Width is exactly 1080 px and height at most 4000 px. A list taller than that binds only
        // the rows that fit, which is why row() scrolls.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The row of the list that shows the text, scrolled to and laid out. */
    static View row(RecyclerView list, String text) {
        // Walks the adapter positions one at a time. At each one it scrolls, lays out and checks
        // every attached child, so a row is found once scrolling has brought it on screen. Text
        // that is in no row fails the test with an AssertionError.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // scrollToPosition only takes effect at the next layout, hence the layout() call right
            // after it.
            list.scrollToPosition(position);
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The dialog on screen that shows the text (a title, message or button), null when none. */
    static Dialog dialogWith(String text) {
        // The shown dialogs include ones dismissed since, so isShowing() filters those out; the
        // first match is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }
}
