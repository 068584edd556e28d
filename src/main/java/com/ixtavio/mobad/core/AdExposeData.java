/*
 * How long and how much of an ad was seen, sent with reportExpose.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Both values are stored as given, without checks. duration goes into the Parcel as a long and
 * percent as an int, in that order, and the private constructor must mirror that type for type,
 * since reading the wrong width shifts every later field.
 */
public final class AdExposeData implements Parcelable {
    public final long duration;
    public final int percent;

    public AdExposeData(long duration, int percent) {
        this.duration = duration;
        this.percent = percent;
    }

    private AdExposeData(Parcel in) {
        duration = in.readLong();
        percent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeInt(percent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Appears word for word in the server's logged report, for example
        // AdExposeData{duration=1500, percent=80}.
        return "AdExposeData{" + "duration=" + duration + ", " + "percent=" + percent + "}";
    }

    public static final Creator<AdExposeData> CREATOR = new Creator<AdExposeData>() {
        @Override
        public AdExposeData createFromParcel(Parcel in) {
            return new AdExposeData(in);
        }

        @Override
        public AdExposeData[] newArray(int size) {
            return new AdExposeData[size];
        }
    };
}
