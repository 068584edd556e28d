/*
 * Receives display events across processes through Binder as nine notifications. Most take no
 * arguments; others carry an error code and message, a URL string, a long progress value, or a
 * RemoteListener binder with an extra string. The stub checks the interface token, unpacks each
 * transaction and calls the abstract method the subclass implements. Every case replies with only
 * the no-exception marker, so nothing is returned to the sender.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdShowCallback extends IInterface {
    void onAttachListener(RemoteListener listener, String extra)throws  RemoteException;

    void onShowError(int errorCode ,String errorMsg)throws  RemoteException;

    void onShowStart() throws RemoteException;

    void onShowEnd() throws RemoteException;

    void onProgress(long progress) throws RemoteException;

    void onSkip() throws RemoteException;

    void onOpenUrl(String url) throws RemoteException;

    void onComplete() throws RemoteException;

    void onDismiss()throws RemoteException;

    abstract class AdShowCallbackStub extends Binder implements AdShowCallback {

        /**
         * enforceInterface compares against this exact string, so a sender must write this token;
         * it is not the interface's class name.
         */
        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.AddShowCallback";

        public AdShowCallbackStub() {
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
                case TRANSACTION_onAttachListener: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteListener listener;
                    // The listener arrives as a raw strong binder and is wrapped through
                    // RemoteListenerStub.asInterface. The extra string is read after it, so the
                    // sender must write the binder first.
                    listener = RemoteListener.RemoteListenerStub.asInterface(data.readStrongBinder());
                    String extra = data.readString();
                    onAttachListener(listener,extra);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onShowError: {
                    data.enforceInterface(DESCRIPTOR);
                    // The error code comes first, then the message; the sender must write them in
                    // this order.
                    int errorCode = data.readInt();
                    String errorMsg = data.readString();
                    onShowError(errorCode,errorMsg);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onDismiss: {
                    data.enforceInterface(DESCRIPTOR);
                    onDismiss();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    onComplete();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onShowStart: {
                    data.enforceInterface(DESCRIPTOR);
                    onShowStart();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onShowEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    onShowEnd();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onSkip: {
                    data.enforceInterface(DESCRIPTOR);
                    onSkip();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onOpenUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    // The URL is passed through as read, without any checking here.
                    String url = data.readString();
                    onOpenUrl(url);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Progress is read as a 64-bit long, so the sender must write it with
                    // writeLong.
                    long progress = data.readLong();
                    onProgress(progress);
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
     * Offsets 0 to 8 map one to one onto the nine methods, and the sender must use the same
     * numbers.
     */
    int TRANSACTION_onAttachListener = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_onShowError = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_onDismiss = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_onShowStart = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_onShowEnd = IBinder.FIRST_CALL_TRANSACTION + 5;
    int TRANSACTION_onSkip = IBinder.FIRST_CALL_TRANSACTION + 6;
    int TRANSACTION_onOpenUrl = IBinder.FIRST_CALL_TRANSACTION + 7;
    int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 8;
}
