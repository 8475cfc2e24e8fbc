/*
 * Handles a failed request for one of two view models, chosen by branch, using the request id
 * captured at construction. Branch 0 clears a LiveDetailViewModel2's active id if it still matches
 * and posts a null result. Any other branch clears a SportsNicknameViewModel's profile data. It
 * then posts a load state that records whether the failure means the anchor is missing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.drake.net.exception.ResponseException;
import com.dorvetor.qyty.data.AnchorProfileLoadState;
import com.dorvetor.tybase.vm.BaseViewModel;

import java.util.LinkedHashMap;

public final class ModelActionHandler implements Function1 {
    public final int branch;
    public final BaseViewModel model;
    public final long requestId;

    public ModelActionHandler(BaseViewModel baseViewModel, long j, int i) {
        this.branch = i;
        this.model = baseViewModel;
        this.requestId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        BaseViewModel baseViewModel = this.model;
        switch (branch) {
            case 0:
                LiveDetailViewModel2 liveDetailViewModel2 = (LiveDetailViewModel2) baseViewModel;
                ((Exception) obj).getClass();
                long j = this.requestId;
                // The active id is cleared only if no newer request has replaced it. Example: with
                // active id 7, a failure of request 5 leaves 7 in place.
                if (liveDetailViewModel2.activeRequestId == j) {
                    liveDetailViewModel2.activeRequestId = 0L;
                }
                liveDetailViewModel2.resultLiveData.postValue(null);
                return unitValue;
            default:
                SportsNicknameViewModel sportsNicknameViewModel = (SportsNicknameViewModel) baseViewModel;
                Exception exception = (Exception) obj;
                LinkedHashMap starCache = SportsNicknameViewModel.starCache;
                exception.getClass();
                // postValue may be called from a background thread; observers receive the value on
                // the main thread.
                sportsNicknameViewModel.anchorProfileData.postValue(null);
                // The third flag is true only for a ResponseException whose tag or message passes
                // the Intrinsics.areEqual check against a fixed string. Any other exception gives false.
                sportsNicknameViewModel.anchorProfileState.postValue(new AnchorProfileLoadState(this.requestId, false, exception instanceof ResponseException ? Intrinsics.areEqual(((ResponseException) exception).getTag(), "anchor_unavailable") || Intrinsics.areEqual(exception.getMessage(), "主播不存在") : false, true, 2, null));
                return unitValue;
        }
    }
}
