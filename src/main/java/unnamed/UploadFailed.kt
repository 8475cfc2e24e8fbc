package unnamed

/** The result posted for a feedback image whose upload failed. */
class UploadFailed private constructor() {
    companion object {
        @JvmField
        val instance = UploadFailed()
    }
}
