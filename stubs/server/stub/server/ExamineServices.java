// A plain stand-in for the hospital platform backend, not part of the app: the services of the examine screens.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ExamineServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("examine.json");
        // The types of one kind: "INSPECT" (检验) or "CHECK" (检查).
        s.on("smarthos.appiontment.inspection.type.list", req -> StubServer.okList(where(s, "inspectionTypes", "type", req.str("inspectionType"))));
        s.on("smarthos.appiontment.inspection.item.list", req -> StubServer.okList(where(s, "inspectionItems", "inspectionTypeId", req.str("inspectionTypeId"))));
        // The patient's default card.
        s.on("smarthos.user.commpat.doc.get.default", req -> {
            Map<String, Object> card = s.find("commpats", "patId", req.str("patId"));
            return card == null ? StubServer.fail("404", "未找到就诊人") : StubServer.ok(card);
        });
        // Keeps the sheet as it is sent, with its id, doctor and time.
        s.on("smarthos.appiontment.inspection.sheet.insert", req -> {
            Map<String, Object> sheet = new LinkedHashMap<>(req.body);
            sheet.remove("service");
            sheet.put("id", s.nextId());
            sheet.put("docId", req.doctor().get("id"));
            sheet.put("docName", req.doctor().get("docName"));
            sheet.put("createTime", System.currentTimeMillis());
            s.table("inspectionSheets").add(sheet);
            return StubServer.ok(sheet);
        });
        s.on("smarthos.appiontment.inspection.sheet.detail", req -> {
            Map<String, Object> sheet = s.find("inspectionSheets", "id", req.str("id"));
            return sheet == null ? StubServer.fail("404", "检查单不存在") : StubServer.ok(sheet);
        });
    }

    static List<Map<String, Object>> where(StubServer s, String table, String field, String value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : s.table(table)) {
            if (String.valueOf(r.get(field)).equals(value)) list.add(r);
        }
        return list;
    }
}
