package unnamed

/** One-key login state shared by the login screen and the auth page. */
object LoginPageHelper {
    @JvmField @Volatile var enabled = false

    @JvmStatic
    fun setOneKeyEnabled(value: Boolean) {
        enabled = value
    }

    /** Set while the one-key auth page is up (warm), cleared when it closes. */
    @JvmField @Volatile var privacyChecked = false

    @JvmStatic fun markAuthPageActive() { privacyChecked = true }

    @JvmStatic fun clearPrivacy() { privacyChecked = false }

    @JvmStatic fun isGlobalWarm() = privacyChecked
}
