/*
 * Reads the birth date and the sex digit from a resident ID number, in the 18-digit form or the
 * 15-digit form, whose two-digit year is taken as 19xx.
 */
package com.app.utiles.other;

import java.util.Calendar;

/**
 * 从身份证号（18位或15位）取年龄、性别
 */
public class IdCardUtil {

    /** 周岁；号码不合法时为 0 */
    public static int getAge(String idCard) {
        // An 18-digit number holds yyyyMMdd at indexes 6–13, and a 15-digit one holds yyMMdd at
        // 6–11, so "19" is put in front; any other length gives "" and therefore age 0.
        String birth = idCard == null ? "" : idCard.length() == 18 ? idCard.substring(6, 14)
                : idCard.length() == 15 ? "19" + idCard.substring(6, 12) : "";
        if (!birth.matches("\\d{8}")) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        // Compares today's month*100+day with the birth MMdd: born 0615 and today 0301 gives 301 <
        // 615, so the birthday is still to come this year and one is taken off.
        if (monthDay < Integer.parseInt(birth.substring(4))) {
            age--;
        }
        // A birth year later than the current year would give a negative age, which is clamped to
        // 0.
        return Math.max(age, 0);
    }

    /** 18位取第17位，15位取末位 */
    public static String getGender(String idCard) {
        // For 15 digits, substring(14) is the last character.
        String code = idCard == null ? "" : idCard.length() == 18 ? idCard.substring(16, 17)
                : idCard.length() == 15 ? idCard.substring(14) : "";
        return genderFromCode(code);
    }

    /** 奇数男，偶数女，其余“未知” */
    public static String genderFromCode(String code) {
        // Anything but one decimal digit, such as the "" that a bad length produces, gives the
        // unknown text.
        if (code == null || !code.matches("\\d")) {
            return "未知";
        }
        return Integer.parseInt(code) % 2 == 1 ? "男" : "女";
    }
}
