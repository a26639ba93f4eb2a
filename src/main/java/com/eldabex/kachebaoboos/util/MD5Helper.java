/*
 * Hashes text with MD5 over its UTF-8 bytes and returns the 16-byte digest as 32 lowercase hex
 * characters, through one shared instance.
 */
package com.eldabex.kachebaoboos.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex, e.g. for the password the login sends.
 */
public class MD5Helper {
    private static final MD5Helper instance = new MD5Helper();

    private MD5Helper() {
    }

    public static MD5Helper getInstance() {
        return instance;
    }

    public String convertToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as
                // "ff"; %02x pads small values, so 5 prints as "05".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this case is rethrown unchecked
            // instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
