package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.dorvetor.tybase.vm.BaseViewModel;

/**
 * Exposes title, content, loading and error state as separate MutableLiveData fields.
 */
public final class ChatViewModel extends BaseViewModel {

    public final MutableLiveData titleData = new MutableLiveData();
    public final MutableLiveData contentData = new MutableLiveData();
    public final MutableLiveData loadingData = new MutableLiveData();
    public final MutableLiveData errorData = new MutableLiveData();
}
