package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.tybase.vm.BaseViewModel

/** The message centre's notices (/api/message/notices); NoticeViewModel is the same role. */
class ReservationViewModel : BaseViewModel() {
    val messages = MutableLiveData<List<ImMessageSummary>?>()
    val noticeLiveData get() = messages
    val noticeState = MutableLiveData<NoticePageResponse?>()
    val closeQuickFunction = MutableLiveData<Boolean>()
    val state = State()

    inner class State {
        fun set(value: List<ImMessageSummary>?) = messages.postValue(value)
    }

    fun setCloseQuickFunctionResult(hide: Boolean) {
        closeQuickFunction.value = hide
    }
}
