package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.tybase.vm.BaseViewModel

/** The message centre's notices (/api/message/notices); NoticeViewModel is the same role. */
class ReservationViewModel : BaseViewModel() {
    val messages = MutableLiveData<List<ImMessageSummary>?>()
    val noticeLiveData get() = messages
    val noticeState = MutableLiveData<NoticePageResponse?>()
    val state = State()

    inner class State {
        fun set(value: List<ImMessageSummary>?) = messages.postValue(value)
    }

    /** All notices marked read: the page's rows (messages, which it observes) show them read. */
    fun setCloseQuickFunctionResult(hide: Boolean) {
        if (hide) messages.value = messages.value?.map { it.copy(unread = 0) }
    }
}
