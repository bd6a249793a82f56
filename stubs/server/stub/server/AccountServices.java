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
        // SMS codes: each send keeps {cid, mobile, captcha} in "captchas"; a test reads the code there as the doctor reads the SMS.
        s.on("smarthos.captcha.doc.password.reset", req -> {
            if (byMobile(s, req.str("mobile")) == null) return StubServer.fail("1002", "该手机号未注册");
            return sendCode(s, req.str("mobile"));
        });
        s.on("smarthos.captcha.doc.mobile.modify", req -> sendCode(s, req.str("mobile")));
        s.on("smarthos.captcha.check", req -> codeFor(s, req.str("cid"), req.str("captcha")) == null
                ? StubServer.fail("1003", "验证码错误") : StubServer.ok(null));
        s.on("smarthos.user.doc.passowrd.reset", req -> {
            String mobile = codeFor(s, req.str("cid"), req.str("captcha"));
            if (mobile == null) return StubServer.fail("1003", "验证码错误");
            byMobile(s, mobile).put("docPassword", req.str("docPassword"));
            return StubServer.ok(null);
        });
        s.on("smarthos.user.doc.password.check", req -> String.valueOf(req.doctor().get("docPassword")).equals(req.str("docPassword"))
                ? StubServer.ok(null) : StubServer.fail("1004", "密码错误"));
        s.on("smarthos.user.doc.mobile.modify", req -> {
            Map<String, Object> p = (Map<String, Object>) req.doctor().get("docPrivate");
            if (!String.valueOf(p.get("docMobile")).equals(codeFor(s, req.str("cid"), req.str("captcha")))
                    || !req.str("docMobile").equals(codeFor(s, req.str("newCid"), req.str("newCaptcha")))) {
                return StubServer.fail("1003", "验证码错误");
            }
            p.put("docMobile", req.str("docMobile"));
            return StubServer.ok(null);
        });
        s.on("smarthos.user.doc.infomation.modify", req -> {
            for (String f : new String[]{"docAvatar", "docSkill", "docResume", "docWords"}) {
                if (req.str(f) != null) req.doctor().put(f, req.str(f));
            }
            return StubServer.ok(null);
        });
    }

    static Map<String, Object> byMobile(StubServer s, String mobile) {
        for (Map<String, Object> r : s.table("doctors")) {
            if (String.valueOf(((Map<String, Object>) r.get("docPrivate")).get("docMobile")).equals(mobile)) return r;
        }
        return null;
    }

    static Map<String, Object> sendCode(StubServer s, String mobile) {
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("cid", "cid-" + s.nextId());
        code.put("mobile", mobile);
        // No SMS goes out here, unlike the platform's service: the code comes from how many codes
        // were kept before, 100000 + n * 7919 % 900000, so the first three are 100000, 107919 and
        // 115838.
        code.put("captcha", String.valueOf(100000 + s.table("captchas").size() * 7919 % 900000));
        s.table("captchas").add(code);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("cid", code.get("cid"));
        return StubServer.ok(res);
    }

    /** The mobile a code was sent to when cid and captcha match, else null. */
    static String codeFor(StubServer s, String cid, String captcha) {
        Map<String, Object> code = s.find("captchas", "cid", cid);
        return code != null && code.get("captcha").equals(captcha) ? (String) code.get("mobile") : null;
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
