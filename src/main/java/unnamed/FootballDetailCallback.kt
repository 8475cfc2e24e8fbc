/*
 * Routes one callback value into a football detail fragment, with the constructor's which choosing
 * the handler: 0 for a list update, 1 for parsed detail data, and any other number for loading
 * visibility.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment
import kotlinx.coroutines.launch

class FootballDetailCallback(
    private val fragment: FootballDetailBaseFragment<*, *>,
    private val which: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (which) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>?
                fragment.onListUpdated(list ?: emptyList())
            }
            1 -> {
                val footballDetailParsed = value as FootballDetailParsed?
                if (footballDetailParsed != null) {
                    fragment.localData = footballDetailParsed.localData
                    // hasLineup can only switch on: once true it stays true whatever later parsed
                    // data says.
                    fragment.hasLineup = fragment.hasLineup || footballDetailParsed.hasLineup
                    fragment.items = footballDetailParsed.extraStats
                    // Cancels any earlier load before it starts the new one, so two loads do not
                    // overlap; the job is tied to the view lifecycle.
                    fragment.loadJob?.cancel()
                    fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.footballDetailLoad(footballDetailParsed)
                    }
                }
            }
            else -> {
                val bool = value as Boolean?
                if (!fragment.isEmbedded) {
                    if (bool == true) {
                        fragment.showLoadingFore()
                    } else {
                        fragment.hideLoading()
                    }
                }
            }
        }
    }
}
