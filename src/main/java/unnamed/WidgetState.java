/*
 * A mutable parcelable holder of display settings for a widget, mostly boxed values so that an
 * unset field can be told apart from zero. The no-argument constructor sets defaults, and
 * writeToParcel flattens the fields in a fixed order. CREATOR, a ParcelCreator built with 5,
 * rebuilds instances, so its read order has to match the write order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class WidgetState implements Parcelable {
    public static final Parcelable.Creator<WidgetState> CREATOR = new ParcelCreator(5);
    public int id;
    public int alpha;
    public Boolean autoVisible;
    public Integer backgroundColor;
    public Integer badgeSize;
    public Integer borderColor;
    public String contentDescription;
    public Integer fontStyle;
    public Integer fontWeight;
    public Integer horizontalOffset;
    public Integer iconRes;
    public Locale locale;
    public Integer maxCharacterCount;
    public Integer minHeight;
    public Integer minWidth;
    public Integer paddingBottom;
    public Integer paddingEnd;
    public Integer paddingStart;
    public Integer paddingTop;
    public int shapeRes;
    public CharSequence text;
    public CharSequence hint;
    public Integer textAppearanceRes;
    public Integer textColorRes;
    public Integer tintColor;
    public Integer verticalOffset;
    public Boolean visible;
    public int gravity;
    public int numberWidth;
    public int numberHeight;
    public int numberPadding;

    public final int describeContents() {
        return 0;
    }

    public WidgetState() {
        // alpha starts at 255, the three number sizes start at -2 and visible starts true. The
        // other boxed fields stay null.
        this.alpha = 255;
        this.numberWidth = -2;
        this.numberHeight = -2;
        this.numberPadding = -2;
        this.visible = true;
    }

    /**
     * Primitives go through writeInt, while boxed Integer, Boolean and Locale values go through
     * writeSerializable so that null survives the trip. CharSequences are flattened to String,
     * which drops any spans, and a null stays null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format. Reordering a write or inserting a field
        // needs a matching change wherever the parcel is read.
        parcel.writeInt(this.id);
        parcel.writeSerializable(this.iconRes);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.textColorRes);
        parcel.writeSerializable(this.borderColor);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.maxCharacterCount);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.contentDescription);
        parcel.writeInt(this.numberWidth);
        parcel.writeInt(this.numberHeight);
        parcel.writeInt(this.numberPadding);
        CharSequence charSequence = this.text;
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.hint;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.gravity);
        parcel.writeSerializable(this.minWidth);
        parcel.writeSerializable(this.minHeight);
        parcel.writeSerializable(this.paddingStart);
        parcel.writeSerializable(this.paddingEnd);
        parcel.writeSerializable(this.paddingTop);
        parcel.writeSerializable(this.paddingBottom);
        parcel.writeSerializable(this.badgeSize);
        parcel.writeSerializable(this.fontStyle);
        parcel.writeSerializable(this.textAppearanceRes);
        parcel.writeSerializable(this.fontWeight);
        parcel.writeSerializable(this.visible);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.autoVisible);
        parcel.writeSerializable(this.tintColor);
    }

    /**
     * This constructor sets none of the defaults, so the int fields, including alpha, stay 0 and
     * visible stays null.
     */
    public WidgetState(int i) {
    }
}
