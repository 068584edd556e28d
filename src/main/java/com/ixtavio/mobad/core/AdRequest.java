/*
 * An ad request sent to the ad server: the ad position id and the caller's request id.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the server for the ad adId, tagged with the caller's requestId. In the tests the answer
 * echoes both, so AdRequest("ad-7", "r1") comes back as AdResponse{requestId=r1, adId=ad-7}. The
 * Parcel order is adId then requestId.
 */
public final class AdRequest implements Parcelable {
    public final String adId;
    public final String requestId;

    /**
     * An empty adId is accepted here, and the server then answers through onError instead of
     * loading an ad.
     */
    public AdRequest(String adId, String requestId) {
        this.adId = adId;
        this.requestId = requestId;
    }

    private AdRequest(Parcel in) {
        adId = in.readString();
        requestId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(requestId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdRequest{" + "adId=" + adId + ", " + "requestId=" + requestId + "}";
    }

    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in);
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };
}
