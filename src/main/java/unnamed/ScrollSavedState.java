/*
 * Saved view state that holds a selected index, a scroll offset and a nested child state. These
 * are written to and read from a Parcel after the base saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ScrollSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ScrollSavedState> CREATOR = new CreatorFactory(12);
    public Parcelable childState;
    public int scrollOffset;
    public int selectedIndex;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The Parcel constructor reads these in the same order (index, offset, child), so any
        // change here must be made there too.
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.scrollOffset);
        parcel.writeParcelable(this.childState, i);
    }

    public ScrollSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.selectedIndex = parcel.readInt();
        this.scrollOffset = parcel.readInt();
        this.childState = parcel.readParcelable(classLoader);
    }

    /**
     * Here the fields stay 0 and null until the view fills them.
     */
    public ScrollSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
