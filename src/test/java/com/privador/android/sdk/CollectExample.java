/*
 * Prints a sample report under Robolectric. It grants location, Wi-Fi state, Bluetooth and
 * phone-state permissions, seeds a last known GPS fix, and registers an AdvertisingIdService
 * binder for the Play services intent. It then calls collect once and prints the result. The test
 * makes no assertions, so it fails only if collect throws.
 */
package com.privador.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.privador.android.sdk.standin.AdvertisingIdService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The example: does a host app's part under Robolectric, then prints the report as indented JSON.
 * Run it with {@code mvn -q test -Dtest=CollectExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectExample {
    @Test
    public void printReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        // Fine location is granted before collect, so collect starts the tracker, which picks up
        // the fix set below.
        host.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.BLUETOOTH, Manifest.permission.READ_PHONE_STATE);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        fix.setTime(System.currentTimeMillis());
        // The tracker takes this as the last known fix of the GPS provider when it starts.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        host.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService());
        // onServiceConnected is delivered inside bindService, so C007 gets its id without waiting
        // for the timeout.
        host.setBindServiceCallsOnServiceConnectedDirectly(true);

        JSONObject report = AttributeCollector.collect(app);
        // toString(2) indents each nesting level by two spaces.
        System.out.println(report.toString(2));
    }
}
