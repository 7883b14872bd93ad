// Stand-in for StatusBarCompat (per.goweii.statusbarcompat): the height of the system status bar.
package per.goweii.statusbarcompat;

import android.content.Context;

public class StatusBarCompat {

    /** The platform's status_bar_height dimension, in pixels (0 when the platform has none). */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
