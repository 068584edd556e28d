/*
 * The server's answer to an ad request: the request id and the ad id it was answered for.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Echoes the request it answers and is handed to the load callbacks. Its fields are parcelled
 * requestId first, then adId, and read back in that order.
 */
public final class AdResponse implements Parcelable {
    public final String requestId;
    public final String adId;

    /**
     * The arguments run requestId then adId, the reverse of AdRequest's constructor. Both are
     * Strings, so swapping them still compiles but mislabels the fields.
     */
    public AdResponse(String requestId, String adId) {
        this.requestId = requestId;
        this.adId = adId;
    }

    private AdResponse(Parcel in) {
        requestId = in.readString();
        adId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(adId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The load tests compare this text, for example AdResponse{requestId=r1, adId=ad-7}.
        return "AdResponse{" + "requestId=" + requestId + ", " + "adId=" + adId + "}";
    }

    public static final Creator<AdResponse> CREATOR = new Creator<AdResponse>() {
        @Override
        public AdResponse createFromParcel(Parcel in) {
            return new AdResponse(in);
        }

        @Override
        public AdResponse[] newArray(int size) {
            return new AdResponse[size];
        }
    };
}
