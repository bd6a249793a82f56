// A plain stand-in for the hospital platform backend, not part of the app: it answers the app's
// "POST <base>app/" calls from records held in memory, seeded from seed.json.
package stub.server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the app's backend calls from in-memory tables: the constructor loads seed.json, adds a
 * generated PNG, binds a free local port and lets each area register handlers by service name.
 * serveApp reads a JSON or multipart body, picks the handler by its "service" field and runs it
 * while holding the server's lock, so handlers share one monitor with table, nextId and putFile.
 * Every outcome goes back as HTTP 200 with succ, code and msg, even an unknown service or a thrown
 * exception. start sets api.base.url to this server, and stop clears that property only while it
 * still points here.
 */
public class StubServer {

    /** Answers one service: takes the request, gives the reply built with ok/okList/page/fail. */
    public interface Handler {
        Map<String, Object> handle(Req req) throws Exception;
    }

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** token -> id of the doctor who logged in with it */
    final Map<String, Object> tokens = new LinkedHashMap<>();
    private long lastId = 1000;

    private StubServer() throws IOException {
        tables = new LinkedHashMap<>();
        seed("seed.json");
        files.put("welcome.png", solidPng(320, 480, 0x2E8B8B));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app", this::serveApp);
        http.createContext("/files/", this::serveFile);
        http.createContext("/article/", ex -> ArticlesServices.page(this, ex));
        http.createContext("/", ex -> UploadServices.qiniuUpload(this, ex)); // Qiniu's upload host
        // The areas: each adds the services of its screens.
        LaunchServices.register(this);
        AccountServices.register(this);
        MainServices.register(this);
        PatientsServices.register(this);
        GroupsServices.register(this);
        ChatServices.register(this);
        RecordsServices.register(this);
        ExamineServices.register(this);
        ConsultServices.register(this);
        PlusServices.register(this);
        CardServices.register(this);
        SettingsServices.register(this);
        ArticlesServices.register(this);
        KnowledgeServices.register(this);
        UploadServices.register(this);
    }

    /** Adds the tables and files of one seed data file beside this class (each area may have its own). */
    void seed(String resource) throws IOException {
        Map<String, Object> seed;
        try (InputStream in = StubServer.class.getResourceAsStream(resource)) {
            seed = JSON.readValue(in, new TypeReference<Map<String, Object>>() {});
        }
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) tables.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
        }
        Map<String, String> seedFiles = (Map<String, String>) seed.get("files");
        if (seedFiles != null) {
            for (Map.Entry<String, String> f : seedFiles.entrySet()) {
                files.put(f.getKey(), f.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Starts a server with a fresh copy of the seed data and points the app's "api.base.url" at it. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            System.setProperty("api.base.url", s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        if (baseUrl().equals(System.getProperty("api.base.url"))) System.clearProperty("api.base.url");
    }

    public void on(String service, Handler handler) {
        handlers.put(service, handler);
    }

    /** The records of one seeded table (created empty when missing); changes stay for this server's life. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record of the table whose field equals value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> r : table(table)) {
            if (String.valueOf(r.get(field)).equals(String.valueOf(value))) return r;
        }
        return null;
    }

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** Keeps a file and gives the URL it is served at. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return fileUrl(name);
    }

    public String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    public static Map<String, Object> ok(Object obj) {
        Map<String, Object> r = reply(true, "0", null);
        r.put("obj", obj);
        return r;
    }

    public static Map<String, Object> okList(List<?> list) {
        Map<String, Object> r = reply(true, "0", null);
        r.put("list", list);
        return r;
    }

    /** One page of the list, by the body's pageNum and pageSize (1 and 10 when absent). */
    public static Map<String, Object> page(List<?> list, Req req) {
        int num = Math.max(1, req.num("pageNum", 1));
        int size = Math.max(1, req.num("pageSize", 10));
        int from = (int) Math.min(list.size(), (num - 1L) * size);
        Map<String, Object> r = okList(new ArrayList<>(list.subList(from, (int) Math.min(list.size(), (long) from + size))));
        Map<String, String> p = new LinkedHashMap<>();
        p.put("total", String.valueOf(list.size()));
        p.put("pages", String.valueOf((list.size() + size - 1L) / size));
        p.put("pageNum", String.valueOf(num));
        p.put("pageSize", String.valueOf(size));
        r.put("page", p);
        return r;
    }

    public static Map<String, Object> fail(String code, String msg) {
        return reply(false, code, msg);
    }

    private static Map<String, Object> reply(boolean succ, String code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("succ", succ);
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    /** One call: its JSON body and headers, with helpers to read them. */
    public class Req {
        public final Map<String, Object> body;
        public final Headers headers;

        Req(Map<String, Object> body, Headers headers) {
            this.body = body;
            this.headers = headers;
        }

        public String str(String field) {
            Object v = body.get(field);
            return v == null ? null : String.valueOf(v);
        }

        public int num(String field, int def) {
            try {
                return Integer.parseInt(str(field).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The token sent in a header named like "token" or in the body. */
        public String token() {
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                if (h.getKey() != null && h.getKey().toLowerCase().contains("token") && !h.getValue().isEmpty()) {
                    return h.getValue().get(0);
                }
            }
            return str("token");
        }

        /** The doctor of the token; without a known token, the first seeded doctor (the stand-in has one user). */
        public Map<String, Object> doctor() {
            Object id = tokens.get(token());
            Map<String, Object> d = id == null ? null : find("doctors", "id", id);
            return d != null ? d : table("doctors").isEmpty() ? null : table("doctors").get(0);
        }
    }

    private void serveApp(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            Map<String, Object> body = UploadServices.isForm(ex) ? UploadServices.readForm(ex)
                    : JSON.readValue(ex.getRequestBody(), new TypeReference<Map<String, Object>>() {});
            String service = String.valueOf(body.get("service"));
            Handler h = handlers.get(service);
            if (h == null) {
                reply = fail("404", "unknown service " + service);
            } else {
                synchronized (this) {
                    reply = h.handle(new Req(body, ex.getRequestHeaders()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("500", String.valueOf(e));
        }
        send(ex, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(reply));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of one colour (0xRRGGBB), written by hand. */
    static byte[] solidPng(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
