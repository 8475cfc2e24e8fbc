package unnamed

import com.dorvetor.qytyxm.R

/** The row layout of a group. */
class GroupInterfaceLayoutProvider : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_discover_group
}
