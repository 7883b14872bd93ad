// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: how Gson reads a number into an untyped
// (Object) field: an Integer when it fits, else a Long, else a Double.
package cn.taldalix.xdroidmvp.net.gson;

import com.google.gson.JsonParseException;
import com.google.gson.ToNumberStrategy;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public enum MyParsedNumber implements ToNumberStrategy {

    INT_OR_LONG_OR_DOUBLE {
        @Override
        public Number readNumber(JsonReader in) throws IOException {
            String value = in.nextString();
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                try {
                    return Long.parseLong(value);
                } catch (NumberFormatException e1) {
                    try {
                        return Double.parseDouble(value);
                    } catch (NumberFormatException e2) {
                        throw new JsonParseException("Cannot parse " + value + "; at path " + in.getPath(), e2);
                    }
                }
            }
        }
    }
}
