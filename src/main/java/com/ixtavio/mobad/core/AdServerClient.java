/*
 * Forwards ad operations to the remote target com.ixtavio.mobad.core.AdServer. Each public method
 * calls prepare() and then passes its arguments, in declaration order, along with a distinct
 * integer. Only getVersion uses callForResult and checks a return value; all the others use call
 * and return nothing. Request outcomes can therefore reach the caller only through the callback
 * objects passed to requestAd, requestAdV2 or requestMultiAd.
 */
package com.ixtavio.mobad.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtavio.process.bridge.client.ServiceClient;
import com.ixtavio.process.bridge.exception.BridgeException;
import com.ixtavio.process.bridge.exception.InvocationException;

public final class AdServerClient extends ServiceClient {
    public AdServerClient(Context context, Bundle args) {
        super(context, null, args);
        // Sets the inherited serverActions to one action string, the same one
        // AdResourceServerClient uses.
        serverActions = new String[]{"com.ixtavio.ads.mobad.server"};
    }

    public final int getVersion() throws InvocationException, BridgeException {
        prepare();
        // A non-null result that is not an Integer raises InvocationException with code 102004
        // before the cast unboxes it.
        Object result = callForResult(context, "com.ixtavio.mobad.core.AdServer", extras, 1);
        checkResult(result, int.class);
        if (result != null && !(result instanceof Integer)) {
            throw new InvocationException("return value is not match:".concat(String.valueOf(result)), 102004);
        }
        return (Integer) result;
    }

    /**
     * Sends the template callback together with the binder, ids and size in one call. The values
     * are passed positionally, so their order must stay as written.
     */
    public final void registerCallback(int type, IBinder binder, String adId, String requestId, AppExtraInfo info, int width, int height, AdTemplateShowCallback callback) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 5, type, binder, adId, requestId, info, width, height, callback);
    }

    /**
     * requestAd, requestAdV2 and requestMultiAd send the same AdRequest under the integers 2, 17
     * and 10. They differ only in which callback type they pass with it.
     */
    public final void requestAd(AdRequest request, AdLoadCallback callback) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 2, request, callback);
    }

    public final void requestAdV2(AdRequest request, AdLoadCallbackV2 callback) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 17, request, callback);
    }

    public final void requestMultiAd(AdRequest request, MultiAdLoadCallback callback) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 10, request, callback);
    }

    /**
     * Sends the request id string under 3; removeAd below sends the same kind of argument under 6.
     */
    public final void cancelAd(String adRequestId) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 3, adRequestId);
    }

    /**
     * The report methods all start with adId, adType and requestId and end with AppExtraInfo. They
     * differ in their integer, 11 to 16 or 18, and in the payload between those fields.
     */
    public final void reportLoadResult(String adId, int adType, String requestId, int code, int subCode, Bundle bundle, AppExtraInfo info) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 12, adId, adType, requestId, code, subCode, bundle, info);
    }

    public final void reportAdEvent(String adId, int adType, String requestId, int event, AppExtraInfo info) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 11, adId, adType, requestId, event, info);
    }

    public final void reportAdEventExtra(String adId, int adType, String requestId, int event, String extra, int value, AppExtraInfo info) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 13, adId, adType, requestId, event, extra, value, info);
    }

    public final void reportAdEventFlag(String adId, int adType, String requestId, int event, boolean flag, AppExtraInfo info) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 18, adId, adType, requestId, event, flag, info);
    }

    public final void reportClick(String adId, int adType, String requestId, AdClickData clickData, AppExtraInfo info) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 15, adId, adType, requestId, clickData, info);
    }

    public final void reportExpose(String adId, int adType, String requestId, AdExposeData exposeData, AppExtraInfo info) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 16, adId, adType, requestId, exposeData, info);
    }

    /**
     * The flag and the whole event array are each sent as single positional arguments.
     */
    public final void reportAdEventList(String adId, int adType, String requestId, boolean flag, int[] events, AppExtraInfo info) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 14, adId, adType, requestId, flag, events, info);
    }

    /**
     * putParam, removeParam and updateParam take the same key and value pair and differ only in
     * the integers 7, 8 and 9.
     */
    public final void putParam(String key, String value) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 7, key, value);
    }

    /**
     * Sends the integer 4 with no arguments besides the extras.
     */
    public final void clearAds() throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 4);
    }

    public final void removeAd(String adRequestId) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 6, adRequestId);
    }

    public final void removeParam(String key, String value) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 8, key, value);
    }

    public final void updateParam(String key, String value) throws InvocationException, BridgeException {
        prepare();
        call(context, "com.ixtavio.mobad.core.AdServer", extras, 9, key, value);
    }

}
