// Stand-in for the separate ad-server app's service binder (targets AdServer and
// AdResourceServer). It logs every call with its arguments (tag "AdServer") and answers from them:
// a request with an ad id loads that ad, an empty one fails through the callback's onError.
package com.ixtavio.ads.mobad.server;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ixtavio.mobad.core.AdData;
import com.ixtavio.mobad.core.AdLoadCallback;
import com.ixtavio.mobad.core.AdRequest;
import com.ixtavio.mobad.core.AdResponse;
import com.ixtavio.mobad.core.AdTemplateShowCallback;
import com.ixtavio.mobad.core.MultiAdData;
import com.ixtavio.mobad.core.MultiAdResponse;
import com.ixtavio.process.bridge.client.ServiceClient;

import java.util.Arrays;

public class AdServer extends Binder {
    public static final String ACTION = "com.ixtavio.ads.mobad.server";

    private final Object version;

    public AdServer(Object version) {
        this.version = version;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != ServiceClient.TRANSACTION_CALL) {
            return super.onTransact(code, data, reply, flags);
        }
        String target = data.readString();
        int method = data.readInt();
        data.readBundle(getClass().getClassLoader());
        Bundle packed = data.readBundle(getClass().getClassLoader());
        Object[] args = new Object[packed.getInt("count")];
        for (int i = 0; i < args.length; i++) {
            args[i] = packed.get(String.valueOf(i));
        }
        Log.i("AdServer", target.substring(target.lastIndexOf('.') + 1) + " #" + method + " " + Arrays.deepToString(args));
        reply.writeNoException();
        if (target.endsWith(".AdResourceServer") && method == 1) {
            String path = (String) args[0];
            reply.writeInt(0);
            reply.writeValue(TextUtils.isEmpty(path) ? null : Uri.parse(path));
        } else if (target.endsWith(".AdServer")) {
            reply.writeInt(0);
            reply.writeValue(answer(method, args));
        } else {
            reply.writeInt(102002);
            reply.writeString("unknown target " + target + " #" + method);
        }
        return true;
    }

    private Object answer(int method, Object[] args) {
        switch (method) {
            case 1:
                return version;
            case 2:
                load("AdLoadCallback", (AdRequest) args[0], args[1], method);
                break;
            case 17:
                load("AdLoadCallbackV2", (AdRequest) args[0], args[1], method);
                break;
            case 10:
                load("MultiAdLoadCallback", (AdRequest) args[0], args[1], method);
                break;
            case 5:
                String adId = (String) args[2];
                if (TextUtils.isEmpty(adId)) {
                    Callbacks.send(args[7], "AdTemplateShowCallback", AdTemplateShowCallback.TRANSACTION_onAdError, 1, "empty ad id");
                } else {
                    Callbacks.send(args[7], "AdTemplateShowCallback", AdTemplateShowCallback.TRANSACTION_onDataReady,
                            "<html>" + adId + " " + args[5] + "x" + args[6] + "</html>");
                    Callbacks.send(args[7], "AdTemplateShowCallback", AdTemplateShowCallback.TRANSACTION_onAdShown);
                }
                break;
            default:
                break;
        }
        return null;
    }

    // AdLoadCallback, AdLoadCallbackV2 and MultiAdLoadCallback share their two transaction codes.
    private void load(String callbackName, AdRequest request, Object callback, int method) {
        if (request == null || TextUtils.isEmpty(request.adId)) {
            Callbacks.send(callback, callbackName, AdLoadCallback.TRANSACTION_onError, 1, "empty ad request", false);
        } else if (method == 2) {
            Callbacks.send(callback, callbackName, AdLoadCallback.TRANSACTION_onAdLoaded,
                    new AdResponse(request.requestId, request.adId), false);
        } else if (method == 17) {
            Callbacks.send(callback, callbackName, AdLoadCallback.TRANSACTION_onAdLoaded,
                    new AdResponse(request.requestId, request.adId), new AdData(request.adId, "Ad " + request.adId), false);
        } else {
            Callbacks.send(callback, callbackName, AdLoadCallback.TRANSACTION_onAdLoaded,
                    new MultiAdResponse(request.requestId, 1), new MultiAdData(new String[]{request.adId}), false);
        }
    }
}
