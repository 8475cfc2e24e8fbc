package unnamed

import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.AppConfig

/** The API calls that AppConfigRepository makes through `ApiFactory.api`. */
object ApiFactory {
    val api: ApiFactory get() = this

    suspend fun getAppConfig(): AppConfig = fetchAppConfig(HostManager.currentHost + "/api/config", null, null)!!
}
