/*
 * One loaded ad.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one ad's id and title across processes. Both go into the Parcel as strings, adId first,
 * and the private constructor reads them back in that order, so the two sides must change
 * together.
 */
public final class AdData implements Parcelable {
    public final String adId;
    public final String title;

    public AdData(String adId, String title) {
        this.adId = adId;
        this.title = title;
    }

    private AdData(Parcel in) {
        adId = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The request test expects this exact text, for example AdData{adId=ad-7, title=Ad ad-7}
        // for ad id ad-7.
        return "AdData{" + "adId=" + adId + ", " + "title=" + title + "}";
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
}
