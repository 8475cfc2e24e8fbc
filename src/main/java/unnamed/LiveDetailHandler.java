/*
 * Three-argument callback bound to a live detail activity that checks its input and then starts a
 * background request through the activity's view model, reporting problems through the message
 * function. Variant 0 submits live feedback; any other variant books a reservation for a
 * reservation key, sending the user to the login screen first when not logged in. Each launch
 * hands the message function to a CallbackMapper and passes the success callback into the request
 * lambda, so the caller hears back only through those two functions.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import android.content.Intent;

import com.dorvetor.qyty.data.LiveFeedbackSubmitRequest;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qyty.ui.login.LoginActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.vm.BaseViewModel;

public final class LiveDetailHandler implements Function3 {
    public final LiveDetailActivity $activity;
    public final int variant;

    public LiveDetailHandler(LiveDetailActivity liveDetailActivity, int i) {
        this.variant = i;
        this.$activity = liveDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LiveDetailActivity liveDetailActivity = this.$activity;
        switch (i) {
            case 0:
                LiveFeedbackSubmitRequest liveFeedbackSubmitRequest = (LiveFeedbackSubmitRequest) obj;
                Function0 callback = (Function0) obj2;
                Function1 onMessage = (Function1) obj3;
                int stableFlag = LiveDetailActivity.stableFlag;
                // These getClass calls throw NullPointerException on a null argument, so a missing
                // request or callback fails here before any work starts.
                liveFeedbackSubmitRequest.getClass();
                callback.getClass();
                onMessage.getClass();
                BaseViewModel liveViewModel = (LiveViewModel) liveDetailActivity.getViewModel();
                liveViewModel.getClass();
                // A live id of zero or less never reaches the view model; the user gets a fixed
                // error message instead.
                if (liveFeedbackSubmitRequest.getLiveId() <= 0) {
                    onMessage.invoke("直播信息异常，请稍后再试");
                } else {
                    liveViewModel.launch(false, new CallbackMapper(9, onMessage), (scope, continuation) -> new LiveFeedbackSubmitter().submit(scope, liveFeedbackSubmitRequest, callback, continuation));
                }
                return unit;
            default:
                ReserveInfo reserveInfo = (ReserveInfo) obj;
                Function0 reserveCallback = (Function0) obj2;
                Function1 reserveOnMessage = (Function1) obj3;
                int stableFlag2 = LiveDetailActivity.stableFlag;
                reserveInfo.getClass();
                reserveCallback.getClass();
                reserveOnMessage.getClass();
                // When not logged in, the login screen is opened and the message function receives
                // a localized prompt; no reservation is attempted.
                if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
                    liveDetailActivity.startActivity(new Intent(liveDetailActivity, LoginActivity.class));
                    String string = liveDetailActivity.getString(R.string.live_end_review_reserve_login);
                    string.getClass();
                    reserveOnMessage.invoke(string);
                } else {
                    BaseViewModel viewModel = (LiveViewModel) liveDetailActivity.getViewModel();
                    String reserveKey = reserveInfo.reserveKey;
                    int reserveId = reserveInfo.reserveId;
                    long reserveTime = reserveInfo.reserveTime;
                    viewModel.getClass();
                    reserveKey.getClass();
                    // Example: a blank reserveKey or a reserveId of 0 gives the no-next-live
                    // message; only a non-blank key with a positive id launches the booking.
                    if (StringUtils.isBlank(reserveKey) || reserveId <= 0) {
                        reserveOnMessage.invoke("暂无可预约的下一场直播");
                    } else {
                        viewModel.launch(false, new CallbackMapper(8, reserveOnMessage), (scope, continuation) -> BookReservationCoroutineKt.bookReservation(scope, reserveKey, reserveId, reserveTime, reserveCallback, continuation));
                    }
                }
                return unit;
        }
    }
}
