// Stand-in for the app's backend: one request as a handler sees it, the environment (first path segment), the
// path, the parameter map (V1: decrypted), the token and the agent it belongs to, and the store.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {

    public final String env;
    public final String path;
    public final JsonObject params;
    /** Access-Token header, or for V1 the decrypted map's "token"; "" when none. */
    public final String token;
    /** The agent record the token belongs to, null when the token is missing or unknown. */
    public final JsonObject agent;
    public final Store store;
    /** The server's address for this environment: url() + env + "/". */
    public final String base;

    public Call(String env, String path, JsonObject params, String token, JsonObject agent, Store store, String base) {
        this.env = env;
        this.path = path;
        this.params = params;
        this.token = token;
        this.agent = agent;
        this.store = store;
        this.base = base;
    }

    /**
     * The parameter as text (a number as the client wrote it), null when absent.
     */
    public String param(String key) {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * The parameter, or when absent the calling agent's field of the same name (e.g. agentId).
     */
    public String paramOrAgent(String key) {
        String value = param(key);
        if ((value == null || value.isEmpty()) && agent != null) {
            value = Store.text(agent, key);
        }
        return value;
    }

    /**
     * A store url relative to this environment ("download/x.apk") made absolute on this server.
     */
    public String absolute(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return base + url;
    }
}
