// A plain stand-in for the hospital platform backend, not part of the app: the services of the main screens.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MainServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("main.json");
        s.putFile("banner1.png", StubServer.solidPng(640, 280, 0x3B9DFF));
        s.putFile("banner2.png", StubServer.solidPng(640, 280, 0xFF9500));
        // The home page of the doctor of the token: his score, counts, banners and hospital notices.
        s.on("smarthos.user.doc.index", req -> {
            Map<String, Object> doc = req.doctor();
            Map<String, Object> row = s.find("docIndex", "docId", doc.get("id"));
            Map<String, Object> index = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
            index.remove("docId");
            index.put("docScore", doc.get("docScoure"));
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : s.table("sysAdSettings")) {
                Map<String, Object> copy = new LinkedHashMap<>(ad);
                copy.put("adUrl", s.fileUrl((String) ad.get("adUrl")));
                copy.put("clickVal", s.fileUrl((String) ad.get("clickVal")));
                ads.add(copy);
            }
            index.put("sysAdSettings", ads);
            index.put("informationNewsList", s.table("hospitalNotices"));
            return StubServer.ok(index);
        });
        // A system parameter by key (customer-service number, newest app version); unknown keys give the default sent.
        s.on("smarthos.system.param.string", req -> {
            Map<String, Object> p = s.find("sysParams", "key", req.str("key"));
            return StubServer.ok(p != null ? p.get("value") : req.str("defaultString"));
        });
    }
}
