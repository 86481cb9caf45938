/*
 * Stand-in for Google Play services' advertising-id service, which is an ad service and not
 * rebuilt here: a Binder that answers the id request with an id that it made itself.
 */
package com.privador.android.sdk.standin;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public final class AdvertisingIdService extends Binder {
    private static final String INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int GET_ID = 1;

    /** A random id for each instance. */
    public final String id = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
            throws RemoteException {
        // Answers only code 1; the real service also answers other codes.
        if (code != GET_ID) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(INTERFACE);
        reply.writeNoException();
        reply.writeString(id);
        return true;
    }
}
