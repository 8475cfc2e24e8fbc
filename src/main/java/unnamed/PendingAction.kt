package unnamed

/** An action kept to run later (TaskRunnable2 kind 11 runs it). */
fun interface PendingAction {
    fun invoke()
}
