// A plain stand-in for the hospital platform backend, not part of the app: the services of the plus screens.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PlusServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("plus.json");
        for (Map<String, Object> a : s.table("appointments")) {
            for (Map<String, Object> f : (List<Map<String, Object>>) a.get("attaList")) {
                f.put("attaFileUrl", s.putFile(String.valueOf(f.get("attaFileUrl")), StubServer.solidPng(64, 64, 0xD5833A)));
            }
        }
        // Rows of one status, newest first as seeded.
        s.on("smarthos.appointment.list", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : s.table("appointments")) {
                if (req.str("numStatus") == null || req.str("numStatus").isEmpty() || req.str("numStatus").equals(a.get("numStatus"))) list.add(a);
            }
            return StubServer.okList(list);
        });
        // Opening a request marks it read (the answer still shows it as it was before).
        s.on("smarthos.appointment.detail", req -> {
            Map<String, Object> a = s.find("appointments", "id", req.str("id"));
            if (a == null) return StubServer.fail("404", "申请不存在");
            Map<String, Object> before = new java.util.LinkedHashMap<>(a);
            if (a.get("docReadTime") == null) a.put("docReadTime", System.currentTimeMillis());
            return StubServer.ok(before);
        });
        s.on("smarthos.appointment.arrange.time", req -> StubServer.okList(s.table("arrangeTimes")));
        // The dictionaries by dicName: 加号拒绝理由 here, 拒绝理由 for refusing a consult.
        s.on("smarthos.system.dictionary.list", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : s.table("dictionaries")) {
                if (String.valueOf(d.get("dicName")).equals(req.str("dicName"))) list.add(d);
            }
            return StubServer.okList(list);
        });
        s.on("smarthos.appointment.agree.modify", req -> {
            Map<String, Object> a = s.find("appointments", "id", req.str("id"));
            if (a == null || !"APPLYING".equals(a.get("numStatus"))) return StubServer.fail("400", "该申请已处理");
            if (req.str("arrangeTime") == null || req.str("ampm") == null) return StubServer.fail("400", "请选择就诊时间");
            a.put("numStatus", "AGREED");
            a.put("remark", req.str("remark"));
            String day = req.str("arrangeTime");
            if (day.matches("\\d+")) day = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(day)));
            a.put("resultDescription", "就诊时间：" + day + ("AM".equals(req.str("ampm")) ? " 上午" : " 下午"));
            return StubServer.ok(a);
        });
        s.on("smarthos.appointment.refused.modify", req -> {
            Map<String, Object> a = s.find("appointments", "id", req.str("id"));
            if (a == null || !"APPLYING".equals(a.get("numStatus"))) return StubServer.fail("400", "该申请已处理");
            if (req.str("refuseReason") == null || req.str("refuseReason").isEmpty()) return StubServer.fail("400", "请选择拒绝理由");
            a.put("numStatus", "REFUSED");
            a.put("resultDescription", "拒绝理由：" + req.str("refuseReason"));
            return StubServer.ok(a);
        });
    }
}
