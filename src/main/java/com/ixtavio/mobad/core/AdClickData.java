/*
 * Where an ad was clicked, sent with reportClick.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the two click coordinates as final ints and sends them across processes in a Parcel.
 * writeToParcel writes x then y, and the private Parcel constructor must read them in that same
 * order, or the values swap without any error.
 */
public final class AdClickData implements Parcelable {
    public final int x;
    public final int y;

    public AdClickData(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private AdClickData(Parcel in) {
        x = in.readInt();
        y = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // AdClientsTest matches this text inside the server's logged report, for example
        // AdClickData{x=10, y=20}.
        return "AdClickData{" + "x=" + x + ", " + "y=" + y + "}";
    }

    public static final Creator<AdClickData> CREATOR = new Creator<AdClickData>() {
        @Override
        public AdClickData createFromParcel(Parcel in) {
            return new AdClickData(in);
        }

        @Override
        public AdClickData[] newArray(int size) {
            return new AdClickData[size];
        }
    };
}
