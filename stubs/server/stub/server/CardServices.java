// A plain stand-in for the hospital platform backend, not part of the app: the services of the card screens.
package stub.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CardServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("card.json");
        s.putFile("qrcode.png", StubServer.solidPng(64, 64, 0x333333));
        s.on("smarthos.user.doc.card.get", req -> {
            Map<String, Object> d = s.find("doctors", "id", req.str("docId"));
            if (d == null) return StubServer.fail("1002", "医生不存在");
            Map<String, Object> card = s.find("docCards", "docId", d.get("id"));
            Map<String, Object> doc = AccountServices.doc(d);
            Map<String, Object> info = new LinkedHashMap<>();
            if (card != null) {
                doc.putAll(card);
                doc.remove("docServeList");
                info.put("docServeList", card.get("docServeList"));
            }
            doc.put("docQrcode", doc.get("docQrcode") == null ? null : s.fileUrl(String.valueOf(doc.get("docQrcode"))));
            info.put("doc", doc);
            info.put("userDocNotice", latest(s, d.get("id"), "REST_NOT"));
            return StubServer.ok(info);
        });
        s.on("smarthos.user.doc.choice", req -> {
            Map<String, Object> choice = new LinkedHashMap<>();
            List<Map<String, Object>> knows = KnowledgeServices.list(s, req.str("docId"), req.doctor());
            choice.put("snsKnowledgeList", knows.subList(0, Math.min(3, knows.size())));
            choice.put("userDocArticleList", s.table("cardArticles"));
            choice.put("consultInfoList", s.table("cardConsults"));
            return StubServer.ok(choice);
        });
        s.on("smarthos.user.doc.notice.get", req -> {
            Map<String, Object> notices = new LinkedHashMap<>();
            notices.put("docRestNotice", latest(s, req.str("docId"), "REST_NOT"));
            notices.put("docOrdinaryNotice", latest(s, req.str("docId"), "DOC_NOT"));
            return StubServer.ok(notices);
        });
        // The two notice kinds are kept as sent; the newest of each kind is the current one.
        StubServer.Handler insert = req -> {
            Map<String, Object> n = new LinkedHashMap<>(req.body);
            n.remove("service");
            n.put("id", s.nextId());
            n.put("docId", req.doctor().get("id"));
            n.put("createTime", System.currentTimeMillis());
            s.table("docNotices").add(n);
            return StubServer.ok(null);
        };
        s.on("smarthos.user.doc.restnotice.insert", insert);
        s.on("smarthos.user.doc.commnotice.insert", insert);
        s.on("smarthos.information.news.hosnotice.list", req -> StubServer.okList(s.table("hosNotices")));
        // Reading a notice counts a view; a link notice's content is served as a page.
        s.on("smarthos.information.news.info", req -> {
            Map<String, Object> n = s.find("hosNotices", "id", req.str("id"));
            if (n == null) return StubServer.fail("1003", "公告不存在");
            n.put("viewCount", ((Number) n.get("viewCount")).intValue() + 1);
            return StubServer.ok(n);
        });
        for (Map<String, Object> n : s.table("hosNotices")) {
            if ("URL".equals(n.get("newsType"))) n.put("content", s.fileUrl(String.valueOf(n.get("content"))));
        }
    }

    /** The newest notice of the kind for the doctor, or null. */
    static Map<String, Object> latest(StubServer s, Object docId, String type) {
        Map<String, Object> last = null;
        for (Map<String, Object> n : s.table("docNotices")) {
            if (String.valueOf(docId).equals(String.valueOf(n.get("docId"))) && type.equals(n.get("noticeType"))) last = n;
        }
        return last;
    }
}
