package unnamed

/** A failed my-groups page load: groupList gets null, so the list shows its error state. */
class GroupsErrorHandler(private val viewModel: ProfileViewModel, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = viewModel.groupList.postValue(null)
}
