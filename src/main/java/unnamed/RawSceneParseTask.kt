/*
 * Delegates parsing of the raw scene text to FootballSceneFragment.parseIncidents for the given
 * fragment.
 */
package unnamed

import com.dorvetor.qyty.ui.event.FootballSceneFragment

@Suppress("RemoveSingleExpressionStringTemplate")
private suspend fun rawSceneParseTask(fragment: FootballSceneFragment, raw: String) =
    FootballSceneFragment.parseIncidents(fragment, raw)
