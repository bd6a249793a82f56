/*
 * Pins the rules of the app's small helpers against fixed inputs: age and gender from an ID
 * number, the index letter from a name, and the labels for times of day. The dates are built from
 * the current clock, so the checks hold in any year; the edge days 31 December and 1 January are
 * handled in the expected values.
 */
package com.app.utiles;

import static org.junit.Assert.assertEquals;

import com.app.utiles.date.DateFormatter;
import com.app.utiles.other.IdCardUtil;
import com.app.utiles.other.PinyinUtil;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** Rules that patient ages/genders, the A-Z index, clip lengths and chat time labels rest on. */
public class UtilRulesTest {

    @Test
    public void idCardAgeAndGender() {
        Calendar now = Calendar.getInstance();
        // The birth year is set 30 years back, so the ages are correct whatever year the test runs
        // in.
        int year = now.get(Calendar.YEAR) - 30;
        boolean lastDay = now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) == 31;
        // The ID is a 6-digit prefix, an 8-digit birth date and 4 more digits; 1 January has
        // passed on every day of the year, so the age is 30.
        assertEquals(30, IdCardUtil.getAge("110101" + year + "01010011"));
        // On 31 December that birthday is today, so the age is already 30.
        assertEquals(lastDay ? 30 : 29, IdCardUtil.getAge("110101" + year + "12310011")); // birthday not yet reached
        // In the 18-digit form the gender digit is the 17th; here it is 1, which is odd, so the
        // result is 男.
        assertEquals("男", IdCardUtil.getGender("110101199001010011"));
        assertEquals("女", IdCardUtil.getGender("110101900101002")); // 15 digits, last even
        // Input too short to hold a birth date gives age 0, not an exception.
        assertEquals(0, IdCardUtil.getAge("12345"));
    }

    @Test
    public void nameLetters() {
        // The index letter is taken through pinyin: 张三 files under Z.
        assertEquals("Z", PinyinUtil.formatInitials(PinyinUtil.getInitials(PinyinUtil.toPinyin("张三", true))));
        // A name that starts with a digit has no letter, so it files under #.
        assertEquals("#", PinyinUtil.formatLetter(PinyinUtil.getFirstLetter(PinyinUtil.toPinyin("3号", true))));
    }

    @Test
    public void timeLabels() {
        // Minutes since midnight become HH:mm: 600 is 10 h 0 min, and 65 is 1 h 5 min, padded to
        // 01:05.
        assertEquals("10:00", DateFormatter.formatMinutesOfDay(600));
        assertEquals("01:05", DateFormatter.formatMinutesOfDay(65));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 5);
        assertEquals("00:05", DateFormatter.formatDayLabel(c.getTime()));
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date yesterday = c.getTime();
        // Yesterday takes the 昨天 prefix only within the current year; on 1 January yesterday falls
        // in the last year and takes the date-and-minute format instead.
        String expected = c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "昨天 00:05"
                : DateFormatter.formatDate(yesterday, DateFormatter.dateMinuteFormat);
        assertEquals(expected, DateFormatter.formatDayLabel(yesterday));
        // A date one year further back is neither today nor yesterday, so the full yyyy-MM-dd
        // HH:mm form is expected.
        c.add(Calendar.YEAR, -1);
        assertEquals(DateFormatter.formatDate(c.getTime(), "yyyy-MM-dd HH:mm"), DateFormatter.formatDayLabel(c.getTime()));
    }
}
