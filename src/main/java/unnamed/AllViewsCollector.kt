/*
 * Yields the view itself, then every descendant when it is a ViewGroup, from inside a sequence
 * builder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * 视图遍历：先产出视图本身，若为 ViewGroup 再产出其全部子孙视图。
 */
class AllViewsCollector(private val view: View) {
    suspend fun SequenceScope<View>.collect() {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
