/*
 * Uses the letter each PatDetails already carries, with no pinyin work, and applies the same
 * "#"-last rule as the followed-patient sort.
 */
package com.app.utiles.other;

import com.app.net.res.pat.details.PatDetails;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 患者按名字首字母 A-Z 排序，"#" 排最后；同字母保持原顺序
 */
public class PatListUtil {

    public static void sort(List<PatDetails> pats) {
        Collections.sort(pats, new Comparator<PatDetails>() {
            @Override
            public int compare(PatDetails a, PatDetails b) {
                String l = a.getNameLetter(), r = b.getNameLetter();
                // Two "#" entries compare equal, as do two equal letters, and the stable
                // Collections.sort keeps them in list order.
                return "#".equals(l) != "#".equals(r) ? ("#".equals(l) ? 1 : -1) : l.compareTo(r);
            }
        });
    }
}
