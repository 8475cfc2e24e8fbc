/*
 * A view model that holds only the reservation page, as nullable LiveData that starts out null.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorvetor.qyty.data.MyReservationPageData
import com.dorvetor.tybase.vm.BaseViewModel

class MyReservationViewModel : BaseViewModel() {
    val pageData = MutableLiveData<MyReservationPageData?>()
}
