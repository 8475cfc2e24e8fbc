package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorvetor.tybase.vm.BaseViewModel

/** Event tab: whether the World Cup entry shows, refreshed from /api/config on each resume. */
class WorldCupViewModel : BaseViewModel() {
    val sportLiveData = MutableLiveData<Any?>()
    val worldCupVisible = MutableLiveData(true)

    suspend fun fetchBackgroundData() = refreshWorldCupVisibility()
}
