// Stand-in for the app's backend (shared/maps/endpoints.md): an HTTP server on loopback. The first path segment is
// the environment (the app points UrlBean's bases at url() + "<env>/", "<env>/app/" and "<env>/h5"); the rest is
// routed to the handler registered for it: "<env>/app/<path>" in the V2 format (plain JSON map in, {"code","msg",
// "data"} out), "<env>/<path>" in the V1 format (the app's RequestDatagram in, ResponseDatagram out, both 3DES hex
// with the key DeviceKeyUtils derives from deviceNo), GET "<env>/h5..." a plain page; "juhe/<path>" the Juhe service
// (JUHE), PUT "/<key>" the OSS uploads (OSS). Answers are computed from the request and the Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.exception.DatagramException;
import com.taldalix.taldalix_agent.utils.DeviceKeyUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StubServer {

    public static final String V1 = "v1";
    public static final String V2 = "v2";
    /** Downloads: GET "<env>/<path>?query" or "<env>/app/<path>?query"; the handler's data (a string) or its bytes
     * (Reply.file) is the file. */
    public static final String GET = "GET";
    /** The Juhe verification service (JuheApi, base url() + "juhe/"): POST, query-string params, JuHeResponse out. */
    public static final String JUHE = "juhe";
    /** The OSS uploads: PUT "/<key>" (the OSS client puts the object key right after an IP endpoint, and the
     * bucket's host in the Host header); the handler registered as "put" gets bucket, key, contentType and content
     * (base64), and its data (a string) is the ETag. */
    public static final String OSS = "oss";
    public static final String SEED = "stubs/server/seed.json";

    private final Gson gson = new Gson();
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Paths answered without a valid token (login, SMS code, forgotten password). */
    private final Set<String> openPaths = new HashSet<>();
    private HttpServer server;
    private volatile String lastEnv;

    public StubServer() {
        this(Store.load(SEED));
    }

    public StubServer(Store store) {
        this.store = store;
        UserPaths.register(this);
        ShellPaths.register(this);
        OnboardingPaths.register(this);
        MerchantPaths.register(this);
        DevicePaths.register(this);
        AgentPaths.register(this);
    }

    /**
     * Registers a path that needs a valid token. format: V1 or V2 (the same path may exist on both).
     */
    public void add(String format, String path, Handler handler) {
        handlers.put(format + " " + path, handler);
    }

    /**
     * Registers a path answered without a token.
     */
    public void addOpen(String format, String path, Handler handler) {
        add(format, path, handler);
        openPaths.add(format + " " + path);
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * "http://127.0.0.1:PORT/"
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The environment (first path segment, e.g. "product") of the last request.
     */
    public String lastEnv() {
        return lastEnv;
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // the decoded path: a trailing "%20" is a trailing space, trimmed
            String[] segments = exchange.getRequestURI().getPath().substring(1).split("/", 2);
            String env = segments[0];
            String rest = segments.length > 1 ? segments[1].trim() : "";
            lastEnv = env;
            String method = exchange.getRequestMethod();
            System.out.println("stub server: " + method + " " + env + "/" + rest);

            if ("GET".equals(method) && (rest.equals("h5") || rest.startsWith("h5/"))) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + rest + "</title></head>"
                        + "<body><h1>" + env + "/" + rest + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page);
            } else if ("GET".equals(method)) {
                serveGet(exchange, env, rest.startsWith("app/") ? rest.substring("app/".length()) : rest);
            } else if ("PUT".equals(method)) {
                serveOss(exchange);
            } else if (!"POST".equals(method)) {
                send(exchange, 404, "text/plain; charset=utf-8", "no page " + env + "/" + rest);
            } else if (JUHE.equals(env)) {
                serveJuhe(exchange, rest);
            } else if (rest.startsWith("app/")) {
                serveV2(exchange, env, rest.substring("app/".length()).trim());
            } else {
                serveV1(exchange, env, rest);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private void serveV2(HttpExchange exchange, String env, String path) throws IOException {
        Handler handler = handlers.get(V2 + " " + path);
        if (handler == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no V2 path " + path);
            return;
        }
        JsonObject params = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
        String token = exchange.getRequestHeaders().getFirst("Access-Token");
        Reply reply = dispatch(V2 + " " + path, handler, env, path, params, token);

        JsonObject answer = new JsonObject();
        answer.addProperty("code", reply.code);
        answer.addProperty("msg", reply.msg);
        answer.add("data", reply.data);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
    }

    private void serveV1(HttpExchange exchange, String env, String path) throws IOException {
        Handler handler = handlers.get(V1 + " " + path);
        if (handler == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no V1 path " + path);
            return;
        }
        String body = read(exchange.getRequestBody());
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        String key = DeviceKeyUtils.deriveKey(Store.text(envelope, "deviceNo"));
        Reply reply;
        try {
            // the request has the same envelope (data, signature) as a response: the app's own check and decrypt
            String plain = new ResponseDatagram<Object>().decryptHexDes(body, key);
            JsonObject params = JsonParser.parseString(plain).getAsJsonObject();
            String token = Store.text(params, "token");
            if (token == null) {
                token = exchange.getRequestHeaders().getFirst("Access-Token");
            }
            reply = dispatch(V1 + " " + path, handler, env, path, params, token);
        } catch (DatagramException e) {
            reply = Reply.fail(e.getMessage());
        }

        ResponseDatagram<Object> answer = new ResponseDatagram<>();
        answer.setCode(reply.code);
        answer.setMsg(reply.msg);
        answer.setVersion(Store.text(envelope, "version"));
        answer.setSerialNo(Store.text(envelope, "serialNo"));
        answer.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        answer.setExtras(new HashMap<String, Object>());
        if (reply.isSuccess()) {
            answer.setData(reply.data);
            answer.encryptDesHex(key);
        }
        send(exchange, 200, "application/json; charset=utf-8", JsonUtils2.toJson(answer));
    }

    private void serveGet(HttpExchange exchange, String env, String path) throws IOException {
        Handler handler = handlers.get(GET + " " + path);
        if (handler == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no page " + env + "/" + path);
            return;
        }
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.addProperty(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        String token = exchange.getRequestHeaders().getFirst("Access-Token");
        Reply reply = dispatch(GET + " " + path, handler, env, path, params, token);
        if (reply.isSuccess()) {
            send(exchange, 200, "application/octet-stream",
                    reply.bytes != null ? reply.bytes : reply.data.getAsString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", reply.msg);
        }
    }

    private void serveJuhe(HttpExchange exchange, String path) throws IOException {
        Handler handler = handlers.get(JUHE + " " + path);
        if (handler == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no Juhe path " + path);
            return;
        }
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        String token = exchange.getRequestHeaders().getFirst("Access-Token");
        Reply reply = dispatch(JUHE + " " + path, handler, JUHE, path, params, token);
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", reply.isSuccess() ? "200" : reply.code);
        answer.addProperty("message", reply.msg);
        answer.addProperty("orderId", Store.text(params, "order_id"));
        answer.add("data", reply.data);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
    }

    private void serveOss(HttpExchange exchange) throws IOException {
        // "//20240101/a.png" reads as authority "20240101" and path "/a.png"
        String authority = exchange.getRequestURI().getRawAuthority();
        String key = (authority == null ? "" : authority) + exchange.getRequestURI().getPath();
        key = key.startsWith("/") ? key.substring(1) : key;
        String bucket = exchange.getRequestHeaders().getFirst("Host");
        JsonObject params = new JsonObject();
        params.addProperty("bucket", bucket);
        params.addProperty("key", key);
        params.addProperty("contentType", exchange.getRequestHeaders().getFirst("Content-Type"));
        params.addProperty("content", Base64.getEncoder().encodeToString(bytes(exchange.getRequestBody())));
        Reply reply = dispatch(OSS + " put", handlers.get(OSS + " put"), bucket, key, params, null);
        if (reply.isSuccess()) {
            exchange.getResponseHeaders().set("ETag", "\"" + reply.data.getAsString() + "\"");
            send(exchange, 200, "text/plain; charset=utf-8", "");
        } else {
            send(exchange, 400, "application/xml; charset=utf-8", "<Error><Code>" + reply.msg + "</Code></Error>");
        }
    }

    private Reply dispatch(String route, Handler handler, String env, String path, JsonObject params, String token) {
        JsonObject agent = store.agentByToken(token);
        if (agent == null && !openPaths.contains(route)) {
            return Reply.authError();
        }
        Call call = new Call(env, path, params, token == null ? "" : token, agent, store, url() + env + "/");
        return handler.handle(call);
    }

    private static String read(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Starts the server on a free port and prints its url (for manual runs).
     */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start();
        System.out.println(server.url());
    }
}
