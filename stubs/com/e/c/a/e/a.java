/*
 * Stand-in for the emulator check of an outside device-check library that no registry serves:
 * written here from how Attributes.java calls it.
 */
package com.e.c.a.e;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class a {
    // The network operator name that the emulator reports.
    private static final String EMULATOR_OPERATOR = "Android";

    private a() {
    }

    /** Returns clean unless the network operator is the emulator's, then another value. */
    public static int Attribute$ReturnType(final Context context, final int clean) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && EMULATOR_OPERATOR.equals(telephonyManager.getNetworkOperatorName())) {
            return clean + 1;
        }
        return clean;
    }
}
