// Stand-in for the app's backend: the in-memory data every answer is computed from. Seeded from a JSON file whose
// top level names collections (agents, messages, versions, ...), each a list of records; plus the sessions
// (token -> agentId) and the SMS codes sent. Records are Gson JsonObjects, changed in place by the handlers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    /**
     * Reads the seed file (a path relative to the working directory, the project dir in tests) and the
     * seed-*.json files beside it (one a feature); their collections are joined.
     */
    public static Store load(String seedFile) {
        Store store = new Store();
        Path seed = Paths.get(seedFile);
        try (DirectoryStream<Path> more = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            store.read(seed);
            for (Path path : more) {
                store.read(path);
            }
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile, e);
        }
    }

    private void read(Path file) throws IOException {
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> items = list(entry.getKey());
            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
    }

    /**
     * The field as text, null when absent.
     */
    public static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * The collection itself (created empty when the seed has none): changes to it are the store's.
     */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> items = collections.get(name);
        if (items == null) {
            items = new ArrayList<>();
            collections.put(name, items);
        }
        return items;
    }

    public synchronized List<JsonObject> findAll(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : list(name)) {
            if (value != null && value.equals(text(item, field))) {
                found.add(item);
            }
        }
        return found;
    }

    public synchronized JsonObject find(String name, String field, String value) {
        List<JsonObject> found = findAll(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void add(String name, JsonObject item) {
        list(name).add(item);
    }

    public JsonObject agent(String agentId) {
        return find("agents", "agentId", agentId);
    }

    public JsonObject agentByAccount(String account) {
        return find("agents", "account", account);
    }

    /**
     * Opens a session for the agent and returns its new token.
     */
    public synchronized String login(String agentId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, agentId);
        return token;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /**
     * The agent the token belongs to, null for a missing or unknown token.
     */
    public synchronized JsonObject agentByToken(String token) {
        String agentId = token == null ? null : sessions.get(token);
        return agentId == null ? null : agent(agentId);
    }

    /**
     * Generates and keeps a 6-digit code for this phone and SMS type (1 password reset, 2 merchant, ...).
     */
    public synchronized String newSmsCode(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + " " + phone, code);
        return code;
    }

    /**
     * The last code sent to this phone for this type, null when none (or used).
     */
    public synchronized String smsCode(String type, String phone) {
        return smsCodes.get(type + " " + phone);
    }

    public synchronized void useSmsCode(String type, String phone) {
        smsCodes.remove(type + " " + phone);
    }
}
