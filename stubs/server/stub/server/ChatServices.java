// A plain stand-in for the hospital platform backend, not part of the app: the services of the chat screens.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("chat.json");
        // History of one follow-up, newest page first, each page oldest first; the patient's messages become read.
        s.on("smarthos.follow.message.detail.list", req -> {
            Map<String, Object> follow = follow(s, req.str("followId"));
            if (follow == null) return StubServer.fail("2001", "随访关系不存在");
            List<Map<String, Object>> all = messages(s, req.str("followId"));
            Map<String, Object> other = new LinkedHashMap<>(follow);
            other.put("unReadCount", unread(all));
            for (Map<String, Object> m : all) m.put("msgReadStatus", true);
            Collections.reverse(all);
            Map<String, Object> reply = StubServer.page(all, req);
            Collections.reverse((List<?>) reply.get("list"));
            reply.put("obj", other);
            return reply;
        });
        // Keeps the message for each follow-up it is sent to (followId, or followIdList for a group message).
        s.on("smarthos.follow.message.send", req -> {
            List<Object> ids = new ArrayList<>();
            if (req.body.get("followIdList") != null) ids.addAll((List<?>) req.body.get("followIdList"));
            else ids.add(req.str("followId"));
            for (Object id : ids) if (follow(s, String.valueOf(id)) == null) return StubServer.fail("2001", "随访关系不存在");
            for (Object id : ids) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.nextId());
                m.put("followDocpatId", String.valueOf(id));
                m.put("msgSenderType", "DOC");
                m.put("msgType", req.str("msgType"));
                m.put("msgContent", req.str("msgContent"));
                m.put("duration", req.str("duration"));
                m.put("createTime", System.currentTimeMillis());
                m.put("msgReadStatus", true);
                s.table("chatMessages").add(m);
            }
            return StubServer.ok(null);
        });
        // The last message of each follow-up that has one, newest first, with its unread count.
        s.on("smarthos.follow.message.last.list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : s.table("docpats")) {
                List<Map<String, Object>> all = messages(s, String.valueOf(d.get("id")));
                if (all.isEmpty()) continue;
                Map<String, Object> vo = follow(s, String.valueOf(d.get("id")));
                vo.put("followMessage", all.get(all.size() - 1));
                vo.put("unReadCount", String.valueOf(unread(all)));
                list.add(vo);
            }
            list.sort((a, b) -> Long.compare(time(b.get("followMessage")), time(a.get("followMessage"))));
            return StubServer.okList(list);
        });
        s.on("smarthos.user.tokenstore.deviceid.modify", req -> {
            if (req.str("deviceId") == null || req.str("deviceId").isEmpty()) return StubServer.fail("1002", "设备id为空");
            req.doctor().put("pushId", req.str("deviceId"));
            return StubServer.ok(null);
        });
    }

    /** The follow-up (the patients' seeded relation) as the chat reads it: the relation and its patient. */
    static Map<String, Object> follow(StubServer s, String followId) {
        Map<String, Object> d = s.find("docpats", "id", followId);
        if (d == null) return null;
        Map<String, Object> f = new LinkedHashMap<>();
        for (String k : new String[]{"id", "patId", "patDisplayname", "vipStatus"}) f.put(k, d.get(k));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("followDocpat", f);
        vo.put("userPat", d.get("userPat"));
        return vo;
    }

    /** The messages of one follow-up, oldest first. */
    static List<Map<String, Object>> messages(StubServer s, String followId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.table("chatMessages")) if (followId.equals(m.get("followDocpatId"))) list.add(m);
        list.sort((a, b) -> Long.compare(time(a), time(b)));
        return list;
    }

    static int unread(List<Map<String, Object>> all) {
        int n = 0;
        for (Map<String, Object> m : all) if ("PAT".equals(m.get("msgSenderType")) && !Boolean.TRUE.equals(m.get("msgReadStatus"))) n++;
        return n;
    }

    static long time(Object message) {
        return ((Number) ((Map<?, ?>) message).get("createTime")).longValue();
    }
}
