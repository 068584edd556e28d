/*
 * Carries the result of an ad load back across processes through Binder, with a separate
 * AdResponse and AdData on success and an error code, message and cache flag on failure. The stub
 * unpacks each incoming Parcel by transaction code and calls the matching abstract method of the
 * subclass. Its descriptor differs from AdLoadCallback's, so a transaction written with the other
 * interface's token fails the enforceInterface check even though both use the same two codes.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdLoadCallbackV2 extends IInterface {
    /**
     * 广告加载失败
     */
    void onError(int errCode, String errMsg, boolean isCache) throws RemoteException;

    /**
     * 广告返回成功，得到adData
     */
    void onAdLoaded(AdResponse response, AdData data, boolean isCache) throws RemoteException;

    abstract class AdLoadCallbackV2Stub extends Binder implements AdLoadCallbackV2 {

        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.AdLoadCallbackV2";

        public AdLoadCallbackV2Stub() {
            // Makes queryLocalInterface hand this object straight back to callers in the same
            // process.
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
                    AdResponse response = null;
                    // Each Parcelable is preceded by a presence flag: non-zero means an object
                    // follows, zero means null. The response is read before the data, so the
                    // sender must write them in that order.
                    if (data.readInt() != 0) {
                        response = AdResponse.CREATOR.createFromParcel(data);}
                    AdData adData = null;
                    if (data.readInt() != 0) {
                        adData = AdData.CREATOR.createFromParcel(data);}
                    // The cache flag is the last field; 0 reads as false and any other int as
                    // true.
                    boolean isCache = data.readInt() != 0;
                    onAdLoaded(response, adData, isCache);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int errCode = data.readInt();
                    String errMsg = data.readString();
                    boolean isCache = data.readInt() != 0;
                    onError(errCode,errMsg, isCache);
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
