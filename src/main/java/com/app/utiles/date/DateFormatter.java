/*
 * Formats and parses dates with SimpleDateFormat in the China locale, creating a new formatter on
 * each call. formatDayLabel picks its label by comparing the calendar year and day of year with
 * the current date. formatRelativeDate and formatDateString return that same label.
 */
package com.app.utiles.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateFormatter {

    public static final String dateFormat = "yyyy-MM-dd";
    public static final String dateMinuteFormat = "yyyy-MM-dd HH:mm";
    /**
     * The same pattern as dateMinuteFormat, under another name.
     */
    public static final String MINUTE_PATTERN = dateMinuteFormat;
    public static final String chineseDateMinuteFormat = "yyyy年MM月dd日 HH:mm";
    public static final String slashDateFormat = "yyyy/MM/dd";
    public static final String monthDayDashFormat = "MM-dd";
    public static final String monthDayTimeFormat = "MM-dd HH:mm";

    /** date 为 null 时返回 "" */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "yyyy-MM-dd" 解析失败时返回 def */
    public static Date parseDateOrDefault(String text, Date def) {
        try {
            // Null text makes parse throw NullPointerException, so null also yields def; text with
            // extra characters after the date still parses.
            return new SimpleDateFormat(dateFormat, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return def;
        }
    }

    /** 秒数转为 "mm:ss"，如 75 为 "01:15" */
    public static String formatMinutesOfDay(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm" */
    public static String formatDayLabel(Date date) {
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Any other year, past or future, always gets the full date including the year.
        if (day.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return formatDate(date, dateMinuteFormat);
        }
        // Counts calendar days, not 24-hour spans, so 23:50 yesterday and 00:10 today are 1 day
        // apart. A gap of 2 or more, or a later date this year (a negative count), falls to the
        // month-day form.
        int days = today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR);
        return days == 0 ? formatDate(date, "HH:mm")
                : days == 1 ? "昨天 " + formatDate(date, "HH:mm") : formatDate(date, monthDayTimeFormat);
    }

    public static String formatRelativeDate(Date date) {
        return formatDayLabel(date);
    }

    public static String formatDateString(Date date) {
        return formatDayLabel(date);
    }
}
