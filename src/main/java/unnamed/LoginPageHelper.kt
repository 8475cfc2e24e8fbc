package unnamed

/** One-key login state shared by the login screen and the auth page. */
object LoginPageHelper {
    @JvmField @Volatile var enabled = false

    @JvmStatic
    fun setOneKeyEnabled(value: Boolean) {
        enabled = value
    }
}
