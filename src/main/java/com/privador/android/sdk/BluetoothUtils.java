package com.privador.android.sdk;

import android.bluetooth.BluetoothManager;
import android.content.Context;

final class BluetoothUtils {
    private BluetoothUtils() {
    }

    /** The BluetoothManager system service, or null where the device has none. */
    static BluetoothManager getBluetoothManager(final Context context) {
        // The cast passes null through, so callers must handle null.
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }
}
