// A plain stand-in for the hospital platform backend, not part of the app: the services of the articles screens.
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ArticlesServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("articles.json");
        s.on("smarthos.doc.article.list", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : s.table("articles")) {
                if (a.get("docId").equals(req.doctor().get("id")) && (req.body.get("isPublish") == null
                        || req.body.get("isPublish").equals(a.get("publish")))) list.add(vo(s, a));
            }
            return StubServer.page(list, req);
        });
        s.on("smarthos.doc.article.detail", req -> {
            Map<String, Object> a = s.find("articles", "id", req.str("id"));
            if (a == null) return StubServer.fail("1", "文章不存在");
            a.put("readTimes", ((Number) a.get("readTimes")).intValue() + 1);
            return StubServer.ok(vo(s, a));
        });
        StubServer.Handler save = req -> {
            Map<String, Object> a = req.str("id") == null ? null : s.find("articles", "id", req.str("id"));
            if (a == null) {
                a = new LinkedHashMap<>();
                a.put("id", s.nextId());
                a.put("docId", req.doctor().get("id"));
                a.put("isGrade", false);
                a.put("readTimes", 0);
                a.put("createTime", System.currentTimeMillis());
                s.table("articles").add(0, a);
            }
            a.put("title", req.str("title"));
            a.put("articleType", req.str("articleType"));
            a.put("publish", Boolean.TRUE.equals(req.body.get("isPublish")));
            a.put("content", req.str("content"));
            a.put("contentApps", req.body.get("contentApps"));
            a.put("remark", req.str("content"));
            return StubServer.ok(vo(s, a));
        };
        s.on("smarthos.article.add", save);
        s.on("smarthos.article.modify.v2", save);
        s.on("smarthos.article.delete", req -> {
            s.table("articles").remove(s.find("articles", "id", req.str("id")));
            return StubServer.ok(null);
        });
        s.on("smarthos.article.grade.modify", req -> {
            Map<String, Object> a = s.find("articles", "id", req.str("id"));
            a.put("isGrade", Boolean.TRUE.equals(req.body.get("isGrade")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("docArticle", docArticle(a));
            r.put("sysDoc", req.doctor());
            return StubServer.ok(r);
        });
        // The older "my articles" screens: one flat article with its text and a read count.
        s.on("smarthos.user.doc.article.list", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : s.table("articles")) {
                if (a.get("docId").equals(req.str("docId")) && Boolean.TRUE.equals(a.get("publish"))) list.add(flat(a));
            }
            return StubServer.okList(list);
        });
        s.on("smarthos.user.doc.article.get", req -> StubServer.ok(flat(s.find("articles", "id", req.str("id")))));
        s.on("smarthos.user.doc.article.insert", req -> {
            req.body.put("isPublish", true);
            req.body.put("articleType", "APP");
            req.body.put("contentApps", Collections.singletonList(Collections.singletonMap("content", req.str("content"))));
            return StubServer.ok(flat((Map<String, Object>) ((Map<String, Object>) save.handle(req).get("obj")).get("docArticle")));
        });
        s.on("smarthos.user.doc.article.update", req -> {
            Map<String, Object> a = s.find("articles", "id", req.str("id"));
            a.put("title", req.str("title"));
            a.put("remark", req.str("content"));
            return StubServer.ok(flat(a));
        });
        s.on("smarthos.user.doc.article.grade", req -> {
            Map<String, Object> a = s.find("articles", "id", req.str("id"));
            a.put("isGrade", Boolean.TRUE.equals(req.body.get("isGrade")));
            return StubServer.ok(flat(a));
        });
        s.on("smarthos.user.doc.article.disable", req -> {
            s.table("articles").remove(s.find("articles", "id", req.str("id")));
            return StubServer.ok(null);
        });
    }

    /** The page of one article, served at ARTICLE_URL + id. */
    static void page(StubServer s, HttpExchange ex) throws java.io.IOException {
        String id = ex.getRequestURI().getPath().substring("/article/".length());
        Map<String, Object> a = s.find("articles", "id", id);
        StringBuilder html = new StringBuilder("<html><body>");
        if (a != null) {
            html.append("<h3>").append(a.get("title")).append("</h3>");
            for (Object b : (List<?>) a.getOrDefault("contentApps", new ArrayList<>())) {
                html.append("<p>").append(((Map<?, ?>) b).get("content")).append("</p>");
            }
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(a == null ? 404 : 200, bytes.length);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> docArticle(Map<String, Object> a) {
        Map<String, Object> d = new LinkedHashMap<>(a);
        d.remove("contentApps");
        return d;
    }

    private static Map<String, Object> vo(StubServer s, Map<String, Object> a) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("docArticle", docArticle(a));
        vo.put("userDocVO", s.find("doctors", "id", a.get("docId")));
        vo.put("contentApps", a.get("contentApps"));
        vo.put("articleContent", a.get("content"));
        return vo;
    }

    private static Map<String, Object> flat(Map<String, Object> a) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : new String[]{"id", "title", "createTime", "docId"}) d.put(f, a.get(f));
        d.put("readCount", String.valueOf(a.get("readTimes")));
        d.put("isGrade", String.valueOf(a.get("isGrade")));
        d.put("content", a.get("remark"));
        return d;
    }
}
