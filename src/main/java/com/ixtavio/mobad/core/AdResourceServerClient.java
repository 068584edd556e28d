/*
 * Wraps one remote call on the ad resource server: resolveUri sends a path string to the target
 * com.ixtavio.mobad.core.AdResourceServer with the integer 1 and returns the result as a Uri.
 */
package com.ixtavio.mobad.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ixtavio.process.bridge.client.ServiceClient;
import com.ixtavio.process.bridge.exception.BridgeException;
import com.ixtavio.process.bridge.exception.InvocationException;

public final class AdResourceServerClient extends ServiceClient {
    public AdResourceServerClient(Context context, Bundle args) {
        super(context, null, args);
        serverActions = new String[]{"com.ixtavio.ads.mobad.server"};
    }

    public final Uri resolveUri(String path) throws InvocationException, BridgeException {
        prepare();
        // A null result passes both checks below and is returned as null; a non-null value of
        // another type raises InvocationException with code 102004 and the value in its message.
        Object result = callForResult(context, "com.ixtavio.mobad.core.AdResourceServer", extras, 1, path);
        checkResult(result, Uri.class);
        if (result != null && !(result instanceof Uri)) {
            throw new InvocationException("return value is not match:".concat(String.valueOf(result)), 102004);
        }
        return (Uri) result;
    }

}
