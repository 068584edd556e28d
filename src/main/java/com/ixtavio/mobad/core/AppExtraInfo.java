/*
 * Information about the calling app that goes with each server call.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps only the caller's package name. Every report, registerCallback and show call in the tests
 * passes it as the last argument, and the server logs it through toString, for example
 * AppExtraInfo{packageName=com.unity3d.player}.
 */
public final class AppExtraInfo implements Parcelable {
    public final String packageName;

    public AppExtraInfo(String packageName) {
        this.packageName = packageName;
    }

    private AppExtraInfo(Parcel in) {
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null packageName is parcelled as a null string, and readString returns it as null.
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AppExtraInfo{" + "packageName=" + packageName + "}";
    }

    public static final Creator<AppExtraInfo> CREATOR = new Creator<AppExtraInfo>() {
        @Override
        public AppExtraInfo createFromParcel(Parcel in) {
            return new AppExtraInfo(in);
        }

        @Override
        public AppExtraInfo[] newArray(int size) {
            return new AppExtraInfo[size];
        }
    };
}
