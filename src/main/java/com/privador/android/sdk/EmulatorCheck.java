package com.privador.android.sdk;

import android.os.Build;

/** The emulator check behind SW03, worked out once from Build. */
final class EmulatorCheck {
    /** True for the values of the stock emulator and of Genymotion. */
    static final boolean IS_EMULATOR = Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.HARDWARE.equals("goldfish")
            || Build.HARDWARE.equals("ranchu")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk".equals(Build.PRODUCT);

    /**
     * Never instantiated. IS_EMULATOR is set once when the class loads, so Build values changed
     * afterwards, as the tests do, leave it unchanged.
     */
    private EmulatorCheck() {
    }
}
