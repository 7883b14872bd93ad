// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp's router: builds an Intent from an activity to a
// target activity class with extras, then starts it (for a result when a request code is set). The synonyms are the
// names the callers use: with/from/newIntent, to/target, launch/start, requestCode/forResult,
// putBundle/putExtras/extras, put/putExtra/putObject; pop/finish close an activity.
package router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ActivityJumper {

    private final Activity from;

    private final Intent intent = new Intent();

    private int requestCode = -1;

    private ActivityJumper(Activity from) {
        this.from = from;
    }

    public static ActivityJumper newIntent(Activity from) {
        return new ActivityJumper(from);
    }

    public static ActivityJumper with(Activity from) {
        return newIntent(from);
    }

    public static ActivityJumper from(Activity from) {
        return newIntent(from);
    }

    public ActivityJumper to(Class<?> target) {
        intent.setClass(from, target);
        return this;
    }

    public ActivityJumper target(Class<?> target) {
        return to(target);
    }

    public ActivityJumper putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityJumper putList(String key, List<?> value) {
        intent.putExtra(key, (Serializable) value);
        return this;
    }

    /**
     * Puts a value by its type: String, Integer, Long, Boolean, Double, Float, then Parcelable, then Serializable.
     */
    public ActivityJumper put(String key, Object value) {
        if (value == null || value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else {
            intent.putExtra(key, (Serializable) value);
        }
        return this;
    }

    public ActivityJumper putExtra(String key, Object value) {
        return put(key, value);
    }

    public ActivityJumper putObject(String key, Object value) {
        return put(key, value);
    }

    /**
     * Adds all extras of the bundle; a null bundle adds nothing.
     */
    public ActivityJumper putBundle(Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return this;
    }

    public ActivityJumper putExtras(Bundle bundle) {
        return putBundle(bundle);
    }

    public ActivityJumper extras(Bundle bundle) {
        return putBundle(bundle);
    }

    public ActivityJumper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ActivityJumper forResult(int requestCode) {
        return requestCode(requestCode);
    }

    public void launch() {
        if (requestCode >= 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }

    public void start() {
        launch();
    }

    public static void pop(Activity activity) {
        activity.finish();
    }

    public static void finish(Activity activity) {
        pop(activity);
    }
}
