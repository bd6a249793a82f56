// A plain stand-in for the hospital platform backend, not part of the app: the services of the upload screens
// (attachment upload, the Qiniu upload token) and Qiniu's form upload, answered as Qiniu does.
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the attachment and upload-token services and parses the multipart bodies that serveApp
 * and the catch-all upload context both read; uploaded files join the server's file map.
 */
class UploadServices {

    static void register(StubServer s) throws java.io.IOException {
        // A multipart attachment: the file is kept and served back at the URL answered.
        s.on("smarthos.system.atta.upload", req -> {
            byte[] bytes = (byte[]) req.body.get("file");
            if (bytes == null || bytes.length == 0) return StubServer.fail("400", "no file");
            String id = s.nextId();
            Map<String, Object> atta = new LinkedHashMap<>();
            atta.put("id", id);
            atta.put("url", s.putFile(id + "_" + req.str("fileName"), bytes));
            s.table("attachments").add(atta);
            return StubServer.ok(atta);
        });
        // A Qiniu upload token (access key, signature, encoded policy) and the address files are read from.
        s.on("smarthos.system.atta.qiniu.token", req -> {
            String policy = "{\"scope\":\"media\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            Map<String, Object> res = new LinkedHashMap<>();
            // Real Qiniu tokens carry an HMAC-SHA1 signature made with the secret key; here the
            // key and signature are fixed text, and the upload never checks them.
            res.put("token", "stub:sign:" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            res.put("url", s.baseUrl() + "files");
            return StubServer.ok(res);
        });
    }

    static boolean isForm(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        return type != null && type.startsWith("multipart/form-data");
    }

    /** The fields of a multipart/form-data body: text parts as strings, file parts as bytes. */
    static Map<String, Object> readForm(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, Object> form = new LinkedHashMap<>();
        for (String part : all.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4, part.length() - 2);
            boolean file = part.substring(0, split).contains("filename=");
            form.put(name, file ? value.getBytes(StandardCharsets.ISO_8859_1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Qiniu's form upload (token, key, file) to the upload host: the file is kept under its key. */
    static void qiniuUpload(StubServer s, HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Map<String, Object> form = isForm(ex) ? readForm(ex) : new LinkedHashMap<>();
            byte[] bytes = (byte[]) form.get("file");
            if (form.get("token") == null || bytes == null) {
                status = 401;
                reply.put("error", "token or file not specified");
            } else {
                String key = String.valueOf(form.get("key"));
                s.putFile(key, bytes);
                StringBuilder hash = new StringBuilder();
                // Qiniu's hash is its SHA-1-based etag, not this hex MD5.
                for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hash.append(String.format("%02x", b));
                reply.put("hash", hash.toString());
                reply.put("key", key);
            }
        } catch (Exception e) {
            status = 500;
            reply.put("error", String.valueOf(e));
        }
        byte[] out = StubServer.JSON.writeValueAsBytes(reply);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", String.valueOf(System.nanoTime()));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
