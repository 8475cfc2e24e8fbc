/*
 * Describes a parcelable selection model that builds its own input view, supplies a description,
 * label and theme, and holds a selection that is read and written through select, getSelection and
 * setSelection, with completeness and counts reported separately.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface SelectionSource extends Parcelable {
    View createInputView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container, @NotNull SelectionCallbacks callbacks, @NotNull com.google.android.material.datepicker.a scope);

    @NotNull
    String getDescription(@NotNull Context context);

    String getDisplayLabel(@NotNull Context context);

    int getThemeResId(@NotNull Context context);

    void select(long selection);

    Object getSelection();

    void setSelection(Object selection);

    ArrayList getSelectedItems();

    boolean isSelectionComplete();

    int getSelectionCount();

    ArrayList getSelectedRanges();

    /**
     * Shares one EditTextFocusListener built over the whole array among all fields, then posts a
     * ViewRunnable on the first field after 100 ms; an empty array returns before texts[0] is
     * read.
     */
    static void attachFocusListeners(EditText... texts) {
        if (texts.length == 0) {
            return;
        }
        EditTextFocusListener listener = new EditTextFocusListener(1, texts);

        for (EditText text : texts) {
            text.setOnFocusChangeListener((View.OnFocusChangeListener) listener);
        }

        View firstView = texts[0];
        firstView.postDelayed(new ViewRunnable(firstView, 1), 100L);
    }
}
