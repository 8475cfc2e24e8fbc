package unnamed

import com.dorvetor.qyty.data.GeetestConfig

/** Error handler of the reset-password requests: 0 geetest config (default config), 1 the SMS code (message, then failure), others the reset (message). */
class ResetPasswordErrorHandler(val viewModel: ChatViewModel, val handle: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (handle == 0) {
            viewModel.errorData.value = GeetestConfig()
            return
        }
        viewModel.contentData.value = ErrorViewModel.pickErrorMessage("请求失败，请重试", e as? Exception ?: Exception(e))
        if (handle == 1) viewModel.titleData.value = false
    }
}
