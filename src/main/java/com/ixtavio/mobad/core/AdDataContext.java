/*
 * The ad that a web page belongs to, and the page's address.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a page URL with the ad id it belongs to, so both travel in one Parcel. adId is written
 * before url and read back in the same order, and either may be null because Parcel string writes
 * accept null.
 */
public final class AdDataContext implements Parcelable {
    public final String adId;
    public final String url;

    public AdDataContext(String adId, String url) {
        this.adId = adId;
        this.url = url;
    }

    private AdDataContext(Parcel in) {
        adId = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdDataContext{" + "adId=" + adId + ", " + "url=" + url + "}";
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild instances, so the
     * field must keep that name.
     */
    public static final Creator<AdDataContext> CREATOR = new Creator<AdDataContext>() {
        @Override
        public AdDataContext createFromParcel(Parcel in) {
            return new AdDataContext(in);
        }

        @Override
        public AdDataContext[] newArray(int size) {
            return new AdDataContext[size];
        }
    };
}
