/*
 * Parses ints, longs, doubles and floats from any object by its trimmed String.valueOf text,
 * falling back to a default when parsing fails; the many aliases all lead into parseInt, parseLong
 * or parseDouble.
 */
package com.app.utiles.other;

/**
 * 数字解析：空、null或非数字时返回默认值
 */
public class NumberUtils {

    private static String text(Object value) {
        // null becomes "null", which fails every parse and so yields the default rather than an
        // exception; spaces at either end are trimmed, so " 42 " parses as 42.
        return String.valueOf(value).trim();
    }

    public static int parseInt(Object value, int def) {
        try {
            // Integer.parseInt rejects decimals and values outside int range: "3.5" and
            // "3000000000" both give def.
            return Integer.parseInt(text(value));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int parseInt(Object value) {
        return parseInt(value, 0);
    }

    public static int toInt(Object value, int def) {
        return parseInt(value, def);
    }

    public static int toInt(Object value) {
        return parseInt(value, 0);
    }

    public static int parseIntOrDefault(Object value, int def) {
        return parseInt(value, def);
    }

    public static long parseLong(Object value) {
        try {
            return Long.parseLong(text(value));
        } catch (NumberFormatException e) {
            // Unlike the other parsers, parseLong takes no default from the caller; any failure
            // gives 0.
            return 0L;
        }
    }

    /** 文件大小（字节） */
    public static long parseSize(Object value) {
        return parseLong(value);
    }

    public static double parseDouble(Object value, double def) {
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity", so these
            // parse instead of falling back.
            return Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double toDouble(Object value, double def) {
        return parseDouble(value, def);
    }

    /** 上传进度（0~1） */
    public static double toProgress(Object value, double def) {
        return parseDouble(value, def);
    }

    public static float parseFloat(Object value, float def) {
        // Parsed as a double and then narrowed, so a value beyond float range such as "1e39"
        // becomes Infinity, not def.
        return (float) parseDouble(value, def);
    }

    public static float parseFloat(Object value) {
        return parseFloat(value, 0f);
    }

    public static float toFloat(Object value, float def) {
        return parseFloat(value, def);
    }

    public static float parseFloatOrDefault(Object value, float def) {
        return parseFloat(value, def);
    }
}
