/*
 * Supplies the event tab's pages to a ViewPager2, creating a new fragment for a position whenever
 * the adapter asks for one.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorvetor.qyty.ui.event.BasketballMatchFragment
import com.dorvetor.qyty.ui.event.HotMatchFragment
import com.dorvetor.qyty.ui.event.MatchListFragment

/** Pages of the event tab: 0 hot, 1 football, 2 basketball. */
class EventPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 3
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HotMatchFragment()
        // Any position other than 0 or 1 gives the basketball page, and the count of 3 keeps
        // positions within 0..2.
        1 -> MatchListFragment()
        else -> BasketballMatchFragment()
    }
}
