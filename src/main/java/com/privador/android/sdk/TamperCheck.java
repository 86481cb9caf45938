package com.privador.android.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

/** The tamper check behind SW02. */
final class TamperCheck {
    private static final String[] HOOKING_FRAMEWORKS = {
        "de.robv.android.xposed.installer", "com.saurik.substrate"
    };

    /** True when a hooking framework is installed. */
    boolean isTampered(final Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stops at the first installed package.
        for (String packageName : HOOKING_FRAMEWORKS) {
            try {
                // Reaching the return means the package is installed, because getPackageInfo
                // throws NameNotFoundException for one that is not.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // Look for the next one.
            }
        }
        return false;
    }
}
