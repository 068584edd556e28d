/*
 * Carries the result of a multi-ad load across processes through Binder. On success it delivers a
 * MultiAdResponse and MultiAdData with a cache flag; on failure it delivers an error code, a
 * message and the cache flag. onTransact checks the interface token, reads the arguments in the
 * order the sender wrote them and calls the subclass's implementation. It uses the same two
 * transaction numbers as AdLoadCallback, so only its own descriptor keeps the two interfaces
 * apart.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiAdLoadCallback extends IInterface {
    /**
     * 广告加载失败
     */
    void onError(int code, String msg, boolean isCacheAd) throws RemoteException;

    /**
     * 广告返回成功
     */
    void onAdLoaded(MultiAdResponse multiAdResponse, MultiAdData multiAdData, boolean isCacheAd) throws RemoteException;

    abstract class MultiAdLoadCallbackStub extends Binder implements MultiAdLoadCallback {

        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.MultiAdLoadCallback";

        public MultiAdLoadCallbackStub() {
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
                case TRANSACTION_onAdLoaded: {
                    data.enforceInterface(DESCRIPTOR);
                    MultiAdResponse multiAdResponse = null;
                    // Each object is optional: a zero flag gives null, so onAdLoaded may receive a
                    // null response, null data or both.
                    if (data.readInt() != 0) {
                        multiAdResponse = MultiAdResponse.CREATOR.createFromParcel(data);}
                    MultiAdData multiAdData = null;
                    if (data.readInt() != 0) {
                        multiAdData = MultiAdData.CREATOR.createFromParcel(data);}
                    // The cache flag comes last and reads as true for any non-zero int.
                    boolean isCacheAd = data.readInt() != 0;
                    onAdLoaded(multiAdResponse, multiAdData, isCacheAd);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = data.readInt();
                    String msg = data.readString();
                    boolean isCacheAd = data.readInt() != 0;
                    onError(errorCode,msg, isCacheAd);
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

    int TRANSACTION_onAdLoaded = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
}
