/*
 * Turns a string into its MD5 digest written as hex.
 */
package com.zalrotro.videocreator.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class SecureUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; null stays null.
     */
    public static String encodeByMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask gives 0 to 255, so byte -1 prints as ff; %02x pads 0x0a to 0a, and
                // 16 bytes make 32 digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java requires every platform to provide MD5 and UTF-8, so this is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
