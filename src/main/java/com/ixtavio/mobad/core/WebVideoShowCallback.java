/*
 * Binder callback that passes video playback events from another process: start, pause, resume,
 * progress, seek, completion and error. The stub verifies the interface token, reads any arguments
 * in the order the sender wrote them and calls the subclass's method. Every case replies with only
 * the no-exception marker, so no value returns to the sender. Progress and positions travel as
 * 64-bit longs, and an error travels as an int code followed by a string message.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebVideoShowCallback extends IInterface {
    void onVideoStart() throws RemoteException;

    void onVideoProgress(long progress) throws RemoteException;

    void onVideoSeek(long position) throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoResume() throws RemoteException;

    void onVideoComplete(long position) throws RemoteException;

    void onVideoError(int errorCode, String msg) throws RemoteException;

    abstract class WebVideoShowCallbackStub extends Binder implements WebVideoShowCallback {

        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.WebVideoShowCallback";

        public WebVideoShowCallbackStub() {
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
            // The cases here follow the order of the transaction constants rather than the order
            // of the interface methods.
            switch (code) {

                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;

                }
                case TRANSACTION_onVideoStart: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoStart();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onVideoPause: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoPause();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onVideoProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read with readLong, so the sender must write this value with writeLong.
                    long progress = data.readLong();
                    onVideoProgress(progress);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onVideoComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    // onVideoComplete and onVideoSeek both carry a single position as a long.
                    long position = data.readLong();
                    onVideoComplete(position);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onVideoResume: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoResume();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onVideoError: {
                    data.enforceInterface(DESCRIPTOR);
                    // The error code comes first, then the message; the sender must write them in
                    // this order.
                    int errorCode = data.readInt();
                    String msg = data.readString();
                    onVideoError(errorCode, msg);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onVideoSeek: {
                    data.enforceInterface(DESCRIPTOR);
                    long position = data.readLong();
                    onVideoSeek(position);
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
     * Offsets 0 to 6 follow the order of these constants, not the order the interface declares its
     * methods; for example, onVideoProgress is declared second but uses offset 2. Each offset must
     * match the number the sender writes.
     */
    int TRANSACTION_onVideoStart = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_onVideoPause = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_onVideoProgress = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_onVideoComplete = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_onVideoResume = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_onVideoError = IBinder.FIRST_CALL_TRANSACTION + 5;
    int TRANSACTION_onVideoSeek = IBinder.FIRST_CALL_TRANSACTION + 6;
}
