// Stand-in for the ad SDK's banner: its view shows the position id once loaded.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StandInAd {
    private final TextView view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        view = new TextView(activity);
        view.setBackgroundColor(0xFF2C3E50);
        view.setTextColor(0xFFFFFFFF);
        view.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        load();
    }

    @Override
    void onLoaded() {
        view.setText("Banner ad " + posId);
        view.setVisibility(View.VISIBLE);
        listener.onAdReady();
        listener.onAdShow();
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onAdFailed(msg);
    }
}
