package unnamed

/** Error handler of the login view model's loads: 0 config (form falls back to SMS login), else IM token. */
class LoginViewModelCallback(val viewModel: ErrorViewModel, val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (kind == 0) {
            viewModel.refreshState.value = null
            viewModel.pageState.value = false
        } else {
            viewModel.emptyState.value = null
        }
    }
}
