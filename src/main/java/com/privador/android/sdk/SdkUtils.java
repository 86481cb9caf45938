package com.privador.android.sdk;

import android.content.Context;

final class SdkUtils {
    private SdkUtils() {
    }

    /** The package name of the host app. */
    static String getPackageName(final Context context) {
        return context.getPackageName();
    }
}
