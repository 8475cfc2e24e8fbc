package unnamed

import com.dorvetor.tybase.vm.BaseViewModel

/** Error handler of a screen's load (kind names the load): the message goes to the view model's errorMsg. */
class ViewModelCallback(val viewModel: BaseViewModel, val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = viewModel.errorMsg.postValue(e.message ?: "未知错误")
}
