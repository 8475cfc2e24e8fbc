package unnamed

import com.dorvetor.qytyxm.R

/** The row layout of a notice summary. */
class SummaryInterfaceLayoutProvider : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_message_notice_card
}
