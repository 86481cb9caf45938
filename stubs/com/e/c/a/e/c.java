/*
 * Stand-in for the root-management check of an outside device-check library that no registry
 * serves: written here from how Attributes.java calls it.
 */
package com.e.c.a.e;

import android.content.Context;
import android.content.pm.PackageManager;

public final class c {
    private static final String[] ROOT_MANAGERS = {
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser"
    };

    private c() {
    }

    /** Returns clean when no root-management app is installed, another value when one is. */
    public static int valueOf(final Context context, final int clean) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_MANAGERS) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return clean + 1;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // Look for the next one.
            }
        }
        return clean;
    }
}
