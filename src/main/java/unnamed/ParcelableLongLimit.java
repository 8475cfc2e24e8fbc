/*
 * Parcelable value holding one long limit. It has an inclusive at-or-below test, value equality,
 * and a parcel form that is just that long.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableLongLimit implements ParcelableValue {
    public static final Parcelable.Creator<ParcelableLongLimit> CREATOR = new IndexedCreator(8);
    public final long limit;

    public ParcelableLongLimit(long j) {
        this.limit = j;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override // unnamed.ParcelableValue
    public final boolean isAtOrBefore(long j) {
        // Inclusive bound: with limit 100, 100 passes and 101 fails.
        return j <= this.limit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParcelableLongLimit)) {
            return false;
        }
        return this.limit == ((ParcelableLongLimit) obj).limit;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so the result agrees with equals, which compares only the
        // limit.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.limit)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes only the long, so the creator has to read back exactly one long to restore the
        // value.
        parcel.writeLong(this.limit);
    }
}
