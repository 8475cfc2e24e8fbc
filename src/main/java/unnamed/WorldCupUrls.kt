package unnamed

import com.dorvetor.qyty.api.HostManager

/** World Cup H5 tab pages on the primary host; "integral" (or blank) is the World Cup page itself. */
object WorldCupUrls {
    fun pageUrl(tab: String): String {
        val base = HostManager.getPrimaryHost().trimEnd('/')
        return if (tab.isBlank() || tab == "integral") "$base/api/football/worldcup/page"
        else "$base/api/football/proxy/page/main/football/110/$tab"
    }
}
