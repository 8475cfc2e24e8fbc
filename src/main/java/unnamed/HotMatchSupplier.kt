/*
 * Acts as a zero-argument callback whose result depends on the int held in fragment. Values 0 and
 * 1 read a string from the arguments bundle of index, and 2 gives the match list a linear layout
 * and a ListSetup built from index. Any other value builds an array of the ten league colors. The
 * caller must cast the returned Any to whatever its chosen branch produces.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.FragmentHotMatchBinding
import com.dorvetor.qyty.ui.event.HotMatchFragment
import com.dorvetor.tybase.R

class HotMatchSupplier(
    @JvmField val index: HotMatchFragment,
    @JvmField val fragment: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Fallback for cases 0 and 1 when the bundle or the key is missing, so those branches
        // never return null.
        val GREY = ""
        return when (fragment) {

            0 -> {
                index.arguments?.getString("league_label") ?: GREY
            }

            1 -> {
                index.arguments?.getString("search_query") ?: GREY
            }

            // Sets up the match list adapter.
            2 -> {
                (index.binding as FragmentHotMatchBinding).matchList.linear().setup(ListSetup(13, index))
            }

            // League palette colors.
            else -> {
                // requireContext throws if the fragment is not attached, so this branch has to run
                // while it is; array position n holds league_color_n.
                intArrayOf(
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_0),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_1),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_2),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_3),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_4),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_5),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_6),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_7),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_8),
                    ContextCompat.getColor(index.requireContext(), R.color.league_color_9)
                )
            }
        }
    }
}
