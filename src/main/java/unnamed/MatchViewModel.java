package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.dorvetor.tybase.vm.BaseViewModel;

public final class MatchViewModel extends BaseViewModel {
    public long lastToastTime;
    public final MutableLiveData stateLiveData = new MutableLiveData();
    public final MutableLiveData eventLiveData = new MutableLiveData();
    public String matchKey = "";
    public long startTime = 0;

    /** Forgets the last reported match, so the next report is looked up again. */
    public final void clearMatch() {
        matchKey = "";
        startTime = 0;
    }

    /**
     * lastToastTime starts at 0, so the first call always shows the message.
     */
    public final void showMatchNotFound() {
        long currentTimeMillis = System.currentTimeMillis();
        // Show the message at most once every 1.5 seconds
        if (currentTimeMillis - this.lastToastTime < 1500) {
            return;
        }
        this.lastToastTime = currentTimeMillis;
        getErrorMsg().postValue("暂未找到对应比赛");
    }
}
