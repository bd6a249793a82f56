/*
 * Turns Chinese text into tone-less pinyin with pinyin4j and reduces it to one index letter;
 * callers chain toPinyin, then getFirstLetter, then formatLetter.
 */
package com.app.utiles.other;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），取首字母用于 A-Z 索引，非字母归 "#"
 */
public class PinyinUtil {

    /** 汉字转为不带声调的拼音，其他字符原样保留 */
    public static String toPinyin(String text, boolean upperCase) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v", so the output stays within Latin letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        format.setCaseType(upperCase ? HanyuPinyinCaseType.UPPERCASE : HanyuPinyinCaseType.LOWERCASE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, and those are copied
                // unchanged below; a character with several readings contributes only its first.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式固定，不会发生
            }
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    public static String getFirstLetter(String pinyin) {
        // The first character of the pinyin, or "" for null or empty input; with the upper-case
        // pinyin of a Chinese name this is the initial of the surname.
        return pinyin == null || pinyin.length() == 0 ? "" : pinyin.substring(0, 1);
    }

    public static String getInitials(String pinyin) {
        return getFirstLetter(pinyin);
    }

    /** A-Z 大写，其余为 "#" */
    public static String formatLetter(String letter) {
        String s = letter == null ? "" : letter.toUpperCase();
        // Upper-casing comes first, so "b" becomes "B"; digits, symbols, "" and any remaining
        // non-Latin character all become "#", so a name starting with "3" is filed under "#".
        return s.matches("[A-Z]") ? s : "#";
    }

    public static String formatInitials(String letter) {
        return formatLetter(letter);
    }
}
