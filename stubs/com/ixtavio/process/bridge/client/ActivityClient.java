// Replacement for the process bridge's activity client: invoke starts the activity that answers
// one of activityActions, with the target name, integer, extras and positional arguments (packed
// as ServiceClient packs them) in the Intent.
package com.ixtavio.process.bridge.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.ixtavio.process.bridge.exception.BridgeException;
import com.ixtavio.process.bridge.exception.InvocationException;

import java.util.List;

public abstract class ActivityClient {
    protected final Context context;
    protected final Bundle extras;
    protected String[] activityActions;

    protected ActivityClient(Context context, Bundle extras) {
        this.context = context;
        this.extras = extras;
    }

    protected abstract String getTargetName();

    protected void invoke(Activity activity, String target, int code, Object... args) throws InvocationException, BridgeException {
        for (String action : activityActions) {
            Intent intent = new Intent(action);
            List<ResolveInfo> found = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (!found.isEmpty()) {
                intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
                intent.putExtra("target", target).putExtra("code", code)
                        .putExtra("extras", extras).putExtra("args", ServiceClient.pack(args));
                activity.startActivity(intent);
                return;
            }
        }
        throw new BridgeException("no activity for " + getTargetName());
    }
}
