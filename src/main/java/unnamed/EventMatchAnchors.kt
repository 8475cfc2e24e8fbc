/*
 * Builds a horizontal strip of anchor cells inside a LinearLayout for a match card. It trims the
 * URL and name lists, drops blank entries, and makes one cell per entry of the longer list. When
 * both lists are empty but teamStrLen is positive, it makes a single placeholder cell instead.
 * Each cell stacks an avatar over a name label, and a boolean resource decides whether the label
 * is added. The container is cleared on every call, so binding it again never stacks old cells.
 */
package unnamed

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible

/**
 * Anchor rows attached to a live event match card.
 */
object EventMatchAnchors {

    /**
     * Renders one cell per anchor (avatar and optional name) in [container], or hides it
     * when there is nothing to show.
     */
    @JvmStatic
    fun populateMatchAnchors(
        container: LinearLayout,
        anchorImages: ArrayList<String>,
        anchorNames: ArrayList<String>,
        teamStrLen: Int,
        hasAnchors: Boolean
    ) {
        with(container) {
            // Views are cleared before the hasAnchors check, so a reused container never keeps
            // earlier cells, even when it ends up hidden.
            removeAllViews()
            if (!hasAnchors) {
                gone()
                return
            }
            visible()
            gravity            = Gravity.CENTER
            orientation        = LinearLayout.HORIZONTAL
        }
        // Blank entries are removed, not kept as gaps, so URLs and names pair by filtered
        // position: images ["a", " ", "b"] become ["a", "b"], and "b" pairs with the second
        // remaining name.
        val displayUrls = anchorImages.mapNotNull {
            it.trim().takeIf(String::isNotEmpty)
        }
        val displayNames = anchorNames.mapNotNull {
            it.trim().takeIf(String::isNotEmpty)
        }
        val showAnchorName = container.resources.getBoolean(R.bool.event_match_anchor_name_visible)
        // Count is the longer list: 2 URLs and 3 names give 3 cells. Both empty with teamStrLen 5
        // gives 1 cell; both empty with teamStrLen 0 gives 0, and the container is hidden.
        val visibleCount = maxOf(displayUrls.size, displayNames.size)
            .takeIf { it > 0 }
            ?: if (teamStrLen > 0) 1 else 0
        if (visibleCount <= 0) {
            container.gone()
            return
        }
        // Dp values become pixels by truncation: at density 3.0 the avatar is 60px, and a cell is
        // 126px with names or 72px without.
        val density = container.resources.displayMetrics.density
        val imgSize = (20 * density).toInt()
        val cellWidth = ((if (showAnchorName) 42 else 24) * density).toInt()
        val cellSpacing = ((if (showAnchorName) 2 else 4) * density).toInt()
        val textColor = ContextCompat.getColor(
            container.context,
            com.dorvetor.tybase.R.color.match_text_secondary
        )
        repeat(visibleCount) { index ->
            val cell = LinearLayout(container.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    cellWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // Only the second and later cells get a start margin, so the strip has no
                    // leading gap.
                    if (index > 0) marginStart = cellSpacing
                }
            }
            val imageView = ImageView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(imgSize, imgSize)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // When names outnumber URLs, the extra cells have no URL and show the logo resource.
            val rawAnchorUrl = displayUrls.getOrNull(index).orEmpty()
            if (rawAnchorUrl.isBlank()) {
                imageView.setImageResource(R.mipmap.ic_logo)
            } else {
                imageView.loadImg(UrlUtils.fullUrl(rawAnchorUrl), R.mipmap.ic_logo, true, true)
            }

            val nameView = TextView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER
                includeFontPadding = false
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                // A missing or blank name shows a fixed placeholder label; the view is built for
                // every cell but attached only when names are shown.
                text = displayNames.getOrNull(index).orEmpty().ifBlank { "主播" }
                textSize = 8.5f
                setTextColor(textColor)
            }
            cell.addView(imageView)
            if (showAnchorName) {
                cell.addView(nameView)
            }

            container.addView(cell)
        }
    }
}
