/*
 * Invokes the remote activity target com.ixtavio.mobad.core.WebExportActivity with the caller's
 * Activity and an AdDataContext. Each method passes a distinct integer to invoke, followed by its
 * own arguments in order. Integers 1 and 9 send a Bundle, and 9 adds a WebVideoShowCallback and a
 * long. Integers 6, 7 and 8 send a WebShowCallback instead.
 */
package com.ixtavio.mobad.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.process.bridge.client.ActivityClient;
import com.ixtavio.process.bridge.exception.BridgeException;
import com.ixtavio.process.bridge.exception.InvocationException;

public final class WebExportActivityClient extends ActivityClient {
    public WebExportActivityClient(Context context, Bundle args) {
        super(context, args);
        // Sets the inherited activityActions to one action string, distinct from the one
        // AdShowActivityClient uses.
        activityActions = new String[]{"com.ixtavio.ads.mobad.web"};
    }

    public final void openWebPage(Activity activity, AdDataContext adDataContext, Bundle bundle) throws InvocationException, BridgeException {
        invoke(activity, "com.ixtavio.mobad.core.WebExportActivity", 1, adDataContext, bundle);
    }

    public final void openWebPageWithListener(Activity activity, AdDataContext adDataContext, Bundle bundle, WebVideoShowCallback videoCallback, long time) throws InvocationException, BridgeException {
        // The time value goes last, after the video callback; invoke receives the values
        // positionally, so this order must stay as written.
        invoke(activity, "com.ixtavio.mobad.core.WebExportActivity", 9, adDataContext, bundle, videoCallback, time);
    }

    public final void showWebPage(Activity activity, AdDataContext adDataContext, WebShowCallback callback) throws InvocationException, BridgeException {
        // showWebPage, closeWebPage and showWebOverlay send identical argument lists and differ
        // only in the integers 6, 7 and 8.
        invoke(activity, "com.ixtavio.mobad.core.WebExportActivity", 6, adDataContext, callback);
    }

    public final void closeWebPage(Activity activity, AdDataContext adDataContext, WebShowCallback callback) throws InvocationException, BridgeException {
        invoke(activity, "com.ixtavio.mobad.core.WebExportActivity", 7, adDataContext, callback);
    }

    public final void showWebOverlay(Activity activity, AdDataContext adDataContext, WebShowCallback callback) throws InvocationException, BridgeException {
        invoke(activity, "com.ixtavio.mobad.core.WebExportActivity", 8, adDataContext, callback);
    }

    @Override
    protected final String getTargetName() {
        return "com.ixtavio.mobad.core.WebExportActivity";
    }

}
