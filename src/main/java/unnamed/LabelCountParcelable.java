/*
 * Carries a label and a count across Android Parcels: writeToParcel writes the string and then the
 * int, and CREATOR reads them back in that same order to build a new instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabelCountParcelable implements Parcelable {
    /**
     * Android needs this public static CREATOR field to rebuild instances, and newArray gives
     * typed arrays of the requested size.
     */
    public static final Parcelable.Creator<LabelCountParcelable> CREATOR = new Parcelable.Creator<LabelCountParcelable>() {
        @Override
        public LabelCountParcelable createFromParcel(Parcel source) {
            // Read in the order writeToParcel wrote: label, then count.
            return new LabelCountParcelable(source.readString(), source.readInt());
        }

        @Override
        public LabelCountParcelable[] newArray(int size) {
            return new LabelCountParcelable[size];
        }
    };
    public String label;
    public int count;

    public LabelCountParcelable(String label, int count) {
        this.label = label;
        this.count = count;
    }

    /**
     * The no-arg constructor leaves label null and count at zero.
     */
    public LabelCountParcelable() {
    }

    @Override
    public final int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A new field must be added at the same position here and in createFromParcel, or every
        // value after it is misread.
        dest.writeString(this.label);
        dest.writeInt(this.count);
    }
}
