/*
 * Holds at most one chosen date, a Long in milliseconds, for a Material date picker, and builds
 * the text-entry view for typing it. setSelection normalizes incoming values through DateUtil
 * while select stores them as given; the stored value then feeds header and announcement strings,
 * the selected-ranges list and parcel state. createInputView styles the field, pre-fills it from
 * the current selection and attaches a text watcher that is given the listener, format and
 * constraints.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvetor.qytyxm.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class SingleDateSelector implements SelectionSource {
    /**
     * Pairs with writeToParcel, which writes the selection with writeValue so a null selection
     * stays distinct from a date.
     */
    public static final Parcelable.Creator<SingleDateSelector> CREATOR = new ParcelCreator(0);
    public Long selectedDate;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getSelectionCount() {
        // Returns a string resource id, the header title, not a count.
        return R.string.mtrl_picker_date_header_title;
    }

    @Override
    public final String getDescription(Context context) {
        Resources res = context.getResources();
        Long selection = this.selectedDate;
        // With no selection the header shows the unselected text instead of a formatted date.
        if (selection == null) {
            return res.getString(R.string.mtrl_picker_date_header_unselected);
        }
        return res.getString(R.string.mtrl_picker_date_header_selected, DateLabels.formatDate(selection.longValue(), Locale.getDefault()));
    }

    @Override
    public final String getDisplayLabel(Context context) {
        Resources res = context.getResources();
        Long selection = this.selectedDate;
        String fullSelection;
        if (selection == null) {
            fullSelection = res.getString(R.string.mtrl_picker_announce_current_selection_none);
        } else {
            fullSelection = DateLabels.formatDate(selection.longValue(), Locale.getDefault());
        }
        // Both branches fill the same announcement template, with either the none text or the
        // formatted date.
        return res.getString(R.string.mtrl_picker_announce_current_selection, fullSelection);
    }

    @Override
    public final ArrayList getSelectedItems() {
        // Always returns a new empty list; the chosen date appears only through getSelectedRanges
        // and getSelection.
        return new ArrayList();
    }

    @Override
    public final int getThemeResId(Context context) {
        // Resolves materialCalendarTheme from the context's theme and returns its data, the theme
        // resource id to use.
        return ProtoMessage2.requireThemeAttribute(R.attr.materialCalendarTheme, MaterialDatePicker.class.getCanonicalName(), context).data;
    }

    @Override
    public final boolean isSelectionComplete() {
        return selectedDate != null;
    }

    @Override
    public final void setSelection(Object obj) {
        Long selection = (Long) obj;
        // Null clears the selection; other values are normalized, unlike select, which stores its
        // argument unchanged.
        this.selectedDate = selection == null ? null : Long.valueOf(DateUtil.normalizeDate(selection.longValue()));
    }

    @Override
    public final View createInputView(LayoutInflater layoutInflater, ViewGroup viewGroup, SelectionChangeListener listener, com.google.android.material.datepicker.a constraints) {
        final View inflate = layoutInflater.inflate(R.layout.mtrl_picker_text_input_date, viewGroup, false);
        final TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.mtrl_picker_text_input_date);
        final EditText editText = textInputLayout.getEditText();
        Context context = inflate.getContext();
        TypedValue resolveAttribute = ProtoMessage2.resolveThemeAttribute(context, R.attr.colorOnSurfaceVariant);
        Integer hintColor;
        // A resolved attribute either names a color resource or holds a literal color; resourceId
        // 0 means the latter, so data is used directly.
        if (resolveAttribute != null) {
            int i = resolveAttribute.resourceId;
            if (i != 0) {
                hintColor = ContextCompat.getColor(context, i);
            } else {
                hintColor = Integer.valueOf(resolveAttribute.data);
            }
        } else {
            hintColor = null;
        }
        if (hintColor != null) {
            editText.setHintTextColor(hintColor.intValue());
        }
        // Some manufacturers' keyboards need a plain text input type for date entry
        String str = Build.MANUFACTURER;
        // The manufacturer is lowercased with Locale.ENGLISH so the match does not depend on the
        // device locale; a null value becomes empty and matches neither name.
        if ((str != null ? str.toLowerCase(Locale.ENGLISH) : "").equals("lge")
                || (str != null ? str.toLowerCase(Locale.ENGLISH) : "").equals("samsung")) {
            // 17 combines TYPE_CLASS_TEXT (1) with TYPE_TEXT_VARIATION_URI (16).
            editText.setInputType(17);
        }
        SimpleDateFormat dateFormat = DateUtil.textInputFormat();
        Resources resources = inflate.getResources();
        // One format object builds the placeholder, pre-fills the text and is handed to the
        // watcher, so the hint and the shown date share one pattern.
        String placeholderText = DateUtil.textInputHint(resources, dateFormat);
        textInputLayout.setPlaceholderText(placeholderText);
        Long l = this.selectedDate;
        if (l != null) {
            // SimpleDateFormat formats a Long as milliseconds, so the stored selection can be
            // passed directly.
            editText.setText(dateFormat.format(l));
        }
        // textInputLayout is passed twice, filling two separate parameters of the watcher.
        editText.addTextChangedListener(new DatePickerTextWatcher(this, placeholderText, dateFormat, textInputLayout, listener, constraints, textInputLayout));
        AccessibilityManager accessibilityManager = (AccessibilityManager) inflate.getContext().getSystemService("accessibility");
        // With touch exploration on, the view is returned without the extra focus listeners.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            return inflate;
        }
        SelectionSource.attachFocusListeners(editText);
        return inflate;
    }

    @Override
    public final ArrayList getSelectedRanges() {
        ArrayList arrayList = new ArrayList();
        Long l = this.selectedDate;
        if (l != null) {
            arrayList.add(l);
        }
        // Holds zero or one element, depending on whether a date is selected.
        return arrayList;
    }

    @Override
    public final Object getSelection() {
        return this.selectedDate;
    }

    @Override
    public final void select(long j) {
        // Stores the value without normalization.
        this.selectedDate = Long.valueOf(j);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.selectedDate);
    }
}
