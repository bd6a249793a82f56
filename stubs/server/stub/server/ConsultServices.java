// A plain stand-in for the hospital platform backend, not part of the app: the services of the consult screens.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ConsultServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("consult.json");
        for (Map<String, Object> c : s.table("consults")) {
            for (Map<String, Object> a : (List<Map<String, Object>>) c.getOrDefault("attaList", new ArrayList<>())) {
                a.put("url", s.putFile(String.valueOf(a.get("url")), StubServer.solidPng(64, 64, 0x3A7BD5)));
            }
        }
        // The four tabs: filtered by consult type, status, department and the featured mark.
        s.on("smarthos.consult.info.doc.list", req -> {
            List<?> types = (List<?>) req.body.get("consultTypeList");
            List<?> status = (List<?>) req.body.get("statusList");
            boolean choice = Boolean.TRUE.equals(req.body.get("isChoice"));
            String docId = String.valueOf(req.doctor().get("id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.table("consults")) {
                Map<String, Object> i = info(c);
                if (types != null && !types.contains(i.get("consultType"))) continue;
                if (status != null && !status.contains(i.get("consultStatus"))) continue;
                if (choice && !Boolean.TRUE.equals(i.get("isChoice"))) continue;
                if (req.str("deptId") != null && !req.str("deptId").equals(String.valueOf(i.get("deptId")))) continue;
                boolean mine = docId.equals(String.valueOf(i.get("hopeDocId"))) || docId.equals(String.valueOf(i.get("accepterId")));
                if (!choice && "ONE2ONEPIC".equals(i.get("consultType")) && !mine) continue;
                // "已回答": the ones this doctor took
                if (!choice && types == null && !docId.equals(String.valueOf(i.get("accepterId")))) continue;
                list.add(view(s, c));
            }
            return StubServer.page(list, req);
        });
        s.on("smarthos.consult.info.doc.detail", req -> {
            Map<String, Object> c = consult(s, req);
            if (c == null) return StubServer.fail("404", "咨询不存在");
            info(c).put("isRead", "true");
            return StubServer.ok(view(s, c));
        });
        // Page 1 holds the latest replies, each page in the order they were sent, each with its sender.
        s.on("smarthos.consult.reply.list", req -> {
            Map<String, Object> c = consult(s, req);
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> r : s.table("consultReplies")) {
                if (String.valueOf(r.get("consultId")).equals(req.str("consultId"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("consultMessage", r);
                    if ("PAT".equals(r.get("replierType"))) m.put("userPat", c == null ? null : c.get("userPat"));
                    else {
                        Map<String, Object> doc = s.find("doctors", "id", r.get("replierId"));
                        if (doc != null) m.put("userDocVo", AccountServices.doc(doc));
                    }
                    all.add(m);
                }
            }
            int num = Math.max(1, req.num("pageNum", 1));
            int size = Math.max(1, req.num("pageSize", 10));
            Map<String, Object> page = StubServer.page(all, req);
            page.put("list", all.subList(Math.max(0, all.size() - num * size), Math.max(0, all.size() - (num - 1) * size)));
            return page;
        });
        StubServer.Handler reply = req -> {
            Map<String, Object> c = consult(s, req);
            if (c == null) return StubServer.fail("404", "咨询不存在");
            if (req.str("replyContent") == null || req.str("replyContent").isEmpty()) return StubServer.fail("400", "回复内容为空");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", s.nextId());
            r.put("consultId", req.str("consultId"));
            r.put("replyContent", req.str("replyContent"));
            r.put("replyContentType", req.str("replyContentType"));
            r.put("duration", req.str("duration"));
            r.put("msgLevel", "USER");
            r.put("replierType", "DOC");
            r.put("replierId", req.doctor().get("id"));
            r.put("createTime", System.currentTimeMillis());
            s.table("consultReplies").add(r);
            info(c).put("lastReplyTime", r.get("createTime"));
            info(c).put("replyCount", s.table("consultReplies").stream().filter(x -> req.str("consultId").equals(x.get("consultId"))).count());
            return StubServer.ok(r);
        };
        s.on("smarthos.consult.reply.doc.add", reply);
        s.on("smarthos.consult.reply.dept.add", reply);
        action(s, "smarthos.consult.info.doc.accept", (c, req) -> take(c, req, "3"));
        action(s, "smarthos.consult.info.dept.grab", (c, req) -> take(c, req, "3"));
        action(s, "smarthos.consult.info.doc.complete", (c, req) -> info(c).put("consultStatus", "4"));
        action(s, "smarthos.consult.info.doc.refuse", (c, req) -> {
            info(c).put("consultStatus", "-1");
            info(c).put("refuseReason", req.str("disagreeReason"));
        });
        action(s, "smarthos.consult.info.illness.modify", (c, req) -> info(c).put("illnessName", req.str("illnessName")));
        action(s, "smarthos.consult.info.choice.set", (c, req) -> {
            info(c).put("isChoice", true);
            info(c).put("illnessName", req.str("illnessName"));
        });
        action(s, "smarthos.consult.info.choice.cancel", (c, req) -> info(c).put("isChoice", false));
        action(s, "smarthos.consult.info.praise", (c, req) ->
                info(c).put("praiseCount", String.valueOf(Integer.parseInt(String.valueOf(info(c).getOrDefault("praiseCount", "0"))) + 1)));
        s.on("smarthos.consult.info.doc.give.replynumber", req -> {
            Map<String, Object> c = consult(s, req);
            int n = req.num("giveReplyNumber", 0);
            if (c == null || n <= 0) return StubServer.fail("400", "赠送失败");
            Object left = info(c).get("patReplyRemainNumber");
            info(c).put("patReplyRemainNumber", (left == null ? 0 : ((Number) left).intValue()) + n);
            return StubServer.ok(c);
        });
        s.on("smarthos.consult.info.doc.unread.count", req -> {
            String docId = String.valueOf(req.doctor().get("id"));
            int mine = 0, dept = 0, replies = 0;
            for (Map<String, Object> c : s.table("consults")) {
                Map<String, Object> i = info(c);
                boolean pending = "1".equals(i.get("consultStatus")) || "2".equals(i.get("consultStatus"));
                boolean unread = !"true".equals(i.get("isRead"));
                if (pending && unread && "ONE2ONEPIC".equals(i.get("consultType")) && docId.equals(String.valueOf(i.get("hopeDocId")))) mine++;
                if (pending && "PLATFORMPIC".equals(i.get("consultType"))) dept++;
                if ("3".equals(i.get("consultStatus")) && docId.equals(String.valueOf(i.get("accepterId")))) replies += Integer.parseInt(String.valueOf(c.getOrDefault("noReadReplyCount", "0")));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("noHandleConsultCount", String.valueOf(mine));
            r.put("noHandleDeptConsultCount", String.valueOf(dept));
            r.put("noReadMessageCount", String.valueOf(replies));
            return StubServer.ok(r);
        });
    }

    interface Action {
        void apply(Map<String, Object> consult, StubServer.Req req);
    }

    /** An action on one consult, answered with the changed consult. */
    private static void action(StubServer s, String service, Action a) {
        s.on(service, req -> {
            Map<String, Object> c = consult(s, req);
            if (c == null) return StubServer.fail("404", "咨询不存在");
            a.apply(c, req);
            return StubServer.ok(view(s, c));
        });
    }

    private static void take(Map<String, Object> c, StubServer.Req req, String status) {
        info(c).put("consultStatus", status);
        info(c).put("accepterId", req.doctor().get("id"));
        info(c).put("acceptTime", System.currentTimeMillis());
    }

    /** The consult as the app reads it, with the doctor who took it. */
    static Map<String, Object> view(StubServer s, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> doc = s.find("doctors", "id", info(c).get("accepterId"));
        if (doc != null) v.put("userDocVo", AccountServices.doc(doc));
        return v;
    }

    static Map<String, Object> info(Map<String, Object> c) {
        return (Map<String, Object>) c.get("consultInfo");
    }

    static Map<String, Object> consult(StubServer s, StubServer.Req req) {
        for (Map<String, Object> c : s.table("consults")) {
            if (String.valueOf(info(c).get("id")).equals(req.str("consultId"))) return c;
        }
        return null;
    }
}
