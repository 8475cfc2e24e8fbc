package unnamed

/** Records whether a brand's push registration reached the backend: the brand's switch in [BrandPushSwitch]. */
object PushDiagnostics {
    @JvmStatic
    fun report(brand: String, uploaded: Boolean) = BrandPushSwitch.setBrandFlag(brand, uploaded)
}
