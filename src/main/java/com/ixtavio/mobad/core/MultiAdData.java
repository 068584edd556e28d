/*
 * The ads loaded for a multi-ad request.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Holds the ad ids of a multi-ad load. The constructor keeps the caller's own array rather than a
 * copy, so later writes to that array show through this final field.
 */
public final class MultiAdData implements Parcelable {
    public final String[] adIds;

    public MultiAdData(String[] adIds) {
        this.adIds = adIds;
    }

    private MultiAdData(Parcel in) {
        adIds = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(adIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the ids in brackets, for example MultiAdData{adIds=[ad-7]}, which
        // is the text the request test expects.
        return "MultiAdData{" + "adIds=" + Arrays.toString(adIds) + "}";
    }

    public static final Creator<MultiAdData> CREATOR = new Creator<MultiAdData>() {
        @Override
        public MultiAdData createFromParcel(Parcel in) {
            return new MultiAdData(in);
        }

        @Override
        public MultiAdData[] newArray(int size) {
            return new MultiAdData[size];
        }
    };
}
