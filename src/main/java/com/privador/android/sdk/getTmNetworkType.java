package com.privador.android.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The privacy hash that identifying values pass through before they enter the report. */
final class getTmNetworkType {
    private getTmNetworkType() {
    }

    /** The SHA-256 of the UTF-8 text as 64 lowercase hex digits; null stays null. */
    static String getValue(final String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }

    static String getValue(final double number) {
        return getValue(String.valueOf(number));
    }

    /** True for a non-empty string. */
    static boolean valueOf(final String text) {
        return text != null && !text.isEmpty();
    }

    static String Attribute$Value(final float number) {
        return String.valueOf(number);
    }
}
