// Stand-in for the app's backend (not available): an in-process server on OkHttp's MockWebServer, loopback only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Routes by path through a table: {@link #route} adds a handler (other parts register theirs the same
 * way), state lives in {@link BackendState}. Replies use the app's envelope {code, data, message, bizCode}.
 */
public final class BackendServer {

    /** One endpoint. */
    public interface Handler {
        MockResponse handle(Call call) throws Exception;
    }

    /** The request as a handler sees it: parsed JSON body, query, and the caller's user id from the token. */
    public static final class Call {
        public final RecordedRequest request;
        public final JsonObject body;
        public final HttpUrl url;
        public final String userId;
        public final BackendServer server;

        Call(RecordedRequest request, JsonObject body, String userId, BackendServer server) {
            this.request = request;
            this.body = body;
            this.url = request.getRequestUrl();
            this.userId = userId;
            this.server = server;
        }

        /** A field of the JSON body, else the query parameter of that name, else null. */
        public String str(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.getAsString();
            return url == null ? null : url.queryParameter(name);
        }

        public int integer(String name, int fallback) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final Logger LOG = Logger.getLogger("backend");
    /** One listening server per class loader: the clients the app builds once (Retrofit, the OSS
     *  client) keep its address, so each BackendServer started later takes it over with fresh state. */
    private static MockWebServer shared;
    static final Gson GSON = new Gson();

    private MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> openRoutes = new ConcurrentHashMap<>();
    public final BackendState state = new BackendState();

    /** The community, training and Q&A endpoints (their own dispatcher), with user names from this state. */
    private final CommunityRoutes community = new CommunityRoutes(new CommunityRoutes.Users() {
        @Override
        public String nickName(String userId) {
            return field(userId, "nickName");
        }

        @Override
        public String profileUrl(String userId) {
            return field(userId, "userProfileUrl");
        }

        @Override
        public String introduce(String userId) {
            return field(userId, "introduce");
        }

        @Override
        public JsonObject pet(String petId) {
            return petId == null ? null : state.pets.get(petId);
        }
    });

    public BackendServer() {
        CoreRoutes.register(this);
        community.storeMedia(state.objects);
    }

    private String field(String userId, String name) {
        JsonObject u = state.user(userId);
        return u == null || !u.has(name) || u.get(name).isJsonNull() ? null : u.get(name).getAsString();
    }

    /** The SMS code last logged for this phone (what the user would read from the SMS), or null. */
    public String smsCode(String phone) {
        return state.smsCodes.get(phone);
    }

    /** Adds an endpoint that needs the login token in the Authorization header. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds an endpoint that answers without login (code requests, logins, public settings). */
    public void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        openRoutes.put(path, Boolean.TRUE);
    }

    public void start() throws IOException {
        if (shared == null) {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            shared = server;
        }
        server = shared;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return BackendServer.this.dispatch(request);
            }
        });
        LOG.info("backend listening on " + url());
    }

    /** Base URL, e.g. http://127.0.0.1:PORT (no trailing slash): the value for the pet.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** WebSocket address the IM connect endpoint hands out. */
    String webSocketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + ImSocket.PATH;
    }

    /** The listening socket stays for the next BackendServer of this class loader (see shared). */
    public void shutdown() throws IOException {
        server.setDispatcher(new QueueDispatcher());
    }

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        try {
            if (ImSocket.PATH.equals(path)) return ImSocket.upgrade(this, url);
            Handler handler = routes.get(path);
            String token = request.getHeader("Authorization");
            String userId = token == null ? null : state.tokens.get(token.replace("Bearer ", "").trim());
            if (handler == null && CommunityRoutes.handles(path)) {
                return community.dispatch(request, userId);
            }
            if (handler == null) {
                MockResponse oss = ObjectStore.handle(state, request, path);
                if (oss != null) return oss;
                return new MockResponse().setResponseCode(404).setBody(fail(404, "接口不存在：" + path));
            }
            String raw = request.getBody().readUtf8();
            JsonObject body = new JsonObject();
            if (!raw.isEmpty()) {
                JsonElement parsed = JsonParser.parseString(raw);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            }
            if (userId == null && !openRoutes.containsKey(path)) {
                return json(fail(401, "登录已失效，请重新登录"));
            }
            return handler.handle(new Call(request, body, userId, this));
        } catch (Exception e) {
            LOG.warning("backend error on " + path + ": " + e);
            return json(fail(500, "服务器内部错误"));
        }
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** Success envelope around data (any Gson-serialisable object, or null). */
    public static MockResponse ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("data", data == null ? null : GSON.toJsonTree(data));
        o.addProperty("message", "success");
        return json(GSON.toJson(o));
    }

    public static String fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("bizCode", String.valueOf(code));
        return GSON.toJson(o);
    }

    /** Business failure with HTTP 200, the way the app's repositories read it. */
    public static MockResponse error(int code, String message) {
        return json(fail(code, message));
    }
}
