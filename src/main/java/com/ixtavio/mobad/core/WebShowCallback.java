/*
 * Binder callback with two notifications sent from another process: one delivers a RemoteListener
 * binder and the other carries no arguments. The stub checks the interface token, unpacks the
 * transaction and calls the subclass's method. In each case the reply holds only the no-exception
 * marker.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebShowCallback extends IInterface {
    void onWebAction(RemoteListener listener) throws RemoteException;

    void onWebClose() throws RemoteException;

    abstract class WebShowCallbackStub extends Binder implements WebShowCallback {

        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.WebShowCallback";

        public WebShowCallbackStub() {
            // Lets same-process callers get this object back directly through queryLocalInterface.
            attachInterface(this, DESCRIPTOR);

        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {

                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;

                }
                case TRANSACTION_onWebAction: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteListener listener;
                    // The listener is sent as a strong binder and is wrapped with
                    // RemoteListenerStub.asInterface before onWebAction receives it.
                    listener = RemoteListener.RemoteListenerStub.asInterface(data.readStrongBinder());
                    onWebAction(listener);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onWebClose: {
                    data.enforceInterface(DESCRIPTOR);
                    onWebClose();
                    reply.writeNoException();
                    return true;

                }

                default:
                    break;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }

    /**
     * The offsets 0 and 1 must match the numbers the sender uses.
     */
    int TRANSACTION_onWebAction = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_onWebClose = IBinder.FIRST_CALL_TRANSACTION + 1;
}
