package unnamed;

import com.dorvetor.tybase.vm.BaseViewModel;

public final class MatchViewModel extends BaseViewModel {
    public long lastToastTime;
    public final LiveValue stateLiveData = new LiveValue();
    public final LiveValue eventLiveData = new LiveValue();
    public String matchKey = "";
    public long startTime = 0;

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
        getErrorMsg().emit("暂未找到对应比赛");
    }
}
