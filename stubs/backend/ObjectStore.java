// Stand-in for the app's backend (not available): the OSS object PUT/GET the OSS SDK sends (path-style), bytes in memory,
// and the plain placeholder media the server names (breed pictures, Q&A tile covers, training covers, videos and instructions).
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class ObjectStore {
    private ObjectStore() {
    }

    /** The object's key: its decoded path, so "%3A" from the OSS SDK and ':' from the saved URL name one object. */
    static String key(HttpUrl url) {
        return "/" + String.join("/", url.pathSegments());
    }

    /** PUT /bucket/key stores the body; GET/HEAD /bucket/key serves it; anything else is not ours (null). */
    static MockResponse handle(BackendState state, RecordedRequest request, String path) throws Exception {
        String method = request.getMethod();
        String key = request.getRequestUrl() == null ? path : key(request.getRequestUrl());
        if ("PUT".equals(method)) {
            byte[] bytes = request.getBody().readByteArray();
            state.objects.put(key, bytes);
            String etag = "\"" + md5(bytes) + "\"";
            BackendServer.LOG.info("oss put " + key + " (" + bytes.length + " bytes)");
            return new MockResponse().setResponseCode(200)
                    .setHeader("ETag", etag)
                    .setHeader("x-oss-request-id", state.nextId("req"))
                    .setHeader("Content-Length", "0");
        }
        byte[] bytes = state.objects.get(key);
        if (bytes == null) return null;
        // Only GET and HEAD read objects: DELETE and multipart POST end in null, and a Range
        // header is ignored, unlike OSS, which supports all three.
        if ("GET".equals(method) || "HEAD".equals(method)) {
            String type = URLConnection.guessContentTypeFromName(key);
            MockResponse r = new MockResponse().setResponseCode(200)
                    .setHeader("ETag", "\"" + md5(bytes) + "\"")
                    .setHeader("x-oss-request-id", state.nextId("req"))
                    .setHeader("Content-Type", type == null ? "application/octet-stream" : type);
            if ("GET".equals(method)) r.setBody(new Buffer().write(bytes));
            else r.setHeader("Content-Length", String.valueOf(bytes.length));
            return r;
        }
        return null;
    }

    /** A plain placeholder picture: one solid round shape on a light ground, as png or jpg. */
    static byte[] picture(String format) {
        try {
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xFFF4E6));
            g.fillRect(0, 0, 160, 160);
            g.setColor(new Color(0xF5A623));
            g.fillOval(30, 30, 100, 100);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final java.util.Map<String, byte[]> MEDIA = new java.util.HashMap<>();

    /**
     * Placeholder media made by Debian's ffmpeg (empty when it fails): "mp4" a 3-second solid-colour
     * H.264/AAC video, "m4a" a 2-second tone (an instruction the app plays with its audio player).
     */
    static synchronized byte[] media(String ext) {
        byte[] cached = MEDIA.get(ext);
        if (cached != null) return cached;
        String[] input = "mp4".equals(ext)
                ? new String[]{"-f", "lavfi", "-i", "color=c=0xF5A623:s=320x240:d=3:r=15", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono",
                        "-t", "3", "-c:v", "libx264", "-pix_fmt", "yuv420p"}
                : new String[]{"-f", "lavfi", "-i", "sine=frequency=660:duration=2"};
        byte[] bytes;
        try {
            File file = File.createTempFile("backend-placeholder", "." + ext);
            java.util.List<String> cmd = new java.util.ArrayList<>(java.util.List.of("ffmpeg", "-y", "-loglevel", "error"));
            cmd.addAll(java.util.List.of(input));
            cmd.addAll(java.util.List.of("-c:a", "aac", "-movflags", "+faststart", file.getPath()));
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IllegalStateException("ffmpeg failed");
            bytes = Files.readAllBytes(file.toPath());
            file.delete();
        } catch (Exception e) {
            BackendServer.LOG.warning("no placeholder " + ext + ": " + e);
            bytes = new byte[0];
        }
        MEDIA.put(ext, bytes);
        return bytes;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
