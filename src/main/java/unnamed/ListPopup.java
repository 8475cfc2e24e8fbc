/*
 * Contract for a popup that shows list adapter items: callers set the adapter, background,
 * offsets, size, selection and prompt text, can query showing state, selection, width and hint
 * text, and can dismiss the popup.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    void dismiss();

    Drawable getBackground();

    int getSelectedPosition();

    CharSequence getHintText();
    int getWidth();

    boolean isShowing();

    void setAdapter(ListAdapter adapter);

    void setBackgroundDrawable(Drawable background);

    void setHorizontalOffset(int offset);

    void setSelection(int position);

    void setPromptText(CharSequence text);

    void setVerticalOffset(int verticalOffset);

    void setWidthAndHeight(int width, int height);
}
