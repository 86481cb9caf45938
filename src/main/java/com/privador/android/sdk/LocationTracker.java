package com.privador.android.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

/** The location that the SDK keeps: the newest fix of the enabled providers. */
final class LocationTracker implements LocationListener {
    /**
     * One tracker per process, so every report reads the same fix.
     */
    private static final LocationTracker INSTANCE = new LocationTracker();

    private LocationManager locationManager;
    private Location location;

    private LocationTracker() {
    }

    static LocationTracker getInstance() {
        return INSTANCE;
    }

    /** The LOCATION_MODE setting; throws SettingNotFoundException where it is missing. */
    static Integer getLocationMode(final Context context) throws Settings.SettingNotFoundException {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
    }

    /** The newest fix held, or null. */
    synchronized Location getLocation() {
        return location;
    }

    /**
     * Takes the newest last known fix of the enabled providers and listens to their updates. The
     * caller holds ACCESS_FINE_LOCATION. Starting again with the same LocationManager registers
     * nothing twice.
     */
    @SuppressLint("MissingPermission")
    synchronized void start(final Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The same manager already has this listener registered. A null manager leaves the held
        // fix as it was.
        if (manager == null || manager == locationManager) {
            return;
        }
        locationManager = manager;
        // Drops a fix held from an earlier manager before the new manager's providers are read.
        location = null;
        for (String provider : manager.getProviders(true)) {
            // getLastKnownLocation may give null, which onLocationChanged ignores.
            onLocationChanged(manager.getLastKnownLocation(provider));
            // An interval of 0 and a distance of 0 ask for every update. Updates arrive on the
            // main looper, so the thread that calls start needs no looper of its own.
            manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
        }
    }

    /** Keeps the fix when it is newer than the one held. */
    @Override
    public synchronized void onLocationChanged(final Location fix) {
        // On equal times the later call wins: a fix with the same time replaces the one held.
        if (fix != null && (location == null || fix.getTime() >= location.getTime())) {
            location = fix;
        }
    }
}
