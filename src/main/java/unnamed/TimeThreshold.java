/*
 * Parcelable value holding one threshold in milliseconds; isAtLeast reports whether a time has
 * reached it, inclusive of the threshold. Equality and the hash depend only on the threshold, the
 * parcel form is that single long, and CREATOR is a SharedParcelCreator built with selector 9.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeThreshold implements ParcelableValue {
    public static final Parcelable.Creator<TimeThreshold> CREATOR = new SharedParcelCreator(9);
    public final long thresholdMillis;

    public TimeThreshold(long millis) {
        this.thresholdMillis = millis;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean isAtLeast(long timeMs) {
        // Example: a threshold of 5000 accepts 5000 and rejects 4999.
        return timeMs >= this.thresholdMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeThreshold)) {
            return false;
        }
        return this.thresholdMillis == ((TimeThreshold) obj).thresholdMillis;
    }

    @Override
    public final int hashCode() {
        // Hashing the one-element array gives equal thresholds equal hashes, matching equals.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.thresholdMillis)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.thresholdMillis);
    }
}
