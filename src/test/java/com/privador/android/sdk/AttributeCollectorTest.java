/*
 * Robolectric tests of the report that collect builds: entry count, permission and API-level
 * gates, value types, hashing, getter failures, the SW01–SW05 signals, the kept SDK app id,
 * location, and the advertising id. setUp registers an AdvertisingIdService binder for the Play
 * services intent and makes bindService deliver onServiceConnected before it returns, so getInfo
 * finds the binder already queued instead of waiting. Each test changes shadow state and then
 * calls collect one or more times.
 */
package com.privador.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.privador.android.sdk.standin.AdvertisingIdService;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AttributeCollectorTest {
    /**
     * Must match the action AdvertisingIdClient binds with, or the registration in setUp never
     * matches.
     */
    private static final String AD_ID_ACTION = "com.google.android.gms.ads.identifier.service.START";
    /**
     * The five codes that assertSignals checks. Each is expected to be "true" only when listed as
     * raised.
     */
    private static final String[] SIGNALS = {"SW01", "SW02", "SW03", "SW04", "SW05"};

    private Application app;
    private ShadowApplication host;
    private AdvertisingIdService adIdService;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(app);
        adIdService = new AdvertisingIdService();
        // A bindService call with this action and package now connects to adIdService.
        host.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AD_ID_ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), adIdService);
        // The binder is queued before bindService returns, so C007 never waits for the 4000 ms
        // poll.
        host.setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    // The report and its rules

    @Test
    public void reportHasAnEntryForEveryAttribute() throws Exception {
        JSONObject report = AttributeCollector.collect(app);

        // 156 entries, one per annotated getter, including those that only carry a reason. Adding
        // or removing a getter changes this count.
        assertEquals(156, report.length());
        assertEquals("platform", report.getJSONObject("C001").getString("name"));
        assertEquals("Android", report.getJSONObject("C001").getString("value"));
        // Robolectric's default application package name.
        assertEquals("org.robolectric.default", report.getJSONObject("C013").getString("value"));
    }

    @Test
    public void missingPermissionGivesReasonAndGrantedOneRunsTheGetter() throws Exception {
        // No permission is granted yet, so the gate returns before the getter runs.
        JSONObject without = AttributeCollector.collect(app).getJSONObject("A001");
        assertFalse(without.has("value"));
        assertEquals("permission android.permission.READ_PHONE_STATE not granted", without.getString("no_value_reason"));

        host.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // After the grant, the getter runs and reports the shadow TelephonyManager's device id.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
        assertEquals("358240051111110", AttributeCollector.collect(app).getJSONObject("A001").getString("value"));
    }

    @Test
    public void attributeAboveItsHighestApiLevelGivesReason() throws Exception {
        // The gate reports a highest API level of 25, while the test runs at a higher level.
        JSONObject entry = AttributeCollector.collect(app).getJSONObject("A067");

        assertFalse(entry.has("value"));
        assertEquals("not available above API level 25", entry.getString("no_value_reason"));
    }

    @Test
    public void booleanAttributeIsJsonBooleanAndOthersAreStrings() throws Exception {
        JSONObject report = AttributeCollector.collect(app);

        // A084 is written as a JSON boolean, while A063 is written as the string "35".
        assertEquals(Boolean.FALSE, report.getJSONObject("A084").get("value"));
        assertEquals("35", report.getJSONObject("A063").get("value"));
    }

    @Test
    public void hashedAttributeIsSha256OfItsText() throws Exception {
        // With the fingerprint set to "abc", the expected value is the hex SHA-256 of "abc", as
        // HashUtils.hash gives it.
        ShadowBuild.setFingerprint("abc");

        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                AttributeCollector.collect(app).getJSONObject("A047").getString("value"));
    }

    @Test
    public void emptyLine1NumberStaysEmpty() throws Exception {
        host.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("");

        // An empty line1 number is reported as "", not as null or a reason.
        assertEquals("", AttributeCollector.collect(app).getJSONObject("A005").getString("value"));
    }

    @Test
    public void throwingGetterGivesReasonOrItsFallbackValue() throws Exception {
        // The setting is there but not a number, so getInt throws SettingNotFoundException.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_MODE, "on");
        JSONObject report = AttributeCollector.collect(app);

        // The getter behind A127 throws NullPointerException and has no defaultValue, so the cause
        // is named in the reason. A077 fails as well but falls back to "0".
        assertTrue(report.getJSONObject("A127").getString("no_value_reason").contains("NullPointerException"));
        assertEquals("0", report.getJSONObject("A077").getString("value"));
    }

    // Security signals

    @Test
    public void cleanDeviceRaisesNoSignal() throws Exception {
        // Under the default Robolectric device, each of the five signals reads "false".
        assertSignals(AttributeCollector.collect(app));
    }

    @Test
    public void eachSignOfRootTamperOrEmulatorRaisesItsOwnSignal() throws Exception {
        // Tags are matched with contains, so "test-keys" anywhere in the list raises SW01.
        ShadowBuild.setTags("release-keys,test-keys");
        assertSignals(AttributeCollector.collect(app), "SW01");
        // The tags are reset so the next step raises SW01 only through the installed package.
        ShadowBuild.setTags("release-keys");

        installPackage("com.topjohnwu.magisk");
        assertSignals(AttributeCollector.collect(app), "SW01");
        // Each package is removed after its step, so the signals raised in one step do not carry
        // into the next.
        shadowOf(app.getPackageManager()).removePackage("com.topjohnwu.magisk");

        installPackage("de.robv.android.xposed.installer");
        assertSignals(AttributeCollector.collect(app), "SW02");
        shadowOf(app.getPackageManager()).removePackage("de.robv.android.xposed.installer");

        // The operator name "Android" raises SW03. This is the last step, so nothing is reset.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Android");
        assertSignals(AttributeCollector.collect(app), "SW03");
    }

    // SDK app id and location

    @Test
    public void sdkAppIdIsUuidKeptAcrossReports() throws Exception {
        String id = AttributeCollector.collect(app).getJSONObject("C014").getString("value");

        // Parsing and printing back the same text shows the value is a canonical UUID string.
        assertEquals(id, UUID.fromString(id).toString());
        // The second report reads the id kept in preferences instead of making a new one.
        assertEquals(id, AttributeCollector.collect(app).getJSONObject("C014").getString("value"));
    }

    @Test
    public void locationIsHashedLastKnownFixThenNewestUpdate() throws Exception {
        host.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // This last known GPS fix, with time 1000, is taken when collect starts the tracker.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.52, 13.405, 1000));

        JSONObject report = AttributeCollector.collect(app);
        // C011 and C012 are hashes of String.valueOf of latitude and longitude; 52.52 becomes
        // "52.52".
        assertEquals(HashUtils.hash("52.52"), report.getJSONObject("C011").getString("value"));
        assertEquals(HashUtils.hash("13.405"), report.getJSONObject("C012").getString("value"));

        // The update's time 2000 is at least 1000, so onLocationChanged replaces the held fix.
        // Idling the main looper delivers the update, because the listener was registered there.
        shadowOf(locationManager).simulateLocation(fix(48.85, 2.35, 2000));
        shadowOf(Looper.getMainLooper()).idle();
        // The second collect finds the same LocationManager, so start returns without clearing the
        // fix it holds.
        report = AttributeCollector.collect(app);
        assertEquals(HashUtils.hash("48.85"), report.getJSONObject("C011").getString("value"));
        assertEquals(HashUtils.hash("2.35"), report.getJSONObject("C012").getString("value"));
    }

    @Test
    public void locationWithoutPermissionGivesReason() throws Exception {
        JSONObject entry = AttributeCollector.collect(app).getJSONObject("C011");

        assertEquals("permission android.permission.ACCESS_FINE_LOCATION not granted", entry.getString("no_value_reason"));
    }

    // Advertising identifier

    @Test
    public void advertisingIdComesFromTheService() throws Exception {
        // The value matches the random id that the test binder writes into its reply.
        assertEquals(adIdService.id, AttributeCollector.collect(app).getJSONObject("C007").getString("value"));
    }

    @Test
    public void unbindableServiceGivesReasonAtOnce() throws Exception {
        // bindService now returns false, so getInfo throws IOException at once instead of polling.
        // An elapsed time under 4000 ms shows no wait took place.
        host.declareActionUnbindable(AD_ID_ACTION);
        long start = System.currentTimeMillis();
        JSONObject entry = AttributeCollector.collect(app).getJSONObject("C007");

        assertTrue(System.currentTimeMillis() - start < 4000);
        assertFalse(entry.has("value"));
        assertTrue(entry.getString("no_value_reason").contains("IOException"));
    }

    private void installPackage(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
    }

    private static Location fix(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The time sets which fix LocationTracker keeps as newest.
        location.setTime(time);
        return location;
    }

    private static void assertSignals(JSONObject report, String... raised) throws Exception {
        for (String code : SIGNALS) {
            // Expected "true" or "false", compared with the entry read as text.
            String expected = String.valueOf(Arrays.asList(raised).contains(code));
            assertEquals(code, expected, report.getJSONObject(code).getString("value"));
        }
    }
}
