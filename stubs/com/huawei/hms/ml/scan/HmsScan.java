// Stand-in for HMS Scan Kit (com.huawei.hms.ml.scan.HmsScan): one decoded code, as a scan result
// carries it.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {

    /** The text the code holds. */
    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /**
     * Only the text is parcelled here, while Scan Kit's HmsScan also carries the code's type and
     * corner points.
     */
    protected HmsScan(Parcel in) {
        originalValue = in.readString();
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
