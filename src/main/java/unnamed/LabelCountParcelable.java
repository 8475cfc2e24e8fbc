package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of a label and a count.
 */
public final class LabelCountParcelable implements Parcelable {
    public static final Parcelable.Creator<LabelCountParcelable> CREATOR = new IndexedParcelCreator(10);
    public String label;
    public int count;

    public LabelCountParcelable(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public LabelCountParcelable() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeInt(this.count);
    }
}
