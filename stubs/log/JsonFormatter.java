// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp's log formatter: indents a JSON object or
// array for the log; anything that is not JSON comes back as it is.
package log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {

    public static String format(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
