// A plain stand-in for the hospital platform backend, not part of the app: the services of the settings screens
// (service settings, evaluations, income), keeping what they are sent.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SettingsServices {

    static void register(StubServer s) throws java.io.IOException {
        s.seed("settings.json");
        s.on("smarthos.user.doc.serve.list", req -> StubServer.ok(s.find("serveSettings", "docId", req.str("docId"))));
        // moduleId names the switch: CONSULT_PIC, CONSULT_PHONE, CONSULT_VIDEO or APPOINTMENT_OUTPATIENT.
        s.on("smarthos.user.doc.serve.modify", req -> {
            Map<String, Object> serve = (Map<String, Object>) serve(s, req).get(FIELDS.get(req.str("moduleId")));
            serve.put("isUsed", Boolean.valueOf(req.str("isUsed")));
            if (req.str("servePrice") != null) serve.put("servePrice", req.str("servePrice"));
            return StubServer.ok(null);
        });
        s.on("smarthos.user.doc.rest.update", req -> {
            Map<String, Object> settings = serve(s, req);
            ((Map<String, Object>) settings.get("docPri")).put("isSilentUsed", Boolean.valueOf(req.str("isSilentUsed")));
            settings.put("silentStarttime", req.str("silentStarttime"));
            settings.put("silentEndtime", req.str("silentEndtime"));
            return StubServer.ok(null);
        });
        // Newest first; the doctor's score rides along as userDoc.
        s.on("smarthos.system.comment.list.page", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.table("comments")) {
                if (String.valueOf(((Map<String, Object>) c.get("sysComment")).get("commenteeId")).equals(req.str("commenteeId"))) list.add(0, c);
            }
            Map<String, Object> reply = StubServer.page(list, req);
            reply.put("userDoc", AccountServices.doc(s.find("doctors", "id", req.str("commenteeId"))));
            return reply;
        });
        // Amounts in fen: the total of the doctor's income and what is not yet withdrawn.
        s.on("smarthos.trade.docincome.list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            long all = 0;
            for (Map<String, Object> i : s.table("incomes")) {
                if (String.valueOf(i.get("docId")).equals(req.doctor().get("id"))) {
                    list.add(i);
                    all += Long.parseLong(String.valueOf(i.get("amount")));
                }
            }
            Map<String, Object> reply = StubServer.page(list, req);
            reply.put("allAmount", String.valueOf(all));
            // the balance: what is left after the doctor's withdrawals
            for (Map<String, Object> w : s.table("withdrawals")) {
                if (String.valueOf(w.get("docId")).equals(req.doctor().get("id"))) all -= Long.parseLong(String.valueOf(w.get("amount")));
            }
            reply.put("balance", String.valueOf(all));
            return reply;
        });
    }

    static final Map<String, String> FIELDS = Map.of("CONSULT_PIC", "picConsultServe", "CONSULT_PHONE", "phoneConsultServe",
            "CONSULT_VIDEO", "videoConsultServe", "APPOINTMENT_OUTPATIENT", "appointmentOutpatientConsultServe");

    static Map<String, Object> serve(StubServer s, StubServer.Req req) {
        return s.find("serveSettings", "docId", req.doctor().get("id"));
    }
}
