/*
 * The server's answer to a multi-ad request.
 */
package com.ixtavio.mobad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answers a multi-ad request with its requestId and a count, parcelled as a string then an int.
 * count is set independently of MultiAdData here, though in the tests request r3 gives count=1
 * alongside one id.
 */
public final class MultiAdResponse implements Parcelable {
    public final String requestId;
    public final int count;

    public MultiAdResponse(String requestId, int count) {
        this.requestId = requestId;
        this.count = count;
    }

    private MultiAdResponse(Parcel in) {
        requestId = in.readString();
        // readInt must come after readString to match the order writeToParcel uses.
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The request test compares this text word for word, for example
        // MultiAdResponse{requestId=r3, count=1}.
        return "MultiAdResponse{" + "requestId=" + requestId + ", " + "count=" + count + "}";
    }

    public static final Creator<MultiAdResponse> CREATOR = new Creator<MultiAdResponse>() {
        @Override
        public MultiAdResponse createFromParcel(Parcel in) {
            return new MultiAdResponse(in);
        }

        @Override
        public MultiAdResponse[] newArray(int size) {
            return new MultiAdResponse[size];
        }
    };
}
