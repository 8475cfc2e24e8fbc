/*
 * Loads the home and away team logos off the main thread, sets them as the momentum view's icons,
 * and then redraws the view.
 */
package unnamed

import android.content.Context
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qyty.ui.event.FootballSituationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FootballSituationFragment.loadTeamLogos(appContext: Context, homeLogo: String, awayLogo: String) {
    // A blank logo string gives a null icon, and no load is attempted.
    val homeBmp = if (homeLogo.isBlank()) null else withContext(Dispatchers.IO) { loadLogoBitmap(appContext, homeLogo) }
    val awayBmp = if (awayLogo.isBlank()) null else withContext(Dispatchers.IO) { loadLogoBitmap(appContext, awayLogo) }
    // Returns early if the fragment was detached while loading, before the binding is touched.
    if (!isAdded) {
        return
    }
    val momentumView = (binding as FragmentFootballDetailBinding).momentumView
    momentumView.homeIcon = homeBmp
    momentumView.awayIcon = awayBmp
    momentumView.invalidate()
}
