/*
 * Gives each followed patient an index letter by running the name through PinyinUtil (upper-case
 * pinyin, then its first character, then A-Z or "#") and sorts the list in place by that letter.
 */
package com.app.utiles.other;

import com.app.net.res.pat.group.FollowDocpatVoResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 关注患者按名字首字母 A-Z 排序，"#" 排最后；同字母保持原顺序
 */
public class FollowDocpatListUtil {

    public static void sort(List<FollowDocpatVoResult> pats) {
        Collections.sort(pats, new Comparator<FollowDocpatVoResult>() {
            @Override
            public int compare(FollowDocpatVoResult a, FollowDocpatVoResult b) {
                String l = letter(a), r = letter(b);
                // When exactly one side is "#", that side sorts after the other; otherwise plain
                // string order applies, so "B" comes before "Z" and two "#" compare equal.
                return "#".equals(l) != "#".equals(r) ? ("#".equals(l) ? 1 : -1) : l.compareTo(r);
            }
        });
    }

    private static String letter(FollowDocpatVoResult pat) {
        // The letter is worked out again on every comparison rather than cached, so pinyin
        // conversion runs many times for each patient.
        return PinyinUtil.formatLetter(PinyinUtil.getFirstLetter(PinyinUtil.toPinyin(pat.getPatName(), true)));
    }
}
