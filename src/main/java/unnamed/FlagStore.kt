package unnamed

/** Written from its one caller (LiveViewModel.saveFlag, which nothing calls): keeps the last flag. */
object FlagStore {
    @Volatile var enabled = false
    fun save(enabled: Boolean) {
        this.enabled = enabled
    }
}
