/*
 * Hashes text to a 32-character lower-case hex MD5 string, which serves both as a file name and as
 * the password digest sent at login.
 */
package com.app.utiles.other;

import java.security.MessageDigest;

/**
 * 文件名和密码的摘要（md5）
 */
public class FileNameUtils {

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String encode(String text) {
        try {
            // String.valueOf turns null into "null", so null input is hashed rather than throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte prints
                // as exactly two digits; for example -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }

    public static String getFileName(String name) {
        return encode(name);
    }

    public static String getFilePath(String name) {
        return getFileName(name);
    }
}
