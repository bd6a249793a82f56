package com.app.db;

import com.app.database.PatDBManager;
import com.app.net.res.pat.details.PatDetails;
import com.app.utiles.other.PatListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注患者列表: the last list the server gave (until then the local patient table), split as the
 * list shows it: index 0 the other patients A-Z, index 1 the VIPs.
 */
public class PatTableDb {
    private static List<PatDetails> pats;

    public static void savePats(List<PatDetails> list, boolean notify) {
        pats = list == null ? new ArrayList<PatDetails>() : new ArrayList<>(list);
        if (notify) PatDBManager.notifyChanged(false);
    }

    public static List<List<PatDetails>> getPats() {
        List<PatDetails> all = pats != null ? pats : PatDBManager.getPatLists().get(1);
        List<PatDetails> others = new ArrayList<>();
        List<PatDetails> vips = new ArrayList<>();
        for (PatDetails p : all) {
            (p.isVip() ? vips : others).add(p);
        }
        PatListUtil.sort(others);
        PatListUtil.sort(vips);
        List<List<PatDetails>> lists = new ArrayList<>();
        lists.add(others);
        lists.add(vips);
        return lists;
    }

    /** Null until the server's list has been kept. */
    public static List<List<PatDetails>> getCachedPats() {
        return pats == null ? null : getPats();
    }
}
