// Stand-in for JPush (cn.jpush.android), a push service: init registers the device under a registration id kept
// in the stand-in's preferences and hands it to the app where the app reads it (SPUtils "SP_PUSH_ID": the app's
// registration receiver is not in the tree); no messages arrive.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        // Only keeps the flag; JPush itself turns its debug logging on or off.
        debugMode = enable;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        SPUtils.getInstance().put("SP_PUSH_ID", getRegistrationID(context));
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
