/*
 * Invokes an ad display on the remote activity target com.ixtavio.mobad.core.AdShowActivity. Each
 * call passes the caller's Activity, ad identifiers, a flag, extra info and two callback objects.
 * showAd and showAdInActivity send identical arguments and differ only in the integer, 1 or 2,
 * given to invoke.
 */
package com.ixtavio.mobad.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.process.bridge.client.ActivityClient;
import com.ixtavio.process.bridge.exception.BridgeException;
import com.ixtavio.process.bridge.exception.InvocationException;

public final class AdShowActivityClient extends ActivityClient {
    public AdShowActivityClient(Context context, Bundle args) {
        super(context, args);
        // Replaces the inherited activityActions with one action string.
        activityActions = new String[]{"com.ixtavio.ads.mobad.show"};
    }

    public final void showAd(Activity activity, String adId, String requestId, int adType, boolean flag, AppExtraInfo info, AdShowCallback showCallback, WebShowCallback webCallback) throws InvocationException, BridgeException {
        // Unlike the server clients, no prepare() call precedes invoke; the arguments are passed
        // positionally in this order.
        invoke(activity, "com.ixtavio.mobad.core.AdShowActivity", 1, adId, requestId, adType, flag, info, showCallback, webCallback);
    }

    public final void showAdInActivity(Activity activity, String adId, String requestId, int adType, boolean flag, AppExtraInfo info, AdShowCallback showCallback, WebShowCallback webCallback) throws InvocationException, BridgeException {
        invoke(activity, "com.ixtavio.mobad.core.AdShowActivity", 2, adId, requestId, adType, flag, info, showCallback, webCallback);
    }

    @Override
    protected final String getTargetName() {
        return "com.ixtavio.mobad.core.AdShowActivity";
    }

}
