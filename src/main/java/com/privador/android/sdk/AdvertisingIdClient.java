/*
 * Fetches the advertising id from Google Play services by binding to its identifier service,
 * waiting for the binder and sending one raw binder transaction. The ServiceConnection callback
 * passes the binder to getInfo through a blocking queue. If onServiceConnected only arrives on the
 * calling thread after bindService returns, the poll can end only at the timeout. Each call binds
 * and unbinds on its own, and nothing is kept between calls.
 */
package com.privador.android.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The client of Google Play services' advertising-id service. */
final class AdvertisingIdClient {
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String PACKAGE = "com.google.android.gms";
    private static final String INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int GET_ID = 1;
    // Under the 5 s that Attributes waits for the whole lookup.
    private static final long BIND_TIMEOUT_MILLISECONDS = 4000;

    /** The advertising id that the service gave. */
    static final class Info {
        private final String id;

        Info(final String id) {
            this.id = id;
        }

        String getId() {
            return id;
        }
    }

    /** Binds to the service, reads the id over its binder and unbinds. Call it off the main thread. */
    Info getInfo(final Context context) throws Exception {
        // The queue is unbounded, so offer never blocks even if the callback fires more than once.
        // Only the first binder is taken.
        final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                // A null binder is dropped, so getInfo then fails with the timeout instead of
                // calling transact on null.
                if (service != null) {
                    binders.offer(service);
                }
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
            }
        };
        Intent intent = new Intent(ACTION).setPackage(PACKAGE);
        // The failure is thrown before the try, so unbindService runs only after a successful
        // bind.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play services is not available");
        }
        try {
            // Waits at most 4000 ms and gives null on timeout.
            IBinder binder = binders.poll(BIND_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            if (binder == null) {
                throw new TimeoutException("no advertising-id service within " + BIND_TIMEOUT_MILLISECONDS + " ms");
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The request holds only the interface token. The reply starts with the exception
                // header, which readException rethrows when the service reported a failure, and is
                // followed by the id string.
                data.writeInterfaceToken(INTERFACE);
                binder.transact(GET_ID, data, reply, 0);
                reply.readException();
                return new Info(reply.readString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        } finally {
            // Runs after timeout and transaction failures as well.
            context.unbindService(connection);
        }
    }
}
