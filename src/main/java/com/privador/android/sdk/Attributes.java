/*
 * Gathers a broad set of device, operating-system, network, telephony, Wi-Fi, Bluetooth,
 * system-setting and integrity values, one value per private static method that takes a Context.
 * Each method carries an AttributeInfo annotation holding a code and a name, and sometimes a
 * permission, an SDK range, a return type or a default value. Nothing in this class calls the
 * annotated methods, so they are linked only through that annotation metadata. They share a few
 * helpers that look up the display, telephony and Wi-Fi services or build JSON lists, and many
 * values pass through HashUtils before being returned. The class holds no mutable state. Three
 * methods are static synchronized and so share the class lock, and the advertising identifier is
 * read on a worker thread with a bounded wait.
 */
package com.privador.android.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.e.c.a.e.a;
import com.e.c.a.e.c;

import java.lang.reflect.Field;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final holder of static members only, with no instance state. Each attribute method has the same
 * shape: one Context parameter and one String, Boolean or integer result. Adding an attribute
 * means adding another annotated method of that shape here.
 */
final class Attributes {
    private static final String PLATFORM = "Android";
    private static final String OS_NAME = "Android OS";
    private static final String SPACE = " ";
    /**
     * Returned by several getters as the "no value" result when hardware or data is absent. Other
     * getters return null in the same situation, so callers can see either form.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Used together with SECONDS_IN_HOUR by getTimeZone to turn a millisecond offset into whole
     * hours.
     */
    private static final int MILLIS_IN_SECOND = 1000;
    private static final int SECONDS_IN_HOUR = 3600;
    private static final long TIMEOUT_GETTING_AD_ID_MILLISECONDS = 5000;
    /**
     * Annotation element values must be compile-time constants, so this default for the
     * location_mode attribute is kept as a static final String rather than an Integer.
     */
    private static final String DEFAULT_LOCATION_MODE = "0";

    /**
     * Returns the fixed PLATFORM constant. The context is not read here, but the parameter keeps
     * the same signature as every other attribute method.
     */
    @AttributeInfo(
        code = "C001",
        name = "platform"
    )
    private static String getPlatform(final Context context) {
        return PLATFORM;
    }

    @AttributeInfo(
        code = "C002",
        name = "build_model"
    )
    private static String getModel(final Context context) {
        // Maker and model joined by a single space. For example, a maker "Acme" and a model "X1"
        // give "Acme X1".
        return Build.MANUFACTURER + SPACE + Build.MODEL;
    }

    /**
     * Looks up the name of the Build.VERSION_CODES constant whose value equals the running SDK
     * level, falling back to OS_NAME when none matches.
     */
    @AttributeInfo(
        code = "C003",
        name = "os_name"
    )
    private static String getOsName(final Context context) {
        String osName = OS_NAME;
        // getFields returns the public fields of VERSION_CODES, and the loop stops at the first
        // one whose int value matches.
        for (Field f : Build.VERSION_CODES.class.getFields()) {
            try {
                // The fields are static, so the Object passed to getInt is ignored as a receiver.
                // A field that is not an int makes getInt throw IllegalArgumentException, which
                // the catch below absorbs so the loop moves on to the next field.
                if (f.getInt(new Object()) == Build.VERSION.SDK_INT) {
                    osName = f.getName();
                    break;
                }
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                // No need to do anything. Return the default value.
            }
        }
        // Still OS_NAME when no constant matched, for example on a platform level newer than the
        // constants compiled into the device's framework.
        return osName;
    }

    @AttributeInfo(
        code = "C013",
        name = "application_package_name"
    )
    private static String getApplicationPackageName(final Context context) {
        // Delegates to SdkUtils. Any caching or fallback happens there.
        return SdkUtils.getPackageName(context);
    }

    @AttributeInfo(
        code = "C014",
        name = "sdk_app_id"
    )
    private static String getSdkAppId(final Context context) {
        // A new SdkAppId is built on each call, and its id is rendered with toString.
        return new SdkAppId(context).getId().toString();
    }

    @AttributeInfo(
        code = "C015",
        name = "sdk_version"
    )
    private static String getSdkVersion(final Context context) {
        // A fixed string. The running device has no influence on it.
        return "unspecified";
    }

    @AttributeInfo(
        code = "C004",
        name = "build_version_release"
    )
    private static String getVersionRelease(final Context context) {
        return Build.VERSION.RELEASE;
    }

    @AttributeInfo(
        code = "C005",
        name = "locale"
    )
    private static String getLocale(final Context context) {
        // The default locale is converted by toBcp47Language, so older platform levels still get a
        // hyphenated tag such as "en-US".
        return toBcp47Language(Locale.getDefault());
    }

    @AttributeInfo(
        code = "C006",
        name = "time_zone"
    )
    private static String getTimeZone(final Context context) {
        // The offset for the current instant includes daylight saving. Integer division truncates
        // toward zero, so fractional-hour zones lose their minutes. For example, +5:30 is 19800000
        // ms, which becomes 19800 s and then "5". Likewise, −3:30 becomes "-3".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / MILLIS_IN_SECOND / SECONDS_IN_HOUR);
    }

