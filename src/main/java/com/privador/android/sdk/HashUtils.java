package com.privador.android.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The privacy hash that identifying values pass through before they enter the report. */
final class HashUtils {
    private HashUtils() {
    }

    /** The SHA-256 of the UTF-8 text as 64 lowercase hex digits; null stays null. */
    static String hash(final String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Formats a negative byte unsigned, so (byte) 0xBA gives "ba" and every byte gives
                // exactly two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }

    static String hash(final double number) {
        // Hashes the Double.toString text, so 52.52 hashes as "52.52" and 1 as "1.0".
        return hash(String.valueOf(number));
    }

    /** True for a non-empty string. */
    static boolean isNotEmpty(final String text) {
        return text != null && !text.isEmpty();
    }

    static String format(final float number) {
        // Float.toString form, so 1.5f gives "1.5".
        return String.valueOf(number);
    }
}
