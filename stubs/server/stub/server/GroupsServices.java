// A plain stand-in for the hospital platform backend, not part of the app: the services of the groups screens.
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GroupsServices {

    static void register(StubServer s) throws java.io.IOException {
        // The ungrouped patients first (group without id), then the groups in their order.
        s.on("smarthos.doc.pat.group.list", req -> {
            List<Object> list = new ArrayList<>();
            List<Object> ungrouped = new ArrayList<>();
            for (Map<String, Object> f : s.table("docpats")) {
                if (groupsOf(s, f.get("patId")).isEmpty()) ungrouped.add(member(f));
            }
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("id", "");
            none.put("groupName", "未分组");
            list.add(vo(none, ungrouped));
            for (Map<String, Object> g : s.table("patGroups")) {
                List<Object> members = new ArrayList<>();
                for (Map<String, Object> f : s.table("docpats")) {
                    if (((List<?>) g.get("patIds")).contains(f.get("patId"))) members.add(member(f));
                }
                list.add(vo(group(g), members));
            }
            return StubServer.okList(list);
        });
        s.on("smarthos.doc.pat.group.add", req -> {
            if (req.str("groupName") == null || req.str("groupName").trim().isEmpty()) return StubServer.fail("400", "请输入分组名");
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", s.nextId());
            g.put("groupName", req.str("groupName"));
            g.put("patIds", new ArrayList<>());
            s.table("patGroups").add(g);
            return StubServer.ok(group(g));
        });
        s.on("smarthos.doc.pat.group.modify", req -> {
            Map<String, Object> g = s.find("patGroups", "id", req.str("groupId"));
            if (g == null) return StubServer.fail("404", "分组不存在");
            g.put("groupName", req.str("groupName"));
            return StubServer.ok(group(g));
        });
        s.on("smarthos.doc.pat.group.delete", req -> {
            Map<String, Object> g = s.find("patGroups", "id", req.str("groupId"));
            if (g == null) return StubServer.fail("404", "分组不存在");
            s.table("patGroups").remove(g);
            return StubServer.ok(null);
        });
        StubServer.Handler sort = req -> {
            List<Map<String, Object>> groups = s.table("patGroups");
            List<Map<String, Object>> sorted = new ArrayList<>();
            for (Object id : (List<?>) req.body.get("groupIdList")) {
                Map<String, Object> g = s.find("patGroups", "id", id);
                if (g != null) sorted.add(g);
            }
            for (Map<String, Object> g : groups) if (!sorted.contains(g)) sorted.add(g);
            groups.clear();
            groups.addAll(sorted);
            return StubServer.ok(null);
        };
        s.on("smarthos.doc.pat.group.sort", sort);
        s.on("smarthos.doc.pat.group.groupSort", sort);
        s.on("smarthos.doc.pat.group.relation.add", req -> {
            Map<String, Object> g = s.find("patGroups", "id", req.str("groupId"));
            if (g == null) return StubServer.fail("404", "分组不存在");
            List<Object> ids = (List<Object>) g.get("patIds");
            for (String id : ids(req.str("patIds"))) if (!ids.contains(id)) ids.add(id);
            return StubServer.ok(null);
        });
        s.on("smarthos.doc.pat.group.relation.delete", req -> {
            Map<String, Object> g = s.find("patGroups", "id", req.str("groupId"));
            if (g == null) return StubServer.fail("404", "分组不存在");
            ((List<?>) g.get("patIds")).removeAll(ids(req.str("patIds")));
            return StubServer.ok(null);
        });
        // The group's members; "relation.list" gives every patient, members marked groupMember.
        s.on("smarthos.doc.pat.group.relation.info.list", req -> members(s, req.str("groupId"), false));
        s.on("smarthos.doc.pat.group.relation.list", req -> members(s, req.str("groupId"), true));
        // The patient's groups become the ones sent ("0" is the ungrouped one).
        s.on("smarthos.doc.pat.group.relation.move", req -> {
            List<String> to = ids(req.str("groupIds"));
            for (Map<String, Object> g : s.table("patGroups")) {
                List<Object> ids = (List<Object>) g.get("patIds");
                ids.remove(req.str("patId"));
                if (to.contains(String.valueOf(g.get("id")))) ids.add(req.str("patId"));
            }
            return StubServer.ok(null);
        });
    }

    static Map<String, Object> members(StubServer s, String groupId, boolean all) {
        Map<String, Object> g = s.find("patGroups", "id", groupId);
        if (g == null) return StubServer.fail("404", "分组不存在");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : s.table("docpats")) {
            boolean member = ((List<?>) g.get("patIds")).contains(f.get("patId"));
            if (!member && !all) continue;
            Map<String, Object> d = PatientsServices.details(s, f);
            d.put("groupMember", member);
            list.add(d);
        }
        return StubServer.okList(list);
    }

    static List<String> ids(String joined) {
        return joined == null || joined.isEmpty() ? new ArrayList<>() : Arrays.asList(joined.split(","));
    }

    static List<Object> groupsOf(StubServer s, Object patId) {
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : s.table("patGroups")) if (((List<?>) g.get("patIds")).contains(patId)) groups.add(g);
        return groups;
    }

    /** A group as DocPatGroup reads it. */
    static Map<String, Object> group(Map<String, Object> g) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", g.get("id"));
        r.put("groupName", g.get("groupName"));
        if (g.containsKey("patIds")) r.put("memberCount", ((List<?>) g.get("patIds")).size());
        return r;
    }

    static Map<String, Object> vo(Map<String, Object> group, List<Object> members) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("docPatGroup", group);
        vo.put("memberCount", members.size());
        vo.put("followDocpatDTOs", members);
        return vo;
    }

    /** A patient as FollowDocpatVoResult reads it. */
    static Map<String, Object> member(Map<String, Object> f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userPat", f.get("userPat"));
        m.put("followDocpat", PatientsServices.follow(f));
        m.put("patAge", f.get("patAge"));
        return m;
    }
}
