// Stand-in for the app's backend (not available): the IM WebSocket; the pet answers with a plain reply made from the message.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The client connects to PATH?userId=&petId=&token= (the IM token from /im/message/connect) and sends
 * {userId, petId, token, data:{sendType, sendContent, attachmentsUrl, clientMessageId, ...}}; heartbeats
 * carry a top-level sendType. Replies are ReceivedImMessageData: {code, message, data:{...}}. A recorded pet voice
 * ("petAudio") is first answered as the user's own message (receiver "user", receiveType "audio"): its translation,
 * made from the stored recording's length and size; the pet's reply follows a second later.
 */
final class ImSocket {
    static final String PATH = "/im/ws";

    private ImSocket() {
    }

    static MockResponse upgrade(BackendServer server, HttpUrl url) {
        String token = url.queryParameter("token");
        String userId = token == null ? null : server.state.imTokens.get(token);
        if (userId == null) {
            return new MockResponse().setResponseCode(401);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                BackendServer.LOG.info("im socket open for user " + userId);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                List<String> replies = answer(server, text);
                if (!replies.isEmpty()) webSocket.send(replies.get(0));
                if (replies.size() > 1) CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> webSocket.send(replies.get(1)));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        });
    }

    static List<String> answer(BackendServer server, String text) {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return List.of();
        }
        if (!parsed.isJsonObject()) return List.of();
        JsonObject msg = parsed.getAsJsonObject();
        if (msg.has("sendType") && "heartbeat".equals(msg.get("sendType").getAsString())) return List.of();
        JsonObject in = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
        String sendType = str(in, "sendType", "text");
        JsonObject data = new JsonObject();
        data.addProperty("userId", str(msg, "userId", ""));
        data.addProperty("petId", str(msg, "petId", ""));
        data.addProperty("messageId", server.state.ids.incrementAndGet());
        data.addProperty("clientMessageId", str(in, "clientMessageId", null));
        data.add("schemeList", new com.google.gson.JsonArray());
        data.addProperty("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        if ("stop".equals(sendType)) {
            data.addProperty("sendType", "stopMessage");
        } else {
            JsonObject pet = server.state.pets.get(str(msg, "petId", ""));
            String petName = pet == null ? "我" : str(pet, "petName", "我");
            String content = str(in, "sendContent", null);
            String said;
            switch (sendType) {
                case "image": said = "一张图片"; break;
                case "video": said = "一段视频"; break;
                case "audio": said = "一段语音"; break;
                case "petAudio": said = "一段叫声"; break;
                case "videoScheme": said = "一个动作"; break;
                default: said = content == null || content.isEmpty() ? "你的话" : "“" + content + "”";
            }
            data.addProperty("receiver", "pet");
            data.addProperty("sendType", sendType);
            data.addProperty("receiveType", "text");
            data.addProperty("receiveContent", petName + "收到了" + said + "，汪！");
            data.addProperty("emotion", "happy");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("message", "success");
        out.add("data", data);
        if (!"petAudio".equals(sendType)) return List.of(BackendServer.GSON.toJson(out));
        JsonObject heard = out.deepCopy();
        JsonObject audio = heard.getAsJsonObject("data");
        String fileUrl = str(in, "attachmentsUrl", "");
        HttpUrl url = HttpUrl.parse(fileUrl);
        byte[] bytes = url == null ? new byte[0] : server.state.objects.getOrDefault(ObjectStore.key(url), new byte[0]);
        long seconds = seconds(bytes);
        audio.addProperty("messageId", server.state.ids.incrementAndGet());
        audio.addProperty("receiver", "user");
        audio.addProperty("receiveType", "audio");
        audio.addProperty("receiveContent", "这段" + (seconds > 0 ? seconds + "秒、" : "") + bytes.length + "字节的叫声是在叫你");
        audio.addProperty("fileUrl", fileUrl);
        audio.addProperty("timeLength", String.valueOf(seconds));
        return List.of(BackendServer.GSON.toJson(heard), BackendServer.GSON.toJson(out));
    }

    /** An m4a's length in whole seconds from its mvhd box (timescale, duration); 0 when it has none. */
    static long seconds(byte[] b) {
        for (int i = 4; i + 36 <= b.length; i++) {
            if (b[i] != 'm' || b[i + 1] != 'v' || b[i + 2] != 'h' || b[i + 3] != 'd') continue;
            java.nio.ByteBuffer box = java.nio.ByteBuffer.wrap(b);
            boolean v1 = b[i + 4] == 1;
            long scale = box.getInt(i + (v1 ? 24 : 16)) & 0xFFFFFFFFL;
            long duration = v1 ? box.getLong(i + 28) : box.getInt(i + 20) & 0xFFFFFFFFL;
            return scale == 0 ? 0 : Math.round((double) duration / scale);
        }
        return 0;
    }

    static String str(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }
}
