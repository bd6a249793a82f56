// A plain stand-in for the hospital platform backend, not part of the app: the launch screen's services.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LaunchServices {

    static void register(StubServer s) {
        // The welcome picture; seeded file names in imgUrl/clickVal become this server's URLs.
        s.on("smarthos.system.welcome.pic.get", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : s.table("welcomePics")) {
                Map<String, Object> copy = new LinkedHashMap<>(r);
                Map<String, Object> pic = new LinkedHashMap<>((Map<String, Object>) r.get("sysAdWelcomePic"));
                pic.put("imgUrl", url(s, pic.get("imgUrl")));
                copy.put("sysAdWelcomePic", pic);
                copy.put("clickVal", url(s, r.get("clickVal")));
                list.add(copy);
            }
            return StubServer.okList(list);
        });
    }

    private static String url(StubServer s, Object name) {
        String n = String.valueOf(name);
        return n.isEmpty() || n.contains("://") ? n : s.fileUrl(n);
    }
}
