package unnamed

/** A callback run once its deferred moment comes (TaskRunnable2 kind 13). */
fun interface DeferredCallback {
    fun onDeferred()
}
