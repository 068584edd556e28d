/*
 * Declares a load-result callback that crosses a process boundary through Binder, along with the
 * receiving-side stub. A sender writes a transaction code and arguments into a Parcel. onTransact
 * checks the interface token, unpacks the arguments in a fixed order and calls the matching
 * abstract method, which a subclass implements. The two constants at the bottom tie each method to
 * its wire number.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdLoadCallback extends IInterface {
    /**
     * 广告加载失败
     */
    void onError(int code, String msg, boolean isCacheAd) throws RemoteException;

    /**
     * 广告返回成功
     */
    void onAdLoaded(AdResponse adResponse, boolean isCacheAd) throws RemoteException;

    abstract class AdLoadCallbackStub extends Binder implements AdLoadCallback {

        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.AdLoadCallback";

        public AdLoadCallbackStub() {
            // Registering this object under the descriptor lets a caller in the same process get
            // it back from queryLocalInterface, without going through a Parcel.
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

                // Answers interface queries with the descriptor so the other side can confirm
                // which interface it reached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;

                }
                case TRANSACTION_onAdLoaded: {
                    data.enforceInterface(DESCRIPTOR);
                    AdResponse adResponse = null;
                    // A leading non-zero int means a serialized AdResponse follows; zero yields
                    // null, so onAdLoaded must accept a null response.
                    if (data.readInt() != 0) {
                        adResponse = AdResponse.CREATOR.createFromParcel(data);}
                    // Booleans travel as ints and any non-zero value reads as true. The read order
                    // here must match the order the sender wrote.
                    boolean isCacheAd = data.readInt() != 0;
                    onAdLoaded(adResponse, isCacheAd);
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
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }

    int TRANSACTION_onAdLoaded = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
}
