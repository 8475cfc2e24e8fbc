package unnamed

/** A failed notice page load: groupInfo gets null, so the notice list shows its error state. */
class NoticeLoadCallback(private val viewModel: ProfileViewModel, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = viewModel.groupInfo.postValue(null)
}
