/*
 * Ids a batch parse handled and ids it leaves to retry, both empty by default.
 */
package unnamed

internal data class BatchParseResult(val processedIds: Set<String> = emptySet(), val toRetry: Set<String> = emptySet())
