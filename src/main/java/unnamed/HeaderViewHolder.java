/*
 * View holder for a header row; it only passes the view to its base class.
 */
package unnamed;

import android.view.View;

public final class HeaderViewHolder extends androidx.recyclerview.widget.i {
    public static final int VIEW_TYPE;

    static {
        // Header view type, fixed at 0.
        VIEW_TYPE = 0;
    }

    public HeaderViewHolder(View view) {
        super(view);
    }
}
