// Stand-in ad-server app: sends one callback event through IBinder.transact, writing the
// interface token and then each value in the layout the callback's Stub reads.
package com.ixtavio.ads.mobad.server;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

final class Callbacks {
    static final String PACKAGE = "com.ixtavio.mobad.core.";

    static void send(Object callback, String name, int code, Object... values) {
        if (callback == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PACKAGE + name);
            for (Object value : values) {
                if (value instanceof Integer) {
                    data.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    data.writeLong((Long) value);
                } else if (value instanceof Boolean) {
                    data.writeInt((Boolean) value ? 1 : 0);
                } else if (value instanceof IBinder) {
                    data.writeStrongBinder((IBinder) value);
                } else if (value instanceof Parcelable) {
                    data.writeInt(1);
                    ((Parcelable) value).writeToParcel(data, 0);
                } else {
                    data.writeString((String) value);
                }
            }
            ((IBinder) callback).transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            Log.w("AdServer", "callback failed", e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
