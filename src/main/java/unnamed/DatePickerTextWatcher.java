/*
 * Takes the two outcomes reported through the DateInputWatcher callbacks and forwards them. A
 * valid date, which may be null, is stored in the single-date selector and reported as a selection
 * change. An invalid entry is reported to the listener as an incomplete selection.
 */
package unnamed;

import com.google.android.material.datepicker.OnSelectionChangedListener;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class DatePickerTextWatcher extends DateInputWatcher {
    /**
     * Selector whose selectedDate field this watcher overwrites on every valid parse.
     */
    public final SingleDateSelector dateHolder;
    public final OnSelectionChangedListener datePickerListener;
    public final TextInputLayout inputLayout;

    public DatePickerTextWatcher(SingleDateSelector singleDateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, DateConstraints constraints, OnSelectionChangedListener listener, TextInputLayout textInputLayout2) {
        super(str, simpleDateFormat, textInputLayout, constraints);
        this.dateHolder = singleDateSelector;
        this.datePickerListener = listener;
        // Second input layout, kept apart from the one handed to the base constructor.
        this.inputLayout = textInputLayout2;
    }

    @Override // unnamed.DateInputWatcher
    public final void onInvalidDate() {
        this.inputLayout.getError();
        this.datePickerListener.onIncompleteSelectionChanged();
    }

    @Override // unnamed.DateInputWatcher
    public final void onValidDate(Long l) {
        SingleDateSelector singleDateSelector = this.dateHolder;
        // Both branches store the argument unchanged, so a null date clears the selection. The
        // listener then receives the selector's updated value, not the raw argument.
        if (l == null) {
            singleDateSelector.selectedDate = null;
        } else {
            singleDateSelector.selectedDate = l;
        }
        this.datePickerListener.onSelectionChanged(singleDateSelector.selectedDate);
    }
}
