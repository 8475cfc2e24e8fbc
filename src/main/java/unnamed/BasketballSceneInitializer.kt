/*
 * Builds one of three values tied to the basketball scene fragment, chosen by kind. Kind 0 gives
 * the seven day labels, kind 1 sets up the match list, and any other kind gives ten league
 * colours. Each invoke reads the fragment's binding again, so the binding must be a
 * FragmentBasketballSceneBinding when the object is called. The colour branch also needs the
 * fragment attached to a context, because it calls requireContext.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.FragmentBasketballSceneBinding
import com.dorvetor.qyty.ui.event.BasketballSceneFragment
import com.dorvetor.tybase.R

/**
 * The result type is Any? so one class can return three unrelated shapes, and callers must cast
 * the result according to the kind they passed.
 */
class BasketballSceneInitializer(
    val fragment: BasketballSceneFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 lists tvDay0 to tvDay6 in index order, so position n in the list is tvDayn.
            0 -> listOf(
                (fragment.binding as FragmentBasketballSceneBinding).tvDay0,
                (fragment.binding as FragmentBasketballSceneBinding).tvDay1,
                (fragment.binding as FragmentBasketballSceneBinding).tvDay2,
                (fragment.binding as FragmentBasketballSceneBinding).tvDay3,
                (fragment.binding as FragmentBasketballSceneBinding).tvDay4,
                (fragment.binding as FragmentBasketballSceneBinding).tvDay5,
                (fragment.binding as FragmentBasketballSceneBinding).tvDay6
            )

            // Kind 1 gives rvMatches a linear layout and applies AdapterBinder(2, fragment).
            // The setup result is returned.
            1 -> (fragment.binding as FragmentBasketballSceneBinding).rvMatches.linear()
                .setup(AdapterBinder(2, fragment))

            else -> intArrayOf(
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_0),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_1),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_2),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_3),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_4),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_5),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_6),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_7),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_8),
                ContextCompat.getColor(fragment.requireContext(), R.color.league_color_9)
            )
        }
    }
}
