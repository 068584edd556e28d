// Stand-in ad SDK's shared part: a load answers later on the main thread, and fails while the
// device has no network (there is no ad service to reach here).
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class StandInAd {
    final Context context;
    final String posId;
    final Handler main = new Handler(Looper.getMainLooper());

    StandInAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    abstract void onLoaded();

    abstract void onFailed(int code, String msg);

    void load() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        Log.i("MobAd", getClass().getSimpleName() + " load " + posId + (online ? "" : " (no network)"));
        main.post(() -> {
            if (online) {
                onLoaded();
            } else {
                onFailed(-1, "no network");
            }
        });
    }
}
