package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The views of one category tab in the live header: its container, optional icon and label, and the category it selects. */
data class CategoryTabViews(val container: View, val icon: ImageView?, val label: TextView, val tab: Int)
