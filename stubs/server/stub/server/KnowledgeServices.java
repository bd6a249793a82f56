// A plain stand-in for the hospital platform backend, not part of the app: the services of the knowledge screens.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class KnowledgeServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("knowledge.json");
        for (Map<String, Object> k : s.table("knowledge")) {
            k.put("knowUrl", s.fileUrl(String.valueOf(k.get("knowUrl"))));
        }
        s.on("smarthos.sns.knowledge.page", req -> StubServer.page(list(s, req.str("docId"), req.doctor()), req));
        s.on("smarthos.sns.knowledge.info", req -> {
            Map<String, Object> k = s.find("knowledge", "id", req.str("id"));
            return k == null ? StubServer.fail("1004", "音频不存在") : StubServer.ok(item(s, k, req.doctor()));
        });
        s.on("smarthos.sns.knowledge.module.list", req -> StubServer.okList(s.table("knowModules")));
        s.on("smarthos.sns.knowledge.insert", req -> {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("id", s.nextId());
            k.put("docId", req.doctor().get("id"));
            k.put("likes", 0);
            k.put("readNum", 0);
            k.put("createTime", System.currentTimeMillis());
            k.put("knowUrl", req.str("knowUrl"));
            edit(k, req);
            s.table("knowledge").add(0, k);
            return StubServer.ok(k);
        });
        s.on("smarthos.sns.knowledge.modify", req -> {
            Map<String, Object> k = s.find("knowledge", "id", req.str("id"));
            if (k == null) return StubServer.fail("1004", "音频不存在");
            edit(k, req);
            return StubServer.ok(k);
        });
        s.on("smarthos.sns.knowledge.delete", req -> {
            Map<String, Object> k = s.find("knowledge", "id", req.str("id"));
            if (k == null) return StubServer.fail("1004", "音频不存在");
            s.table("knowledge").remove(k);
            return StubServer.ok(null);
        });
        // One like per doctor and item; the answer is the new count.
        s.on("smarthos.sns.knowledge.likes", req -> {
            Map<String, Object> k = s.find("knowledge", "id", req.str("knowledgeId"));
            if (k == null) return StubServer.fail("1004", "音频不存在");
            if (liked(s, k, req.doctor())) return StubServer.fail("1005", "您已点赞");
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("knowledgeId", k.get("id"));
            like.put("docId", req.doctor().get("id"));
            s.table("knowLikes").add(like);
            k.put("likes", ((Number) k.get("likes")).intValue() + 1);
            return StubServer.ok(k.get("likes"));
        });
        s.on("smarthos.sns.knowledge.readnum", req -> {
            Map<String, Object> k = s.find("knowledge", "id", req.str("id"));
            if (k == null) return StubServer.fail("1004", "音频不存在");
            k.put("readNum", ((Number) k.get("readNum")).intValue() + 1);
            return StubServer.ok(k);
        });
    }

    /** Tag, title and text as sent; an empty tag keeps the one it had. */
    private static void edit(Map<String, Object> k, StubServer.Req req) {
        if (req.str("moduleId") != null && !req.str("moduleId").isEmpty()) k.put("moduleId", req.str("moduleId"));
        k.put("knowTitle", req.str("knowTitle"));
        k.put("description", req.str("description"));
        k.put("modifyTime", System.currentTimeMillis());
    }

    /** The items of the doctor (the caller when docId is absent), newest first, as the app reads them. */
    static List<Map<String, Object>> list(StubServer s, String docId, Map<String, Object> viewer) {
        Object id = docId != null ? docId : viewer.get("id");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> k : s.table("knowledge")) {
            if (String.valueOf(id).equals(String.valueOf(k.get("docId")))) items.add(item(s, k, viewer));
        }
        return items;
    }

    static Map<String, Object> item(StubServer s, Map<String, Object> k, Map<String, Object> viewer) {
        Map<String, Object> d = s.find("doctors", "id", k.get("docId"));
        Map<String, Object> m = s.find("knowModules", "id", k.get("moduleId"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("snsKnowledge", k);
        r.put("islikes", liked(s, k, viewer));
        r.put("docName", d.get("docName"));
        r.put("docAvatar", d.get("docAvatar"));
        r.put("docTitle", d.get("docTitle"));
        r.put("docHosName", d.get("hosName"));
        r.put("docDeptName", d.get("deptName"));
        r.put("docGender", d.get("docGender"));
        r.put("moduleName", m == null ? "" : m.get("moduleName"));
        return r;
    }

    private static boolean liked(StubServer s, Map<String, Object> k, Map<String, Object> viewer) {
        for (Map<String, Object> l : s.table("knowLikes")) {
            if (String.valueOf(l.get("knowledgeId")).equals(String.valueOf(k.get("id"))) && String.valueOf(l.get("docId")).equals(String.valueOf(viewer.get("id")))) return true;
        }
        return false;
    }
}
