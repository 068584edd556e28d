// Stand-in for the ad SDK's native ad: a load brings one ad whose texts name the position id and
// whose image and logo are the app's shipped placeholder drawables.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd extends StandInAd {
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    private INativeAdFile drawable(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return () -> "drawable://" + id;
    }

    @Override
    void onLoaded() {
        INativeAdFile image = drawable("ad_placeholder_image");
        INativeAdFile logo = drawable("ad_placeholder_logo");
        listener.onAdSuccess(Collections.singletonList(new INativeAdvanceData() {
            public boolean isAdValid() { return true; }
            public List<INativeAdFile> getImgFiles() { return Collections.singletonList(image); }
            public INativeAdFile getLogoFile() { return logo; }
            public String getTitle() { return "Native ad " + posId; }
            public String getDesc() { return "Placeholder ad for " + posId; }
            public String getClickBnText() { return "Open"; }
            public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
                Log.i("MobAd", "native ad bound with " + clickViews.size() + " click views");
            }
        }));
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }
}
