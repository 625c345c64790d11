// Stand-in for the app's backend (not available): the OSS object PUT/GET the OSS SDK sends (path-style), bytes in memory.
package backend;

import java.security.MessageDigest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class ObjectStore {
    private ObjectStore() {
    }

    /** PUT /bucket/key stores the body; GET/HEAD /bucket/key serves it; anything else is not ours (null). */
    static MockResponse handle(BackendState state, RecordedRequest request, String path) throws Exception {
        String method = request.getMethod();
        if ("PUT".equals(method)) {
            byte[] bytes = request.getBody().readByteArray();
            state.objects.put(path, bytes);
            String etag = "\"" + md5(bytes) + "\"";
            BackendServer.LOG.info("oss put " + path + " (" + bytes.length + " bytes)");
            return new MockResponse().setResponseCode(200)
                    .setHeader("ETag", etag)
                    .setHeader("x-oss-request-id", state.nextId("req"))
                    .setHeader("Content-Length", "0");
        }
        byte[] bytes = state.objects.get(path);
        if (bytes == null) return null;
        if ("GET".equals(method) || "HEAD".equals(method)) {
            MockResponse r = new MockResponse().setResponseCode(200)
                    .setHeader("ETag", "\"" + md5(bytes) + "\"")
                    .setHeader("x-oss-request-id", state.nextId("req"))
                    .setHeader("Content-Type", "application/octet-stream");
            if ("GET".equals(method)) r.setBody(new Buffer().write(bytes));
            else r.setHeader("Content-Length", String.valueOf(bytes.length));
            return r;
        }
        return null;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
