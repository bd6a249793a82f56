// A plain stand-in for the hospital platform backend, not part of the app: login and account services.
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountServices {

    static void register(StubServer s) {
        // docPassword arrives as the app encodes it and is compared with the seeded value as stored.
        s.on("smarthos.user.doc.login", req -> {
            Map<String, Object> d = null;
            for (Map<String, Object> r : s.table("doctors")) {
                Map<String, Object> p = (Map<String, Object>) r.get("docPrivate");
                if (p != null && String.valueOf(p.get("docMobile")).equals(req.str("docMobile"))) d = r;
            }
            if (d == null || !String.valueOf(d.get("docPassword")).equals(req.str("docPassword"))) {
                return StubServer.fail("1001", "账号或密码错误");
            }
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("doc", doc(d));
            account.put("docPrivate", d.get("docPrivate"));
            account.put("commpat", d.get("commpat"));
            String token = "token-" + s.nextId();
            s.tokens.put(token, d.get("id"));
            Map<String, Object> reply = StubServer.ok(account);
            reply.put("token", token);
            return reply;
        });
    }

    /** The doctor record as the app's Doc reads it: without the password and the nested parts. */
    static Map<String, Object> doc(Map<String, Object> d) {
        Map<String, Object> doc = new LinkedHashMap<>(d);
        doc.remove("docPassword");
        doc.remove("docPrivate");
        doc.remove("commpat");
        return doc;
    }
}
