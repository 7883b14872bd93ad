// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp's logger: writes a message to the android log
// at debug (d, debug, log), info (info) or error (e, error, logError) level; json(...) writes indented JSON at debug.
package log;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void json(String json) {
        d(JsonFormatter.format(json));
    }
}
