/*
 * A listener binder that the ad server hands to the show and web callbacks. RemoteListenerStub
 * is its receiving side; asInterface wraps a binder received from another process.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteListener extends IInterface {
    abstract class RemoteListenerStub extends Binder implements RemoteListener {

        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.RemoteListener";

        public RemoteListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static RemoteListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteListener) {
                return (RemoteListener) local;
            }
            return () -> binder;
        }
    }
}
