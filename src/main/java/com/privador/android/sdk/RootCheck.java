package com.privador.android.sdk;

import android.os.Build;

import java.io.File;

/** The root check behind SW01. */
final class RootCheck {
    // Only these folders are searched, not the PATH, which holds a plain su on any Linux machine.
    private static final String[] SU_FOLDERS = {
        "/system/bin", "/system/xbin", "/sbin", "/system/sd/xbin", "/data/local/xbin", "/data/local/bin", "/su/bin"
    };

    /** True when the build is signed with test keys or an su binary is installed. */
    boolean isRooted() {
        // TAGS is a comma-separated list, so "release-keys,test-keys" matches.
        if (Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String folder : SU_FOLDERS) {
            // Only the file's existence is checked, not whether it runs.
            if (new File(folder, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
