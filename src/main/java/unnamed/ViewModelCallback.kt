package unnamed

import com.dorvetor.tybase.vm.BaseViewModel

/**
 * Error handler of a screen's load (kind names the load): the message goes to the view model's errorMsg, and the
 * message tab's home load (1) and a discover groups page (16) also hand their screen null, which ends its refresh.
 */
class ViewModelCallback(val viewModel: BaseViewModel, val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.errorMsg.postValue(e.message ?: "未知错误")
        when (kind) {
            1 -> (viewModel as? ProfileViewModel)?.userState?.postValue(null)
            16 -> (viewModel as? GroupViewModel)?.groups?.postValue(null)
        }
    }
}
