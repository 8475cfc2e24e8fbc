package unnamed

import android.widget.LinearLayout

/** Fills a match card's anchor strip; the cells are EventMatchAnchors'. */
fun populateMatchAnchors(stack: LinearLayout, avatars: List<String>, names: List<String>, total: Int, visible: Boolean) =
    EventMatchAnchors.populateMatchAnchors(stack, ArrayList(avatars), ArrayList(names), total, visible)
