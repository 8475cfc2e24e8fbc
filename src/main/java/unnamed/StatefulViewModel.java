/*
 * View model that exposes one untyped MutableLiveData through which its state is published and
 * observed.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.dorvetor.tybase.vm.BaseViewModel;

public final class StatefulViewModel extends BaseViewModel {
    public final MutableLiveData state = new MutableLiveData();
}
