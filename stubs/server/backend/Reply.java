// Stand-in for the app's backend: what a handler answers, a code, a msg and the payload. StubServer wraps it in
// the V2 envelope {"code","msg","data"} or, for V1, in the app's ResponseDatagram with data hex 3DES encrypted.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;

public class Reply {

    public static final String SUCCESS = ResponseDatagram.CODE_SUCCESS;
    /** The code the app's ResponseDatagram.isAuthError tells apart (token missing or unknown). */
    public static final String AUTH_ERROR = ResponseDatagram.CODE_AUTH_ERROR;
    /** Any other code is a business error; the app shows its msg. */
    public static final String BIZ_ERROR = "9999";

    private static final Gson GSON = new Gson();

    public final String code;
    public final String msg;
    public final JsonElement data;
    /** A GET path's file as bytes (Reply.file); null when the data (a string) is the file. */
    public byte[] bytes;

    public Reply(String code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * data: a JsonElement, or any value Gson turns into JSON (a count becomes a JSON int, a boolean true/false);
     * null for no data.
     */
    public static Reply ok(Object data) {
        JsonElement json;
        if (data == null) {
            json = JsonNull.INSTANCE;
        } else if (data instanceof JsonElement) {
            json = (JsonElement) data;
        } else {
            json = GSON.toJsonTree(data);
        }
        return new Reply(SUCCESS, "ok", json);
    }

    /**
     * A GET path's file given as bytes (a zip, an image).
     */
    public static Reply file(byte[] bytes) {
        Reply reply = ok(null);
        reply.bytes = bytes;
        return reply;
    }

    public static Reply fail(String msg) {
        return new Reply(BIZ_ERROR, msg, JsonNull.INSTANCE);
    }

    public static Reply authError() {
        return new Reply(AUTH_ERROR, "登录已失效，请重新登录", JsonNull.INSTANCE);
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
