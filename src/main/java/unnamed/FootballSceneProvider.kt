/*
 * Supplies lazily built values for FootballSceneFragment, chosen by the type given at
 * construction. Type 0 returns the seven day tab text views, type 1 configures the match list, and
 * any other type returns ten resolved league colours. The branches cast the fragment's binding and
 * call requireContext, which throws when the fragment is not attached, so invoke must run only
 * while the view and context exist.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.databinding.FragmentFootballSceneBinding
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.tybase.R

// Lazy values of FootballSceneFragment, selected by type: day tabs, match list adapter and league colours
class FootballSceneProvider(private val viewModel: FootballSceneFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Position i holds dayiText, from day0Text at 0 to day6Text at 6, so the list
                // index equals the day offset.
                return listOf(
                        (viewModel.binding as FragmentFootballSceneBinding).day0Text,
                        (viewModel.binding as FragmentFootballSceneBinding).day1Text,
                        (viewModel.binding as FragmentFootballSceneBinding).day2Text,
                        (viewModel.binding as FragmentFootballSceneBinding).day3Text,
                        (viewModel.binding as FragmentFootballSceneBinding).day4Text,
                        (viewModel.binding as FragmentFootballSceneBinding).day5Text,
                        (viewModel.binding as FragmentFootballSceneBinding).day6Text
                )
            }

            1 -> {
                // The value returned is whatever setup returns for the RecyclerView, which is
                // given a linear layout first.
                return (viewModel.binding as FragmentFootballSceneBinding).matchList.linear()
                    .setup {
                        addType<MatchItem>(com.dorvetor.qytyxm.R.layout.item_football_match)
                        // Every row bind builds a new FootballSceneHandler of type 4 and passes it
                        // the view holder.
                        onBind { FootballSceneHandler(viewModel, 4)(this) }
                    }
            }

            else -> {
                // Colours are resolved once, with index 0 to 9 matching league_color_0 to
                // league_color_9. Any index outside 0..9 throws ArrayIndexOutOfBoundsException.
                return intArrayOf(
                    ContextCompat.getColor(
                        viewModel.requireContext(),
                        R.color.league_color_0
                    ), ContextCompat.getColor(viewModel.requireContext(), R.color.league_color_1), ContextCompat.getColor(
                        viewModel.requireContext(),
                        R.color.league_color_2
                    ), ContextCompat.getColor(viewModel.requireContext(), R.color.league_color_3), ContextCompat.getColor(
                        viewModel.requireContext(),
                        R.color.league_color_4
                    ), ContextCompat.getColor(viewModel.requireContext(), R.color.league_color_5), ContextCompat.getColor(
                        viewModel.requireContext(),
                        R.color.league_color_6
                    ), ContextCompat.getColor(viewModel.requireContext(), R.color.league_color_7), ContextCompat.getColor(
                        viewModel.requireContext(),
                        R.color.league_color_8
                    ), ContextCompat.getColor(viewModel.requireContext(), R.color.league_color_9)
                )
            }
        }
    }
}
