package com.privador.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The SDK app id: a random UUID made on first use and kept in the host app's preferences. */
final class SdkAppId {
    private static final String PREFERENCES = "com.privador.android.sdk";
    private static final String SDK_APP_ID = "sdk_app_id";

    private final SharedPreferences preferences;

    SdkAppId(final Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    UUID getId() {
        // The lock is on the class, so two instances in two threads cannot each make and store a
        // different id.
        synchronized (SdkAppId.class) {
            String id = preferences.getString(SDK_APP_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // commit writes before the lock is released, so a waiting thread then reads this
                // id.
                preferences.edit().putString(SDK_APP_ID, id).commit();
            }
            return UUID.fromString(id);
        }
    }
}
