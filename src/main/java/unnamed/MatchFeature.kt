/*
 * A feature switch whose isAvailable always answers true.
 */
package unnamed

object MatchFeature {
    fun isAvailable(): Boolean = true
}
