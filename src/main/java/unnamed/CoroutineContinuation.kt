/*
 * Short name for a Kotlin continuation whose result type is unchecked.
 */
package unnamed

typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>
