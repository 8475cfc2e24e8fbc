package unnamed

import androidx.lifecycle.MutableLiveData

/** Anchor switches asked for by an embedded match screen: (current anchor uid, new anchor uid). */
object AnchorBus {
    val switches = MutableLiveData<Pair<Int, Int>>()
    fun switchTo(from: Int, to: Int) = switches.postValue(from to to)
}
