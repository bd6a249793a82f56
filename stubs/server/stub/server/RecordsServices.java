// A plain stand-in for the hospital platform backend, not part of the app: the services of the records screens.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RecordsServices {

    static final String[] HISTORY = {"presentingComplaint", "pastHistory", "familyHistory", "allergyHistory"};

    static void register(StubServer s) throws java.io.IOException {
        s.seed("records.json");
        s.putFile("record1.png", StubServer.solidPng(64, 64, 0xC0392B));
        s.putFile("record2.png", StubServer.solidPng(64, 64, 0x27AE60));
        // A patient's four history texts (an empty set when none was kept yet).
        s.on("smarthos.medical.info.detail", req -> {
            Map<String, Object> info = s.find("medicalInfos", "patId", req.str("patId"));
            return StubServer.ok(info != null ? info : new LinkedHashMap<>(req.body));
        });
        // Keeps the four texts as they are sent.
        s.on("smarthos.medical.info.modify", req -> {
            Map<String, Object> info = s.find("medicalInfos", "patId", req.str("patId"));
            if (info == null) {
                info = new LinkedHashMap<>();
                info.put("patId", req.str("patId"));
                s.table("medicalInfos").add(info);
            }
            for (String f : HISTORY) info.put(f, req.str(f));
            return StubServer.ok(info);
        });
        // The patient's records, newest first, one page at a time.
        s.on("smarthos.medical.history.list.page", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : s.table("medicalHistories")) {
                if (String.valueOf(r.get("patId")).equals(req.str("patId"))) list.add(vo(s, r, req));
            }
            return StubServer.page(list, req);
        });
        s.on("smarthos.medical.history.add", req -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", s.nextId());
            r.put("patId", req.str("patId"));
            r.put("createTime", System.currentTimeMillis());
            r.put("creatorId", req.doctor().get("id"));
            r.put("creatorName", req.doctor().get("docName"));
            s.table("medicalHistories").add(0, r);
            return StubServer.ok(vo(s, write(s, r, req), req));
        });
        s.on("smarthos.medical.history.modify", req -> {
            Map<String, Object> r = s.find("medicalHistories", "id", req.str("id"));
            return r == null ? StubServer.fail("404", "病历不存在") : StubServer.ok(vo(s, write(s, r, req), req));
        });
        s.on("smarthos.medical.history.delete", req -> {
            Map<String, Object> r = s.find("medicalHistories", "id", req.str("id"));
            if (r == null) return StubServer.fail("404", "病历不存在");
            s.table("medicalHistories").remove(r);
            return StubServer.ok(vo(s, r, req));
        });
    }

    /** Date ("yyyy-MM-dd"), text and the uploaded attachments (by id) of a record, as sent. */
    static Map<String, Object> write(StubServer s, Map<String, Object> r, StubServer.Req req) throws Exception {
        r.put("medicalTime", new SimpleDateFormat("yyyy-MM-dd").parse(req.str("medicalTime")).getTime());
        r.put("medContent", req.str("medContent"));
        List<Map<String, Object>> attas = new ArrayList<>();
        Object ids = req.body.get("attaList");
        if (ids instanceof List) {
            for (Object id : (List<?>) ids) {
                Map<String, Object> a = s.find("attachments", "id", id);
                for (Map<String, Object> r2 : s.table("medicalHistories")) {
                    for (Map<String, Object> kept : (List<Map<String, Object>>) r2.getOrDefault("attaList", attas)) {
                        if (a == null && String.valueOf(kept.get("id")).equals(id)) a = kept;
                    }
                }
                if (a != null) attas.add(a);
            }
        }
        r.put("attaList", attas);
        return r;
    }

    /** A record as the list shows it: the record, its attachments' URLs, and whether this doctor may change it. */
    static Map<String, Object> vo(StubServer s, Map<String, Object> r, StubServer.Req req) {
        Map<String, Object> history = new LinkedHashMap<>(r);
        history.remove("attaList");
        List<Map<String, Object>> attas = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) r.get("attaList")) {
            Map<String, Object> atta = new LinkedHashMap<>(a);
            String url = String.valueOf(a.get("url"));
            atta.put("url", url.startsWith("http") ? url : s.fileUrl(url));
            attas.add(atta);
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("medicalHistory", history);
        vo.put("canOper", String.valueOf(r.get("creatorId")).equals(String.valueOf(req.doctor().get("id"))));
        vo.put("creatorName", r.get("creatorName"));
        vo.put("attaList", attas);
        return vo;
    }
}
