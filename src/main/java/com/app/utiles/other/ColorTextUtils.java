/*
 * Joins font-tagged pieces into one HTML string and turns it into styled text with Html.fromHtml.
 * The name and article helpers supply fixed dark and light colors. The methods with other names
 * call these same ones.
 */
package com.app.utiles.other;

import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;

/**
 * 多段变色文字（HTML，文字里可带&lt;br&gt;），手机号校验，价格格式
 */
public class ColorTextUtils {

    /** colors[i]（#999999 或 0x999999）给 texts[i] 着色 */
    public static Spanned buildColorText(String[] colors, String[] texts) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            // Texts go in unescaped, so < or & inside them is read as HTML, which is how <br>
            // works. colors needs at least as many entries as texts.
            html.append("<font color=\"").append(colors[i]).append("\">").append(texts[i]).append("</font>");
        }
        return Html.fromHtml(html.toString());
    }

    public static Spanned getColorText(String[] colors, String[] texts) {
        return buildColorText(colors, texts);
    }

    public static Spanned buildColoredText(String[] colors, String[] texts) {
        return buildColorText(colors, texts);
    }

    public static Spanned colorize(String[] colors, String[] texts) {
        return buildColorText(colors, texts);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** 名字深色，职称和科室浅色，例：张三  主任医师 眼科 */
    public static Spanned styleName(String name, String title, String dept) {
        // Missing parts collapse: a null title with dept 眼科 gives 眼科 after the trim, and when both
        // are missing no spaces follow the name.
        String info = (text(title) + " " + text(dept)).trim();
        return buildColorText(new String[]{"#333333", "#999999"},
                new String[]{text(name), info.length() == 0 ? "" : "  " + info});
    }

    public static Spanned buildDocName(String name, String title, String dept) {
        return styleName(name, title, dept);
    }

    public static Spanned formatDocInfo(String name, String title, String dept) {
        return styleName(name, title, dept);
    }

    /** 文章标题，下一行“作者：”浅色 */
    public static Spanned formatArticleTitle(String title, String author) {
        return buildColorText(new String[]{"#333333", "#999999"}, new String[]{text(title) + "<br>", "作者：" + text(author)});
    }

    public static Spanned buildArticleText(String title, String author) {
        return formatArticleTitle(title, author);
    }

    /** 元，最多两位小数：19.9元 */
    public static String formatPrice(double price) {
        // The # digits drop trailing zeros: 19.90 gives 19.9元, 20.0 gives 20元 and 3.456 gives
        // 3.46元.
        return new DecimalFormat("0.##").format(price) + "元";
    }

    /** 11位、1开头的手机号 */
    public static boolean isPhone(String phone) {
        // matches must cover the whole string, so 1 followed by exactly 10 digits passes, while
        // spaces, a leading +86 or a 12th digit fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isPhoneNumber(String phone) {
        return isPhone(phone);
    }
}
