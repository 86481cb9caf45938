/*
 * Builds the device report by reflection: every declared method of Attributes that carries
 * @AttributeInfo becomes one JSON entry under its code. Location tracking starts first when fine
 * location is granted, so location getters can find a held fix. entry applies the annotation's
 * gates in order (lowest API level, highest API level, permission), then calls the getter
 * statically with the Context. A thrown failure becomes the default value or a no_value_reason.
 */
package com.privador.android.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/** The entry of the SDK: collects every attribute of {@link Attributes} into one report. */
public final class AttributeCollector {
    private AttributeCollector() {
    }

    /**
     * Returns one entry per attribute, keyed by its code: {"name": …, "value": …}, or
     * {"name": …, "no_value_reason": "…"} where the attribute has no value on this device.
     */
    public static JSONObject collect(final Context context) {
        // Later calls find the same LocationManager already registered, so start adds no second
        // listener.
        if (isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationTracker.getInstance().start(context);
        }
        JSONObject report = new JSONObject();
        try {
            // If two getters share a code, put keeps whichever comes last in the array.
            for (Method getter : Attributes.class.getDeclaredMethods()) {
                AttributeInfo attribute = getter.getAnnotation(AttributeInfo.class);
                if (attribute != null) {
                    report.put(attribute.code(), entry(context, getter, attribute));
                }
            }
        } catch (JSONException e) {
            // Codes and names are never null, and no value is a number that JSON refuses.
            throw new IllegalStateException(e);
        }
        return report;
    }

    private static JSONObject entry(final Context context, final Method getter, final AttributeInfo attribute)
            throws JSONException {
        JSONObject entry = new JSONObject().put("name", attribute.name());
        // Example: minSdkVersion 26 on API 25 gives "requires API level 26". The defaults 0 and
        // Integer.MAX_VALUE let every level through.
        if (Build.VERSION.SDK_INT < attribute.minSdkVersion()) {
            return entry.put("no_value_reason", "requires API level " + attribute.minSdkVersion());
        }
        if (Build.VERSION.SDK_INT > attribute.maxSdkVersion()) {
            return entry.put("no_value_reason", "not available above API level " + attribute.maxSdkVersion());
        }
        String permission = attribute.permission();
        // An empty permission means the getter needs none, so no check runs.
        if (!permission.isEmpty() && !isGranted(context, permission)) {
            return entry.put("no_value_reason", "permission " + permission + " not granted");
        }
        try {
            // Each getter must be static and take one Context, because it is invoked with a null
            // receiver and the context.
            getter.setAccessible(true);
            Object value = getter.invoke(null, context);
            if (value == null) {
                // JSONObject.NULL keeps the "value" key present; putting a plain null would remove
                // the key.
                return entry.put("value", JSONObject.NULL);
            }
            // BOOLEAN values keep their object, such as Boolean.FALSE. Every other value becomes
            // text, so 35 is written as "35".
            return entry.put("value", attribute.returnType() == Attribute.ReturnType.BOOLEAN
                    ? value : String.valueOf(value));
        } catch (InvocationTargetException | IllegalAccessException e) {
            // A non-empty defaultValue replaces the failure, as with "0" for A077 in the tests.
            if (!attribute.defaultValue().isEmpty()) {
                return entry.put("value", attribute.defaultValue());
            }
            // InvocationTargetException wraps the getter's own exception, so the reason reads like
            // "getter threw java.lang.NullPointerException".
            Throwable failure = e instanceof InvocationTargetException ? e.getCause() : e;
            return entry.put("no_value_reason", "getter threw " + failure);
        }
    }

    private static boolean isGranted(final Context context, final String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
