/*
 * Handles clicks on a Material date picker, with the kind fixed at construction choosing the role.
 * Kind 0 passes a value read from the picker to each registered selection entry and then
 * dismisses. Kind 1 forwards the click to each listener in a second list on the picker and then
 * dismisses. Any other kind switches the picker between its two input modes and refreshes its
 * view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.DatePickerHelper;

import java.util.Iterator;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialDatePicker picker;

    public DatePickerClickListener(MaterialDatePicker materialDatePicker, int i) {
        this.kind = i;
        this.picker = materialDatePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Iterator it = this.picker.a.iterator();
                while (it.hasNext()) {
                    SelectionEntry selectionEntry = (SelectionEntry) it.next();
                    // The value is read again for each entry, so every entry sees the picker's
                    // state at the moment it runs.
                    Object n = this.picker.g().n();
                    // Entry kind 0 routes the value to the range-selection handler with a
                    // date-select function; any other kind routes it to the single-date handler
                    // with a callback mapper.
                    switch (selectionEntry.kind) {
                        case 0:
                            DatePickerHelper.onRangeSelectionChanged((DateSelectFunction) selectionEntry.block, n);
                            break;
                        default:
                            DatePickerHelper.onSingleDateSelected((CallbackMapper) selectionEntry.block, n);
                            break;
                    }
                }
                // Dismissal comes only after every entry has been notified.
                this.picker.dismiss();
                return;
            case 1:
                Iterator it2 = this.picker.b.iterator();
                while (it2.hasNext()) {
                    ((View.OnClickListener) it2.next()).onClick(view);
                }
                this.picker.dismiss();
                return;
            default:
                MaterialDatePicker materialDatePicker = this.picker;
                materialDatePicker.z.setEnabled(materialDatePicker.g().l());
                materialDatePicker.x.toggle();
                // Flips the mode between 1 and 0; any other prior value becomes 1.
                materialDatePicker.m = materialDatePicker.m == 1 ? 0 : 1;
                View toggleButton = materialDatePicker.x;
                // The description names the mode the toggle would switch to next: mode 1 uses the
                // to-calendar string, any other mode the to-text string.
                toggleButton.setContentDescription(materialDatePicker.m == 1 ? toggleButton.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode) : toggleButton.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode));
                materialDatePicker.j();
                return;
        }
    }
}
