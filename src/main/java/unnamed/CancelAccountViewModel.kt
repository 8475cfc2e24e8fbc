/*
 * Holds the LiveData the cancel-account page observes: a toast text, whether a code was sent, the
 * Geetest config and whether deletion succeeded.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorvetor.qyty.data.GeetestConfig
import com.dorvetor.tybase.vm.BaseViewModel

class CancelAccountViewModel : BaseViewModel() {
    val toastMessage = MutableLiveData<String>()
    val sendSuccess = MutableLiveData<Boolean>()
    val geetestConfig = MutableLiveData<GeetestConfig>()
    val deleteSuccess = MutableLiveData<Boolean>()
}
