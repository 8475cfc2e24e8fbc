/*
 * Rebuilds one of three parcelable types from a Parcel, chosen by kind: 0 builds a cs1, 1 a kt1,
 * and any other value an mt1. newArray makes an array of the matching type. Fields are read in a
 * fixed order that has to match the writer exactly, or every later value shifts.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                cs1 selectedItem = new cs1();
                // readValue returns null for a written null, so a missing value stays null in the
                // Long field.
                selectedItem.a = (Long) parcel.readValue(Long.class.getClassLoader());
                return selectedItem;
            case 1:
                kt1 item = new kt1();
                item.a = parcel.readInt();
                item.b = parcel.readInt();
                // Booleans travel as ints, and only 1 means true.
                item.d = parcel.readInt() == 1;
                int readInt = parcel.readInt();
                // A count of 0 or less leaves the array null. readIntArray needs a preallocated
                // array of exactly the written length.
                if (readInt > 0) {
                    item.c = new int[readInt];
                    parcel.readIntArray(item.c);
                }
                return item;
            default:
                mt1 state = new mt1();
                state.a = parcel.readInt();
                state.b = parcel.readInt();
                state.c = parcel.readInt();
                // The stored length decides whether the array is read. A negative value is kept in
                // c but treated as empty.
                int i = state.c;
                if (i > 0) {
                    state.d = new int[i];
                    parcel.readIntArray(state.d);
                }
                state.e = parcel.readInt();
                int i2 = state.e;
                if (i2 > 0) {
                    state.f = new int[i2];
                    parcel.readIntArray(state.f);
                }
                state.h = parcel.readInt() == 1;
                state.i = parcel.readInt() == 1;
                state.j = parcel.readInt() == 1;
                // The list comes last, and its items are loaded with kt1's class loader.
                state.g = parcel.readArrayList(kt1.class.getClassLoader());
                return state;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new cs1[i];
            case 1:
                return new kt1[i];
            default:
                return new mt1[i];
        }
    }
}
