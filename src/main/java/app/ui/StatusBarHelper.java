/*
 * Sets an activity's status bar through StatusBarUtil, choosing light or dark mode first and then
 * filling it with a color.
 */
package app.ui;

import android.app.Activity;

import com.jaeger.library.StatusBarUtil;

public class StatusBarHelper {

    public static void applyStatusBar(
            Activity activity,
            boolean lightStatusBar,
            int colorRes
    ) {
        if (lightStatusBar) {
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setDarkMode(activity);
        }

        // colorRes must be a color resource id, resolved through the activity's resources; the
        // third argument 0 is StatusBarUtil's status-bar alpha.
        StatusBarUtil.setColor(activity, activity.getResources().getColor(colorRes), 0);
    }
}
