/*
 * Starts NbaTeamProfileStore's preload with this application as context.
 */
package unnamed

import com.dorvetor.qyty.TyApplication
import com.dorvetor.qyty.data.NbaTeamProfileStore

internal fun TyApplication.preloadNbaTeamProfiles() {
    NbaTeamProfileStore.preload(this)
}
