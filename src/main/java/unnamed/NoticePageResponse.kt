package unnamed

import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.PageData

typealias NoticePageResponse = PageData<ImMessageSummary>
