/*
 * Defines a two-way Binder callback for a template-rendered ad. Notifications such as shown,
 * clicked, closed, data ready and error arrive with at most a few arguments, while five query
 * methods such as isReady and canShowWithParams send a boolean back in the reply Parcel.
 * onTransact dispatches by transaction code, unpacks arguments in a fixed order and calls the
 * abstract method the subclass implements. onSurfaceReady carries a
 * SurfaceControlViewHost.SurfacePackage, a platform type added in API level 30.
 */
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.SurfaceControlViewHost;

public interface AdTemplateShowCallback extends IInterface {
    /**
     * Receives the embeddable surface package together with a string and the view width and
     * height, read in that order.
     */
    void onSurfaceReady(SurfaceControlViewHost.SurfacePackage sp, String touchDownPendingIntent,int width,int height) throws RemoteException;

    void onDataReady(String htmlContent) throws RemoteException;

    void onAdShown() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdError(int code, String msg) throws RemoteException;

    /**
     * The boolean methods are answered synchronously: the stub writes the result into the reply
     * right after writeNoException.
     */
    boolean canShowWithParams(Bundle bundle) throws RemoteException;

    boolean handleEvent(Bundle bundle) throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isShowing() throws RemoteException;

    boolean isSkippable() throws RemoteException;

    abstract class AdTemplateShowCallbackStub extends Binder implements AdTemplateShowCallback {

        private static final String DESCRIPTOR = "com.ixtavio.mobad.core.AdTemplateShowCallback";

        public AdTemplateShowCallbackStub() {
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

                // Replies with the descriptor so the sender can confirm the interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;

                }
                // The notification cases put nothing in the reply except the no-exception marker.
                case TRANSACTION_onAdClicked: {
                    data.enforceInterface(DESCRIPTOR);
                    onAdClicked();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onAdShown: {
                    data.enforceInterface(DESCRIPTOR);
                    onAdShown();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onDataReady: {
                    data.enforceInterface(DESCRIPTOR);
                    String htmlContent = data.readString();
                    onDataReady(htmlContent);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_canShowWithParams: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = null;
                    // A zero flag means no Bundle was sent, and the method receives null.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);}
                    boolean result = canShowWithParams(bundle);
                    reply.writeNoException();
                    // The result follows the no-exception header and is encoded as 1 for true and
                    // 0 for false. The sender must read it in that order.
                    reply.writeInt((result)?(1):(0));
                    return true;

                }

                case TRANSACTION_handleEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        // Same optional-Bundle layout as canShowWithParams.
                        bundle = Bundle.CREATOR.createFromParcel(data);}
                    boolean result = handleEvent(bundle);
                    reply.writeNoException();
                    reply.writeInt((result)?(1):(0));
                    return true;

                }

                case TRANSACTION_onSurfaceReady: {
                    data.enforceInterface(DESCRIPTOR);
                    // The surface package is optional like the Bundles, but the string and both
                    // sizes are read after its flag whether or not a package was present.
                    SurfaceControlViewHost.SurfacePackage sp = null;
                    if (data.readInt() != 0) {
                        sp = SurfaceControlViewHost.SurfacePackage.CREATOR.createFromParcel(data);}
                    String touchDownPendingIntent = data.readString();
                    int viewWidth = data.readInt();
                    int viewHeight = data.readInt();
                    onSurfaceReady(sp,touchDownPendingIntent,viewWidth, viewHeight);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onAdClosed: {
                    data.enforceInterface(DESCRIPTOR);
                    onAdClosed();
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_onAdError: {
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = data.readInt();
                    String msg = data.readString();
                    onAdError(errorCode, msg);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isReady();
                    reply.writeNoException();
                    reply.writeInt((result)?(1):(0));
                    return true;

                }

                case TRANSACTION_isShowing: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isShowing();
                    reply.writeNoException();
                    reply.writeInt((result)?(1):(0));
                    return true;

                }

                case TRANSACTION_isSkippable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isSkippable();
                    reply.writeNoException();
                    reply.writeInt((result)?(1):(0));
                    return true;

                }

                default:
                    break;
            }
            // Codes not matched above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }

    /**
     * Each code is FIRST_CALL_TRANSACTION plus an offset; changing an offset breaks any sender
     * still writing the old number.
     */
    int TRANSACTION_onSurfaceReady = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_onDataReady = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_onAdShown = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_onAdClicked = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_onAdClosed = IBinder.FIRST_CALL_TRANSACTION + 5;
    /**
     * onAdError takes offset 2, so the offsets 0 to 10 are each used exactly once even though the
     * declarations are not in numeric order.
     */
    int TRANSACTION_onAdError = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_canShowWithParams = IBinder.FIRST_CALL_TRANSACTION + 6;
    int TRANSACTION_handleEvent = IBinder.FIRST_CALL_TRANSACTION + 7;
    int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION + 8;
    int TRANSACTION_isShowing = IBinder.FIRST_CALL_TRANSACTION + 9;
    int TRANSACTION_isSkippable = IBinder.FIRST_CALL_TRANSACTION + 10;
}
