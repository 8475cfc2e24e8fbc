package unnamed

import android.view.View

/** The removed-slot marker of LongObjectMap; mark tags a list row with its model. */
object DeletedMarker {
    @JvmField
    val DELETED = Any()

    fun mark(view: View, model: Any?) {
        view.tag = model
    }
}