    /**
     * Fetches the advertising identifier on a separate thread and waits for it at most
     * TIMEOUT_GETTING_AD_ID_MILLISECONDS. The method returns null on timeout and rethrows the
     * worker's exception if the lookup failed.
     */
    @AttributeInfo(
        code = "C007",
        name = "advertising_identifier"
    )
    private static String getAdvertisingIdentifier(final Context context) throws Exception {
        // One-element arrays act as mutable holders. The anonymous Runnable can only capture
        // effectively final locals, so it writes its outcome into these slots instead.
        final AdvertisingIdClient.Info[] result = new AdvertisingIdClient.Info[1];
        final Exception[] error = new Exception[1];
        final CountDownLatch latch = new CountDownLatch(1);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every Exception is caught, so countDown below is reached on both success and
                    // failure. The caller then sees the failure through error[0] rather than
                    // waiting for the full timeout.
                    result[0] = new AdvertisingIdClient().getInfo(context);
                } catch (Exception e) {
                    error[0] = e;
                }
                // Counting down happens after the holder write. A successful await therefore
                // guarantees the caller thread sees result[0] or error[0].
                latch.countDown();
            }
        }).start();
        // The wait is capped at TIMEOUT_GETTING_AD_ID_MILLISECONDS (5000 ms), so a stalled lookup
        // cannot block collection longer than that; a lookup that has not finished by then gives no
        // value. The worker thread is not stopped and may still finish later.
        if (!latch.await(TIMEOUT_GETTING_AD_ID_MILLISECONDS, TimeUnit.MILLISECONDS)) {
            // A timed-out lookup yields null rather than an exception. An interrupt while waiting
            // propagates as InterruptedException through the throws clause.
            return null;
        }
        if (error[0] != null) {
            // The worker's exception is rethrown on the calling thread, so failure reporting
            // matches the other attribute methods that throw.
            throw error[0];
        }
        return result[0].getId();
    }

    @AttributeInfo(
        code = "C008",
        name = "screen_resolution"
    )
    @SuppressLint("ObsoleteSdkInt")
    private static String getScreenResolution(final Context context) {
        // The -1 sentinels survive when no Display is available. Both sentinels then reach the
        // return and produce "-1x-1".
        int screenHeight = -1;
        int screenWidth = -1;

        // From JELLY_BEAN_MR1 the full physical size comes from getRealSize. Older levels fall
        // back to DisplayMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point screenResolution = new Point();
            Display display = getDisplay(context);
            if (display != null) {
                // Depending on the version can't use getRealSize method
                display.getRealSize(screenResolution);
                screenWidth = screenResolution.x;
                screenHeight = screenResolution.y;
            }
        } else {
            // Which dimension lands in which variable does not change the outcome here, because
            // the return statement orders the two values itself.
            screenWidth = getDisplayMetrics(context).heightPixels;
            screenHeight = getDisplayMetrics(context).widthPixels;
        }
        // The larger dimension always comes first, so rotation does not change the string. A
        // 1080-wide, 2340-high screen gives "2340x1080", and equal sides give the same value
        // either way round.
        return screenWidth > screenHeight ? screenWidth + "x" + screenHeight : screenHeight + "x" + screenWidth;
    }

    @AttributeInfo(
        code = "C009",
        name = "device_name",
        permission = "android.permission.BLUETOOTH"
    )
    private static String getDeviceName(final Context context) {
        // The default adapter is null on devices without Bluetooth, which yields EMPTY_STRING
        // rather than a hash.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return EMPTY_STRING;
        }
        // Only a hash of the adapter's name is returned, never the name itself.
        return HashUtils.hash(bluetoothAdapter.getName());
    }

    @AttributeInfo(
        code = "C010",
        name = "cellular_network_ip_address"
    )
    private static synchronized String getCellularNetworkIpAddress(final Context context) {
        // Separate holders let the method prefer IPv4 after scanning every address.
        String ipAddressV4 = null;
        String ipAddressV6 = null;
        try {
            // All interfaces are walked. Each matching address overwrites the earlier one of its
            // family, so the last one seen per family wins.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    // Only interfaces whose name starts with "rmnet" count, and loopback addresses
                    // are skipped.
                    if (!inetAddress.isLoopbackAddress() && intf.getName().startsWith("rmnet")) {
                        if (inetAddress instanceof Inet6Address) {
                            // Drops any "/prefix" part and any "%scope" suffix. For example,
                            // "fe80::1%rmnet0" becomes "fe80::1".
                            ipAddressV6 = inetAddress.getHostAddress().split("/")[0].split("%")[0];
                        } else {
                            ipAddressV4 = inetAddress.getHostAddress().split("/")[0];
                        }
                    }
                }
            }
        } catch (SocketException ignored) {
        }

        // IPv4 is preferred. IPv6 is returned only when no IPv4 address was found, and
        // EMPTY_STRING when neither was.
        if (ipAddressV4 != null) {
            return ipAddressV4;
        }

        if (ipAddressV6 != null) {
            return ipAddressV6;
        }

        return EMPTY_STRING;
    }

    @AttributeInfo(
        code = "C011",
        name = "location_latitude",
        permission = "android.permission.ACCESS_FINE_LOCATION"
    )
    private static String getLocationLatitude(final Context context) {
        String latitude = EMPTY_STRING;
        // Reads the last location held by the LocationTracker singleton. No location is requested
        // here, so the result is EMPTY_STRING until the tracker has one.
        Location location = LocationTracker.getInstance().getLocation();
        if (location != null) {
            // The latitude is hashed, so the coordinate itself is not returned.
            latitude = HashUtils.hash(location.getLatitude());
        }
        return latitude;
    }

    @AttributeInfo(
        code = "C012",
        name = "location_longitude",
        permission = "android.permission.ACCESS_FINE_LOCATION"
    )
    private static String getLocationLongitude(final Context context) {
        String longitude = EMPTY_STRING;
        Location location = LocationTracker.getInstance().getLocation();
        if (location != null) {
            // Same as the latitude getter, with its own getLocation call.
            longitude = HashUtils.hash(location.getLongitude());
        }
        return longitude;
    }

    /**
     * Static synchronized, so this method shares the Attributes class lock with
     * getCellularNetworkIpAddress and getDisplayScaledDensity. The telephony value is returned
     * unhashed.
     */
    @AttributeInfo(
        code = "A001",
        name = "tm_device_id",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static synchronized String getTmDeviceId(final Context context) {
        // Like the other tm getters, this has no null check on the service lookup or on the value
        // it reads.
        return getTelephonyManager(context).getDeviceId();
    }

    @AttributeInfo(
        code = "A002",
        name = "tm_subscriber_id",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getTmSubscriberId(final Context context) {
        return getTelephonyManager(context).getSubscriberId();
    }

    @AttributeInfo(
        code = "A003",
        name = "tm_device_software_version",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint("MissingPermission")
    private static String getTmDeviceSoftwareVersion(final Context context) {
        return getTelephonyManager(context).getDeviceSoftwareVersion();
    }

    /**
     * The annotation limits this attribute to JELLY_BEAN_MR2 and later, where
     * TelephonyManager.getGroupIdLevel1 exists.
     */
    @AttributeInfo(
        code = "A004",
        name = "tm_gsm_group_id_level1",
        permission = "android.permission.READ_PHONE_STATE",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR2
    )
    @SuppressLint("MissingPermission")
    private static String getTmGsmGroupIdLevel1(final Context context) {
        return getTelephonyManager(context).getGroupIdLevel1();
    }

    @AttributeInfo(
        code = "A005",
        name = "tm_line1_number",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint("MissingPermission")
    private static String getTmLine1Number(final Context context) {
        String line1Number = EMPTY_STRING;
        String tmLine1Number = getTelephonyManager(context).getLine1Number();
        // Hashed only when HashUtils.isNotEmpty accepts the number. Otherwise EMPTY_STRING is
        // returned, so an empty line number is never hashed.
        if (HashUtils.isNotEmpty(tmLine1Number)) {
            line1Number = HashUtils.hash(tmLine1Number);
        }
        return line1Number;
    }

    /**
     * These two MMS values are read without a declared permission and only from KITKAT on, per the
     * annotation.
     */
    @AttributeInfo(
        code = "A006",
        name = "tm_mms_user_agent_url",
        minSdkVersion = Build.VERSION_CODES.KITKAT
    )
    private static String getTmMmsUaProfUrl(final Context context) {
        return getTelephonyManager(context).getMmsUAProfUrl();
    }

    @AttributeInfo(
        code = "A007",
        name = "tm_mms_user_agent",
        minSdkVersion = Build.VERSION_CODES.KITKAT
    )
    private static String getTmMmsUserAgent(final Context context) {
        return getTelephonyManager(context).getMmsUserAgent();
    }

    @AttributeInfo(
        code = "A008",
        name = "tm_network_country_iso"
    )
    private static String getTmNetworkCountryIso(final Context context) {
        return getTelephonyManager(context).getNetworkCountryIso();
    }

    @AttributeInfo(
        code = "A009",
        name = "tm_network_operator"
    )
    private static String getTmNetworkOperator(final Context context) {
        return getTelephonyManager(context).getNetworkOperator();
    }

    @AttributeInfo(
        code = "A010",
        name = "network_operator_name"
    )
    private static String getTelephoneOperatorName(final Context context) {
        return getTelephonyManager(context).getNetworkOperatorName();
    }

    @AttributeInfo(
        code = "A011",
        name = "tm_network_type"
    )
    private static String getTmNetworkType(final Context context) {
        // The network type is an int constant rendered as a decimal string. The same applies to
        // phone count, phone type and SIM state below.
        return String.valueOf(getTelephonyManager(context).getNetworkType());
    }

    @AttributeInfo(
        code = "A012",
        name = "tm_phone_count",
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("NewApi")
    private static String getTmPhoneCount(final Context context) {
        return String.valueOf(getTelephonyManager(context).getPhoneCount());
    }

    @AttributeInfo(
        code = "A013",
        name = "tm_phone_type"
    )
    private static String getTmPhoneType(final Context context) {
        return String.valueOf(getTelephonyManager(context).getPhoneType());
    }

    @AttributeInfo(
        code = "A014",
        name = "tm_sim_country_iso"
    )
    private static String getTmSimCountryIso(final Context context) {
        return getTelephonyManager(context).getSimCountryIso();
    }

    @AttributeInfo(
        code = "A015",
        name = "tm_sim_operator"
    )
    private static String getTmSimOperator(final Context context) {
        return getTelephonyManager(context).getSimOperator();
    }

    @AttributeInfo(
        code = "A016",
        name = "tm_sim_operator_name"
    )
    private static String getTmSimOperatorName(final Context context) {
        return getTelephonyManager(context).getSimOperatorName();
    }

    @AttributeInfo(
        code = "A017",
        name = "tm_sim_serial_number",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getTmSimSerialNumber(final Context context) {
        return getTelephonyManager(context).getSimSerialNumber();
    }

    @AttributeInfo(
        code = "A018",
        name = "tm_sim_state"
    )
    private static String getTmSimState(final Context context) {
        return String.valueOf(getTelephonyManager(context).getSimState());
    }

    @AttributeInfo(
        code = "A019",
        name = "tm_voice_mail_alpha_tag",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint("MissingPermission")
    private static String getTmVoiceMailAlphaTag(final Context context) {
        return getTelephonyManager(context).getVoiceMailAlphaTag();
    }

    @AttributeInfo(
        code = "A020",
        name = "tm_voice_mail_number",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint("MissingPermission")
    private static String getTmVoiceMailNumber(final Context context) {
        String voiceMailNumber = EMPTY_STRING;
        String tmVoiceMailNumber = getTelephonyManager(context).getVoiceMailNumber();
        // Unlike the line number, only null is filtered here, so an empty voicemail number is
        // still passed to HashUtils.hash.
        if (tmVoiceMailNumber != null) {
            voiceMailNumber = HashUtils.hash(tmVoiceMailNumber);
        }
        return voiceMailNumber;
    }

    /**
     * Boolean attributes declare returnType BOOLEAN, and the primitive result from
     * TelephonyManager is autoboxed.
     */
    @AttributeInfo(
        code = "A021",
        name = "tm_has_icc_card",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getTmHasIccCard(final Context context) {
        return getTelephonyManager(context).hasIccCard();
    }

    @AttributeInfo(
        code = "A022",
        name = "tm_is_hearing_aid_compatibility_supported",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("NewApi")
    private static Boolean getTmIsHearingAidCompatibilitySupported(final Context context) {
        return getTelephonyManager(context).isHearingAidCompatibilitySupported();
    }

    @AttributeInfo(
        code = "A023",
        name = "tm_is_network_roaming",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getTmIsNetworkRoaming(final Context context) {
        return getTelephonyManager(context).isNetworkRoaming();
    }

    @AttributeInfo(
        code = "A024",
        name = "tm_is_sms_capable",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint("NewApi")
    private static Boolean getTmIsSmsCapable(final Context context) {
        return getTelephonyManager(context).isSmsCapable();
    }

    @AttributeInfo(
        code = "A025",
        name = "tm_is_tty_mode_supported",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("NewApi")
    private static Boolean getTmIsTtyModeSupported(final Context context) {
        return getTelephonyManager(context).isTtyModeSupported();
    }

    @AttributeInfo(
        code = "A026",
        name = "tm_is_voice_capable",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP_MR1
    )
    @SuppressLint("NewApi")
    private static Boolean getTmIsVoiceCapable(final Context context) {
        return getTelephonyManager(context).isVoiceCapable();
    }

    @AttributeInfo(
        code = "A027",
        name = "tm_is_world_phone",
        permission = "android.permission.READ_PHONE_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("NewApi")
    private static Boolean getTmIsWorldPhone(final Context context) {
        return getTelephonyManager(context).isWorldPhone();
    }

    @AttributeInfo(
        code = "A028",
        name = "wifi_mac_address",
        permission = "android.permission.ACCESS_WIFI_STATE"
    )
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getWifiMacAddress(final Context context) {
        // Returns the unhashed MAC string from the current connection info.
        return getWifiManager(context).getConnectionInfo().getMacAddress();
    }

    @AttributeInfo(
        code = "A029",
        name = "wifi_connection_info_bssid",
        permission = "android.permission.ACCESS_WIFI_STATE"
    )
    private static String getWifiConnectionInfoBssid(final Context context) {
        // The BSSID is returned as reported, without hashing, in contrast to the SSID below.
        return getWifiConnectionInfo(context).getBSSID();
    }

    @AttributeInfo(
        code = "A030",
        name = "wifi_connection_info_ssid",
        permission = "android.permission.ACCESS_WIFI_STATE"
    )
    private static String getWifiConnectionInfoSsid(final Context context) {
        // A null SSID is returned as null. Otherwise the connection info is fetched a second time
        // and that SSID is hashed.
        String ssid = getWifiConnectionInfo(context).getSSID();
        if (ssid != null) {
            ssid = HashUtils.hash(getWifiConnectionInfo(context).getSSID());
        }
        return ssid;
    }

    @AttributeInfo(
        code = "A031",
        name = "wifi_connection_info_network_id",
        permission = "android.permission.ACCESS_WIFI_STATE"
    )
    private static String getWifiConnectionInfoNetworkId(final Context context) {
        // The network id is an int rendered as a decimal string.
        return String.valueOf(getWifiConnectionInfo(context).getNetworkId());
    }

    /**
     * The Wi-Fi capability checks that follow require LOLLIPOP per their annotations, except
     * isScanAlwaysAvailable, which requires JELLY_BEAN_MR2.
     */
    @AttributeInfo(
        code = "A032",
        name = "wifi_is_5ghz_band_supported",
        permission = "android.permission.ACCESS_WIFI_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint({"MissingPermission", "NewApi"})
    private static Boolean getWifiIs5GHzBandSupported(final Context context) {
        return getWifiManager(context).is5GHzBandSupported();
    }

    @AttributeInfo(
        code = "A033",
        name = "wifi_is_device_to_ap_rtt_supported",
        permission = "android.permission.ACCESS_WIFI_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint({"MissingPermission", "NewApi"})
    private static Boolean getWifiIsDeviceToApRttSupported(final Context context) {
        return getWifiManager(context).isDeviceToApRttSupported();
    }

    @AttributeInfo(
        code = "A034",
        name = "wifi_is_enhanced_power_reporting_supported",
        permission = "android.permission.ACCESS_WIFI_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint({"MissingPermission", "NewApi"})
    private static Boolean getWifiIsEnhancedPowerReportingSupported(final Context context) {
        return getWifiManager(context).isEnhancedPowerReportingSupported();
    }

    @AttributeInfo(
        code = "A035",
        name = "wifi_is_p2p_supported",
        permission = "android.permission.ACCESS_WIFI_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint({"MissingPermission", "NewApi"})
    private static Boolean getWifiIsP2pSupported(final Context context) {
        return getWifiManager(context).isP2pSupported();
    }

    @AttributeInfo(
        code = "A036",
        name = "wifi_is_preferred_network_offload_supported",
        permission = "android.permission.ACCESS_WIFI_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint({"MissingPermission", "NewApi"})
    private static Boolean getWifiIsPreferredNetworkOffloadSupported(final Context context) {
        return getWifiManager(context).isPreferredNetworkOffloadSupported();
    }

    @AttributeInfo(
        code = "A037",
        name = "wifi_is_scan_always_available",
        permission = "android.permission.ACCESS_WIFI_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR2
    )
    @SuppressLint("MissingPermission")
    private static Boolean getWifiIsScanAlwaysAvailable(final Context context) {
        return getWifiManager(context).isScanAlwaysAvailable();
    }

    @AttributeInfo(
        code = "A038",
        name = "wifi_is_tdls_supported",
        permission = "android.permission.ACCESS_WIFI_STATE",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint({"MissingPermission", "NewApi"})
    private static Boolean getWifiIsTdlsSupported(final Context context) {
        return getWifiManager(context).isTdlsSupported();
    }

    @AttributeInfo(
        code = "A039",
        name = "bt_adapter_address",
        permission = "android.permission.BLUETOOTH",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR2
    )
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getBtBluetoothAdapterAddress(final Context context) {
        BluetoothAdapter bluetoothAdapter;
        // Uses the BluetoothManager from BluetoothUtils rather than the static default adapter
        // used by getDeviceName.
        BluetoothManager bluetoothManager = BluetoothUtils.getBluetoothManager(context);
        // A missing manager or adapter yields EMPTY_STRING. An available adapter's address is
        // returned unhashed.
        if (bluetoothManager == null) {
            return EMPTY_STRING;
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return EMPTY_STRING;
        }

        return bluetoothAdapter.getAddress();
    }

    @AttributeInfo(
        code = "A040",
        name = "bt_bonded_devices_hash",
        permission = "android.permission.BLUETOOTH",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR2
    )
    @SuppressLint("MissingPermission")
    private static String getBtBondedDevicesHash(final Context context) throws JSONException {
        // Starts as an empty JSON array, so a device with no manager, no adapter or no bonded
        // devices still produces the hash of "[]" rather than an empty result.
        JSONArray pairedDevices = new JSONArray();
        BluetoothAdapter bluetoothAdapter;
        BluetoothManager bluetoothManager = BluetoothUtils.getBluetoothManager(context);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                if (devices != null) {
                    // Each bonded device becomes an object with its address, name and type. The
                    // type int is stored as a string, for example "2" rather than 2.
                    for (BluetoothDevice device : devices) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("address", device.getAddress());
                        jsonObject.put("name", device.getName());
                        jsonObject.put("type", String.valueOf(device.getType()));
                        // Objects are appended in the Set's iteration order. The same devices in a
                        // different order would serialise, and so hash, differently.
                        pairedDevices.put(jsonObject);
                    }
                }
            }
        }

        // Only the hash of the serialised array leaves this method.
        return HashUtils.hash(pairedDevices.toString());
    }

    @AttributeInfo(
        code = "A041",
        name = "bt_is_enabled",
        permission = "android.permission.BLUETOOTH",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR2
    )
    @SuppressLint("MissingPermission")
    private static Boolean getBtIsEnabled(final Context context) {
        BluetoothAdapter bluetoothAdapter;
        BluetoothManager bluetoothManager = BluetoothUtils.getBluetoothManager(context);
        // A missing manager or adapter is reported as false rather than null, so "no Bluetooth"
        // and "Bluetooth off" look the same.
        if (bluetoothManager == null) {
            return false;
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    @AttributeInfo(
        code = "A042",
        name = "build_board"
    )
    private static String getBoard(final Context context) {
        return Build.BOARD;
    }

    @AttributeInfo(
        code = "A043",
        name = "build_bootloader"
    )
    private static String getBootloader(final Context context) {
        return Build.BOOTLOADER;
    }

    @AttributeInfo(
        code = "A044",
        name = "build_brand"
    )
    private static String getBrand(final Context context) {
        return Build.BRAND;
    }

    @AttributeInfo(
        code = "A045",
        name = "build_device"
    )
    private static String getBuildDevice(final Context context) {
        return Build.DEVICE;
    }

    @AttributeInfo(
        code = "A046",
        name = "build_display"
    )
    private static String getBuildDisplay(final Context context) {
        return Build.DISPLAY;
    }

    @AttributeInfo(
        code = "A047",
        name = "build_fingerprint_hash"
    )
    private static String getBuildFingerprintHash(final Context context) {
        // The full build fingerprint is hashed. The other Build fields nearby are returned as
        // plain strings.
        return HashUtils.hash(Build.FINGERPRINT);
    }

    @AttributeInfo(
        code = "A048",
        name = "build_hardware"
    )
    private static String getHardware(final Context context) {
        return Build.HARDWARE;
    }

    @AttributeInfo(
        code = "A049",
        name = "build_id"
    )
    private static String getBuildId(final Context context) {
        return Build.ID;
    }

    @AttributeInfo(
        code = "A050",
        name = "build_manufacturer"
    )
    private static String getManufacturer(final Context context) {
        return Build.MANUFACTURER;
    }

    @AttributeInfo(
        code = "A051",
        name = "build_product"
    )
    private static String getProduct(final Context context) {
        return Build.PRODUCT;
    }

    @AttributeInfo(
        code = "A052",
        name = "build_radio"
    )
    private static String getBuildRadio(final Context context) {
        // May be null when the radio version is unknown.
        return Build.getRadioVersion();
    }

    /**
     * The annotation declares READ_PHONE_STATE, which the getSerial branch needs on Oreo and
     * later.
     */
    @AttributeInfo(
        code = "A053",
        name = "build_serial",
        permission = "android.permission.READ_PHONE_STATE"
    )
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getBuildSerial(final Context context) {
        // Build.SERIAL before API level 26, else Build.getSerial()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Build.SERIAL;
        } else {
            return Build.getSerial();
        }
    }

    @AttributeInfo(
        code = "A054",
        name = "build_supported_32_bit_abis",
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint("NewApi")
    private static String getBuildSupported32BitAbis(final Context context) {
        // The ABI names are comma-joined without spaces. For example, {"armeabi-v7a","armeabi"}
        // gives "armeabi-v7a,armeabi", and an empty array gives "".
        return TextUtils.join(",", Build.SUPPORTED_32_BIT_ABIS);
    }

    @AttributeInfo(
        code = "A055",
        name = "build_supported_64_bit_abis",
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint("NewApi")
    private static String getBuildSupported64BitAbis(final Context context) {
        return TextUtils.join(",", Build.SUPPORTED_64_BIT_ABIS);
    }

    @AttributeInfo(
        code = "A056",
        name = "build_tags"
    )
    private static String getBuildTags(final Context context) {
        return Build.TAGS;
    }

    @AttributeInfo(
        code = "A057",
        name = "build_time"
    )
    private static String getBuildTime(final Context context) {
        // A fixed constant string, not read from Build. It is the same on every device.
        return "1651523124057";
    }

    @AttributeInfo(
        code = "A058",
        name = "build_type"
    )
    private static String getBuildType(final Context context) {
        return Build.TYPE;
    }

    @AttributeInfo(
        code = "A059",
        name = "build_user"
    )
    private static String getBuildUser(final Context context) {
        return Build.USER;
    }

    @AttributeInfo(
        code = "A060",
        name = "build_version_codename"
    )
    private static String getVersionCodename(final Context context) {
        return Build.VERSION.CODENAME;
    }

    @AttributeInfo(
        code = "A061",
        name = "build_version_incremental"
    )
    private static String getVersionIncremental(final Context context) {
        return Build.VERSION.INCREMENTAL;
    }

    @AttributeInfo(
        code = "A062",
        name = "build_version_preview_sdk_int",
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("InlinedApi")
    private static String getBuildPreviewSdkInt(final Context context) {
        // PREVIEW_SDK_INT rendered as a decimal string. The annotation limits it to M and later.
        return String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
    }

    @AttributeInfo(
        code = "A063",
        name = "build_version_sdk"
    )
    private static int getVersionSdk(final Context context) {
        // Returns a primitive int with the annotation's returnType left at its default, unlike the
        // String and Boolean getters around it.
        return Build.VERSION.SDK_INT;
    }

    @AttributeInfo(
        code = "A064",
        name = "build_version_security_patch",
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("InlinedApi")
    private static String getBuildSecurityPatch(final Context context) {
        return Build.VERSION.SECURITY_PATCH;
    }

    /**
     * The Boolean settings getters share one pattern: "1".equals(value) is null-safe. A missing
     * setting, "0", or any text other than exactly "1" all give false.
     */
    @AttributeInfo(
        code = "A065",
        name = "is_accessibility_display_inversion_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint("InlinedApi")
    private static Boolean getAccessibilityDisplayInversionEnabled(final Context context) {
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), "accessibility_display_inversion_enabled"));
    }

    @AttributeInfo(
        code = "A066",
        name = "is_accessibility_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getAccessibilityEnabled(final Context context) {
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), "accessibility_enabled"));
    }


    /**
     * The annotation bounds this attribute on both sides, from ICE_CREAM_SANDWICH_MR1 up to N_MR1.
     */
    @AttributeInfo(
        code = "A067",
        name = "is_accessibility_speak_password",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1,
        maxSdkVersion = Build.VERSION_CODES.N_MR1
    )
    private static Boolean getAccessibilitySpeakPassword(final Context context) {
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), "speak_password"));
    }

    @AttributeInfo(
        code = "A068",
        name = "allowed_geolocation_origins"
    )
    private static String getAllowedGeolocationOrigins(final Context context) {
        // String settings getters return the raw stored text, or null when the key is absent.
        return Settings.Secure.getString(context.getContentResolver(), "allowed_geolocation_origins");
    }

    @AttributeInfo(
        code = "A069",
        name = "android_id"
    )
    @SuppressLint("HardwareIds")
    private static String getAndroidId(final Context context) {
        // ANDROID_ID is returned as stored, without hashing.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * From here the Boolean and string getters read Settings.Global, so their annotations set
     * JELLY_BEAN_MR1 as the minimum.
     */
    @AttributeInfo(
        code = "A070",
        name = "is_data_roaming_1",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsDataRoaming1(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "data_roaming"));
    }

    @AttributeInfo(
        code = "A071",
        name = "default_input_method"
    )
    private static String getDefaultInputMethod(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "default_input_method");
    }

    @AttributeInfo(
        code = "A072",
        name = "is_device_provisioned_1",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getDeviceProvisioned(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "device_provisioned"));
    }

    @AttributeInfo(
        code = "A073",
        name = "enabled_accessibility_services"
    )
    private static String getEnabledAccessibilityServices(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
    }

    @AttributeInfo(
        code = "A074",
        name = "enabled_input_methods_hash"
    )
    private static String getEnabledInputMethodsHash(final Context context) {
        // The raw enabled-input-methods string is hashed as a whole, so any change in order or
        // content changes the hash.
        return HashUtils.hash(Settings.Secure.getString(context.getContentResolver(), "enabled_input_methods"));
    }

    @AttributeInfo(
        code = "A075",
        name = "input_method_selector_visibility"
    )
    private static String getInputMethodSelectorVisibility(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "input_method_selector_visibility");
    }

    @AttributeInfo(
        code = "A076",
        name = "is_install_non_market_apps_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsInstallNonMarketAppsEnabled(final Context context) {
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), "install_non_market_apps"));
    }

    /**
     * The only attribute here that declares a defaultValue, and it may throw
     * SettingNotFoundException from LocationTracker.getLocationMode.
     */
    @AttributeInfo(
        code = "A077",
        name = "location_mode",
        defaultValue = DEFAULT_LOCATION_MODE
    )
    private static Integer getLocationMode(final Context context) throws Settings.SettingNotFoundException {
        return LocationTracker.getLocationMode(context);
    }

    @AttributeInfo(
        code = "A078",
        name = "is_skip_first_use_hints_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.LOLLIPOP
    )
    @SuppressLint("InlinedApi")
    private static Boolean getIsSkipFirstUseHintsEnabled(final Context context) {
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), "skip_first_use_hints"));
    }

    /**
     * The annotation limits this one to M and earlier through maxSdkVersion.
     */
    @AttributeInfo(
        code = "A079",
        name = "sys_prop_setting_version",
        maxSdkVersion = Build.VERSION_CODES.M
    )
    private static String getSysPropSettingVersion(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "sys.settings_system_version");
    }

    @AttributeInfo(
        code = "A080",
        name = "tts_default_pitch"
    )
    private static String getTtsDefaultPitch(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "tts_default_pitch");
    }

    @AttributeInfo(
        code = "A081",
        name = "tts_default_rate"
    )
    private static String getTtsDefaultRate(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "tts_default_rate");
    }

    @AttributeInfo(
        code = "A082",
        name = "tts_default_synth"
    )
    private static String getTtsDefaultSynth(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "tts_default_synth");
    }

    @AttributeInfo(
        code = "A083",
        name = "tts_enabled_plugins"
    )
    private static String getTtsEnabledPlugins(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "tts_enabled_plugins");
    }

    @AttributeInfo(
        code = "A084",
        name = "is_adb_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsAdbEnabled(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "adb_enabled"));
    }

    @AttributeInfo(
        code = "A085",
        name = "airplane_mode_radios",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static String getAirplaneModeRadios(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), "airplane_mode_radios");
    }

    @AttributeInfo(
        code = "A086",
        name = "is_always_finish_activities",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsAlwaysFinishActivities(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "always_finish_activities"));
    }

    @AttributeInfo(
        code = "A087",
        name = "animator_duration_scale",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static String getAnimatorDurationScale(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), "animator_duration_scale");
    }

    @AttributeInfo(
        code = "A088",
        name = "is_auto_time_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsAutoTimeEnabled(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "auto_time"));
    }

    @AttributeInfo(
        code = "A089",
        name = "is_auto_time_zone_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsAutoTimeZoneEnabled(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "auto_time_zone"));
    }

    @AttributeInfo(
        code = "A090",
        name = "is_development_settings_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsDevelopmentSettingsEnabled(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "development_settings_enabled"));
    }

    @AttributeInfo(
        code = "A091",
        name = "http_proxy",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static String getHttpProxy(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), "http_proxy");
    }

    @AttributeInfo(
        code = "A092",
        name = "network_preference",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static String getNetworkPreference(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), "network_preference");
    }

    @AttributeInfo(
        code = "A093",
        name = "stay_on_while_plugged_in",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static String getStayOnWhilePluggedIn(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), "stay_on_while_plugged_in");
    }

    @AttributeInfo(
        code = "A094",
        name = "transition_animation_scale",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static String getTransitionAnimationScale(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), "transition_animation_scale");
    }

    @AttributeInfo(
        code = "A095",
        name = "is_usb_mass_storage_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsUsbMassStorageEnabled(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "usb_mass_storage_enabled"));
    }

    @AttributeInfo(
        code = "A096",
        name = "use_google_mail",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static String getUseGoogleMail(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), "use_google_mail");
    }

    @AttributeInfo(
        code = "A097",
        name = "is_wait_for_debugger",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsWaitForDebugger(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "wait_for_debugger"));
    }

    @AttributeInfo(
        code = "A098",
        name = "is_wifi_networks_available_notification_on",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    private static Boolean getIsWifiNetworksAvailableNotificationsOn(final Context context) {
        return "1".equals(Settings.Global.getString(context.getContentResolver(), "wifi_networks_available_notification_on"));
    }

    /**
     * From here the getters read Settings.System, with the same "1" rule for Boolean values.
     */
    @AttributeInfo(
        code = "A099",
        name = "is_accelerometer_rotation_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsAccelerometerRotationEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "accelerometer_rotation"));
    }

    @AttributeInfo(
        code = "A100",
        name = "bluetooth_discoverability"
    )
    private static String getBluetoothDiscoverability(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "bluetooth_discoverability");
    }

    @AttributeInfo(
        code = "A101",
        name = "bluetooth_discoverability_timeout"
    )
    private static String getBluetoothDiscoverabilityTimeout(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "bluetooth_discoverability_timeout");
    }

    @AttributeInfo(
        code = "A102",
        name = "date_format"
    )
    private static String getDateFormat(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "date_format");
    }

    @AttributeInfo(
        code = "A103",
        name = "dtmf_tone_type_when_dialing",
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("InlinedApi")
    private static String getDtmfToneTypeWhenDialing(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "dtmf_tone_type");
    }

    @AttributeInfo(
        code = "A104",
        name = "is_dtmf_tone_when_dialing_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsDtmfToneWhenDialingEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "dtmf_tone"));
    }

    @AttributeInfo(
        code = "A105",
        name = "end_button_behavior"
    )
    private static String getEndButtonBehavior(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "end_button_behavior");
    }

    @AttributeInfo(
        code = "A106",
        name = "font_scale"
    )
    private static String getFontScaling(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "font_scale");
    }

    @AttributeInfo(
        code = "A107",
        name = "is_haptic_feedback_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsHapticFeedbackEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "haptic_feedback_enabled"));
    }

    @AttributeInfo(
        code = "A108",
        name = "mode_ringer_streams_affected"
    )
    private static String getModeRingerStreamsAffected(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "mode_ringer_streams_affected");
    }

    @AttributeInfo(
        code = "A109",
        name = "notification_sound"
    )
    private static String getNotificationSound(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "notification_sound");
    }

    @AttributeInfo(
        code = "A110",
        name = "mute_streams_affected"
    )
    private static String getMuteStreamAffected(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "mute_streams_affected");
    }

    @AttributeInfo(
        code = "A111",
        name = "ringtone"
    )
    private static String getRingtone(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "ringtone");
    }

    @AttributeInfo(
        code = "A112",
        name = "screen_brightness"
    )
    private static String getScreenBrightness(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "screen_brightness");
    }

    @AttributeInfo(
        code = "A113",
        name = "screen_brightness_mode"
    )
    private static String getScreenBrightnessMode(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "screen_brightness_mode");
    }

    @AttributeInfo(
        code = "A114",
        name = "screen_off_timeout"
    )
    private static String getScreenOffTimeout(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "screen_off_timeout");
    }

    @AttributeInfo(
        code = "A115",
        name = "is_sound_effects_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsSoundEffectsEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "sound_effects_enabled"));
    }

    @AttributeInfo(
        code = "A116",
        name = "is_text_auto_caps_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsTextAutoCapsEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "auto_caps"));
    }

    @AttributeInfo(
        code = "A117",
        name = "is_text_auto_punctuate_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsTextAutoPunctuateEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "auto_punctuate"));
    }

    @AttributeInfo(
        code = "A118",
        name = "is_text_auto_replace_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsTextAutoReplaceEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "auto_replace"));
    }

    @AttributeInfo(
        code = "A119",
        name = "is_text_show_password_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsTextShowPasswordEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "show_password"));
    }

    @AttributeInfo(
        code = "A120",
        name = "time_12_24"
    )
    private static String getTime12_24(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "time_12_24");
    }

    @AttributeInfo(
        code = "A121",
        name = "user_rotation"
    )
    private static String getUserRotation(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "user_rotation");
    }

    @AttributeInfo(
        code = "A122",
        name = "vibrate_on"
    )
    private static String getVibrateOn(final Context context) {
        return Settings.System.getString(context.getContentResolver(), "vibrate_on");
    }

    @AttributeInfo(
        code = "A123",
        name = "is_vibrate_when_ringing_enabled",
        returnType = Attribute.ReturnType.BOOLEAN,
        minSdkVersion = Build.VERSION_CODES.M
    )
    @SuppressLint("InlinedApi")
    private static Boolean getIsVibrateWhenRingingEnabled(final Context context) {
        return "1".equals(Settings.System.getString(context.getContentResolver(), "vibrate_when_ringing"));
    }

    @AttributeInfo(
        code = "A124",
        name = "is_safe_mode_enabled",
        returnType = Attribute.ReturnType.BOOLEAN
    )
    private static Boolean getIsSafeModeEnabled(final Context context) {
        // Asks the PackageManager whether the device booted in safe mode.
        return context.getPackageManager().isSafeMode();
    }

    @AttributeInfo(
        code = "A125",
        name = "apk_list_hash"
    )
    private static String getApkListHash(final Context context) {
        // Hashes the JSON package list built by getAPKList.
        return HashUtils.hash(getAPKList(context));
    }

    @AttributeInfo(
        code = "A126",
        name = "installer_package_name"
    )
    private static String getInstallerPackageName(final Context context) {
        // Returns the installer recorded for this app's own package. This can be null, for example
        // for apps installed outside a store.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    @AttributeInfo(
        code = "A127",
        name = "system_available_features_hash"
    )
    private static String getSystemAvailableFeaturesHash(final Context context) throws JSONException {
        // A JSONException from building the feature list propagates through the throws clause.
        return HashUtils.hash(getSystemAvailableFeatures(context));
    }

    @AttributeInfo(
        code = "A128",
        name = "system_shared_library_names_hash"
    )
    private static String getSystemSharedLibraryNamesHash(final Context context) {
        // The library names are serialised as a JSON array in the order the PackageManager returns
        // them before being passed to hash.
        return HashUtils.hash(new JSONArray(Arrays.asList(context.getPackageManager().getSystemSharedLibraryNames())).toString());
    }

    @AttributeInfo(
        code = "A129",
        name = "external_storage_state"
    )
    private static String getExternalStorageState(final Context context) {
        return Environment.getExternalStorageState();
    }

    @AttributeInfo(
        code = "A130",
        name = "available_locales_hash"
    )
    private static String getAvailableLocalesHash(final Context context) {
        // Each locale is stored in Locale.toString form, such as "en_US", in the order
        // getAvailableLocales returns them, and the whole array is hashed.
        JSONArray locales = new JSONArray();
        Locale[] availableLocales = Locale.getAvailableLocales();
        for (Locale availableLocale : availableLocales) {
            locales.put(availableLocale.toString());
        }
        return HashUtils.hash(locales.toString());
    }

    @AttributeInfo(
        code = "A131",
        name = "display_density"
    )
    private static String getDisplayDensity(final Context context) {
        // The float density goes through HashUtils.format rather than String.valueOf. The same
        // applies to scaledDensity, xdpi and ydpi below.
        return HashUtils.format(getDisplayMetrics(context).density);
    }

    @AttributeInfo(
        code = "A132",
        name = "display_density_dpi"
    )
    private static String getDisplayDensityDpi(final Context context) {
        // densityDpi is an int, so plain String.valueOf suffices.
        return String.valueOf(getDisplayMetrics(context).densityDpi);
    }

    @AttributeInfo(
        code = "A133",
        name = "display_scaled_density"
    )
    private static synchronized String getDisplayScaledDensity(final Context context) {
        // Static synchronized, so it shares the class lock with the other two synchronized
        // methods.
        return HashUtils.format(getDisplayMetrics(context).scaledDensity);
    }

    @AttributeInfo(
        code = "A134",
        name = "display_xdpi"
    )
    private static String getDisplayXdpi(final Context context) {
        return HashUtils.format(getDisplayMetrics(context).xdpi);
    }

    @AttributeInfo(
        code = "A135",
        name = "display_ydpi"
    )
    private static String getDisplayYdpi(final Context context) {
        return HashUtils.format(getDisplayMetrics(context).ydpi);
    }

    @AttributeInfo(
        code = "A136",
        name = "total_bytes",
        minSdkVersion = Build.VERSION_CODES.JELLY_BEAN_MR2
    )
    private static String getFsTotalBytes(final Context context) {
        // StatFs.getTotalBytes needs JELLY_BEAN_MR2, which matches the annotation's minimum.
        StatFs stats = new StatFs(Environment.getRootDirectory().getName());
        return String.valueOf(stats.getTotalBytes());
    }

    @AttributeInfo(
        code = "SW01",
        name = "rooted"
    )
    private static Boolean isRooted(final Context context) {

        // Short-circuit OR: the second check runs only when RootCheck reports false, and either
        // side being true makes the result true.
        return new RootCheck().isRooted()

               || c.valueOf(context, 1) != 1;
    }

    @AttributeInfo(
        code = "SW02",
        name = "tampered"
    )
    private static Boolean isTampered(final Context context) {

        // Delegates entirely to a new TamperCheck for each call.
        return new TamperCheck().isTampered(context);
    }

    @AttributeInfo(
        code = "SW03",
        name = "is_emulator"
    )
    private static Boolean isEmulator(final Context context) {

        // IS_EMULATOR is a static field read directly. The second check runs only when it is
        // false, and either side makes the result true.
        return EmulatorCheck.IS_EMULATOR

               || a.Attribute$ReturnType(context, 1) != 1;
    }

    @AttributeInfo(
        code = "SW04",
        name = "debugger"
    )
    private static Boolean isDebuggerAttached(final Context context) {

        // True when the platform reports a connected debugger. Otherwise the second check decides,
        // with a result other than 1 counting as true.
        return Debug.isDebuggerConnected()

               || com.e.c.a.e.values.Attribute$Value(1) != 1;
    }

    @AttributeInfo(
        code = "SW05",
        name = "invalid_os"
    )
    private static Boolean isInvalidOs(final Context context) {
        // True on platform levels below KITKAT. For example, level 18 gives true and level 19
        // gives false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Encodes a {@link Locale} into a BCP-47 language tag.
     *
     * @param locale the locale to encode.
     * @return a BCP-47 language tag.
     * @throws NullPointerException if locale is <tt>null</tt>.
     */
    private static String toBcp47Language(Locale locale) {
        // From LOLLIPOP the platform's own toLanguageTag is used. The manual steps below run only
        // on older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return locale.toLanguageTag();
        }

        // Normalize language subtag.
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        // The legacy Norwegian Nynorsk locale no_NO_NY is rewritten as nn-NO, and its variant is
        // dropped.
        if ("no".equals(language) && "NO".equals(country) && "NY".equals(variant)) {
            language = "nn";
            country = "NO";
            variant = null;
        }
        if (!TextUtils.isEmpty(language)) {
            // A language that is not 2 to 8 letters becomes "und". The legacy codes iw, in and ji
            // are mapped to he, id and yi, so Locale("iw","IL") gives "he-IL".
            if (!language.matches("\\p{Alpha}{2,8}")) {
                language = "und";
            } else if (language.equals("iw")) {
                language = "he";
            } else if (language.equals("in")) {
                language = "id";
            } else if (language.equals("ji")) {
                language = "yi";
            }
        } else {
            // An empty language also becomes "und". A locale with only country "US" therefore
            // gives "und-US".
            language = "und";
        }

        // Validate region subtag.
        if (TextUtils.isEmpty(country) || !country.matches("\\p{Alpha}{2}|\\p{Digit}{3}")) {
            country = null;
        }

        // Validate variant subtags.
        if (TextUtils.isEmpty(variant) || !variant.matches("\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}")) {
            variant = null;
        }

        // The language always leads. Country and variant are appended with hyphens only when they
        // survived validation.
        StringBuilder bcp47LanguageBuilder = new StringBuilder(language);
        if (!TextUtils.isEmpty(country)) {
            bcp47LanguageBuilder.append('-').append(country);
        }
        if (!TextUtils.isEmpty(variant)) {
            bcp47LanguageBuilder.append('-').append(variant);
        }
        return bcp47LanguageBuilder.toString();
    }

    private static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns null when the WindowManager service is unavailable, and getScreenResolution
        // checks for that.
        return windowManager == null ? null : windowManager.getDefaultDisplay();
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display on every call, so each density
        // getter does its own lookup.
        getDisplay(context).getMetrics(displayMetrics);
        return displayMetrics;
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        // A plain service lookup. The tm getters call it once per value and keep nothing between
        // calls.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint("WifiManagerPotentialLeak")
    private static WifiManager getWifiManager(Context context) {
        // The service is looked up from the given context on each call.
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @SuppressLint("MissingPermission")
    private static WifiInfo getWifiConnectionInfo(Context context) {
        // Shared by the BSSID, SSID and network-id getters, and fetched anew each time.
        return getWifiManager(context).getConnectionInfo();
    }

    private static String getAPKList(Context context) {
        JSONArray pkgList = new JSONArray();
        // Flags 0 request only basic package data, since only the package name is used.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        // Builds one {"package": name} object per installed package, in the order PackageManager
        // returns them.
        for (int i = 0; i < packages.size(); i++) {
            final PackageInfo packageInfo = packages.get(i);
            final String packageName = packageInfo.packageName;
            JSONObject packageInfoJson = new JSONObject();
            try {
                packageInfoJson.put("package", packageName);
                pkgList.put(packageInfoJson);
            } catch (JSONException e) {
                // A JSONException aborts the whole list, and the literal "[]" is returned instead
                // of a partial list.
                return "[]";
            }
        }
        return pkgList.toString();
    }

    private static String getSystemAvailableFeatures(Context context) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        PackageManager packageManager = context.getPackageManager();
        FeatureInfo[] featuresList = packageManager.getSystemAvailableFeatures();
        // Produces one object per feature with its name, flags and required GL ES version, in
        // PackageManager order.
        for (FeatureInfo featureInfo : featuresList) {
            JSONObject jsonObject = new JSONObject();
            // A feature entry with a null name is the OpenGL ES version entry. JSONObject.put with
            // a null value removes the key, so that object holds only flags and reqGlEsVersion.
            jsonObject.put("name", featureInfo.name);
            jsonObject.put("flags", featureInfo.flags);
            jsonObject.put("reqGlEsVersion", featureInfo.reqGlEsVersion);
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }
}
