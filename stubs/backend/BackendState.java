// Stand-in for the app's backend (not available): the server's state, kept in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Users, tokens, SMS codes, pets, settings, feedback, reports, check-ins and stored objects. */
public final class BackendState {
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> userByPhone = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> imTokens = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> pets = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> pushSettings = new ConcurrentHashMap<>();
    public final Map<String, Integer> checkInDays = new ConcurrentHashMap<>();
    public final Map<String, String> lastCheckInDay = new ConcurrentHashMap<>();
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    public final AtomicInteger ids = new AtomicInteger(1000);
    /** The version the update check offers; null: the caller's own version is the latest. */
    public volatile String latestVersion;

    public String nextId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    public JsonObject user(String userId) {
        return userId == null ? null : users.get(userId);
    }
}
