// A plain stand-in for the hospital platform backend, not part of the app: the services of the patients screens.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PatientsServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("patients.json");
        s.on("smarthos.follow.docpat.get", req -> {
            Map<String, Object> f = s.find("docpats", "id", req.str("followDocpatId"));
            return f == null ? StubServer.fail("404", "患者不存在") : StubServer.ok(details(s, f));
        });
        // A VIP flag and a remark name are kept; a follow id that is not stored fails.
        s.on("smarthos.follow.docpat.modify", req -> {
            Map<String, Object> f = s.find("docpats", "id", req.str("followDocpatId"));
            if (f == null) return StubServer.fail("404", "修改失败");
            if (req.str("patDisplayname") != null) f.put("patDisplayname", req.str("patDisplayname"));
            if (req.str("vipStatus") != null) f.put("vipStatus", Boolean.parseBoolean(req.str("vipStatus")));
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("patDisplayname", f.get("patDisplayname"));
            res.put("vipStatus", String.valueOf(f.get("vipStatus")));
            return StubServer.ok(res);
        });
        // Remark name or name containing the text.
        s.on("smarthos.follow.docpat.pat.list", req -> {
            String name = req.str("patDisplayname") == null ? "" : req.str("patDisplayname");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : s.table("docpats")) {
                Map<String, Object> pat = (Map<String, Object>) f.get("userPat");
                if (String.valueOf(f.get("patDisplayname")).contains(name) || String.valueOf(pat.get("patName")).contains(name)) {
                    list.add(details(s, f));
                }
            }
            return StubServer.okList(list);
        });
        s.on("smarthos.follow.docpat.list", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : s.table("docpats")) list.add(details(s, f));
            return StubServer.okList(list);
        });
    }

    /** A patient as PatDetails reads it, with the groups he is in. */
    static Map<String, Object> details(StubServer s, Map<String, Object> f) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("followDocpat", follow(f));
        d.put("userPat", f.get("userPat"));
        d.put("userPatPrivate", f.get("userPatPrivate"));
        d.put("patAge", f.get("patAge"));
        d.put("patArea", f.get("patArea"));
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : s.table("patGroups")) {
            if (((List<?>) g.get("patIds")).contains(f.get("patId"))) groups.add(GroupsServices.group(g));
        }
        d.put("docPatGroupList", groups);
        return d;
    }

    static Map<String, Object> follow(Map<String, Object> f) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"id", "patId", "patDisplayname", "vipStatus"}) r.put(k, f.get(k));
        return r;
    }
}
