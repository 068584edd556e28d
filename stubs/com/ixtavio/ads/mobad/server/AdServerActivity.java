// Stand-in for the separate ad-server app's show and web activities (actions
// com.ixtavio.ads.mobad.show and .web): shows what it was asked to show and sends the display
// events through the callbacks that came in the Intent.
package com.ixtavio.ads.mobad.server;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.ixtavio.mobad.core.AdDataContext;
import com.ixtavio.mobad.core.AdShowCallback;
import com.ixtavio.mobad.core.RemoteListener;
import com.ixtavio.mobad.core.WebShowCallback;
import com.ixtavio.mobad.core.WebVideoShowCallback;

import java.util.Arrays;

public class AdServerActivity extends Activity {
    private final RemoteListener.RemoteListenerStub listener = new RemoteListener.RemoteListenerStub() {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String target = getIntent().getStringExtra("target");
        int code = getIntent().getIntExtra("code", 0);
        Bundle packed = getIntent().getBundleExtra("args");
        packed.setClassLoader(getClass().getClassLoader());
        Object[] args = new Object[packed.getInt("count")];
        for (int i = 0; i < args.length; i++) {
            args[i] = packed.get(String.valueOf(i));
        }
        Log.i("AdServer", target.substring(target.lastIndexOf('.') + 1) + " #" + code + " " + Arrays.deepToString(args));
        TextView text = new TextView(this);
        setContentView(text);
        if (target.endsWith(".AdShowActivity")) {
            text.setText("Ad " + args[0]);
            show((String) args[0], (String) args[1], args[5], args[6]);
        } else {
            AdDataContext ad = (AdDataContext) args[0];
            text.setText(ad == null ? "" : ad.url);
            web(code, ad, args);
        }
        finish();
    }

    private void show(String adId, String requestId, Object showCallback, Object webCallback) {
        if (TextUtils.isEmpty(adId)) {
            Callbacks.send(showCallback, "AddShowCallback", AdShowCallback.TRANSACTION_onShowError, 1, "empty ad id");
            return;
        }
        Callbacks.send(showCallback, "AddShowCallback", AdShowCallback.TRANSACTION_onAttachListener, listener, requestId);
        Callbacks.send(showCallback, "AddShowCallback", AdShowCallback.TRANSACTION_onShowStart);
        Callbacks.send(showCallback, "AddShowCallback", AdShowCallback.TRANSACTION_onProgress, 100L);
        Callbacks.send(showCallback, "AddShowCallback", AdShowCallback.TRANSACTION_onComplete);
        Callbacks.send(showCallback, "AddShowCallback", AdShowCallback.TRANSACTION_onShowEnd);
        Callbacks.send(webCallback, "WebShowCallback", WebShowCallback.TRANSACTION_onWebAction, listener);
        Callbacks.send(webCallback, "WebShowCallback", WebShowCallback.TRANSACTION_onWebClose);
        Callbacks.send(showCallback, "AddShowCallback", AdShowCallback.TRANSACTION_onDismiss);
    }

    private void web(int code, AdDataContext ad, Object[] args) {
        if (code == 9) {
            long time = (Long) args[3];
            if (ad == null) {
                Callbacks.send(args[2], "WebVideoShowCallback", WebVideoShowCallback.TRANSACTION_onVideoError, 1, "no ad data");
                return;
            }
            Callbacks.send(args[2], "WebVideoShowCallback", WebVideoShowCallback.TRANSACTION_onVideoStart);
            Callbacks.send(args[2], "WebVideoShowCallback", WebVideoShowCallback.TRANSACTION_onVideoSeek, time);
            Callbacks.send(args[2], "WebVideoShowCallback", WebVideoShowCallback.TRANSACTION_onVideoComplete, time);
        } else if (code == 6 || code == 8) {
            Callbacks.send(args[1], "WebShowCallback", WebShowCallback.TRANSACTION_onWebAction, listener);
        } else if (code == 7) {
            Callbacks.send(args[1], "WebShowCallback", WebShowCallback.TRANSACTION_onWebClose);
        }
    }
}
