/*
 * One Function1 class covering three callbacks, chosen by which constructor set kind: a filter
 * over live reservation items, a step that adds match parameters to a request body, and a handler
 * for a one-key login preload result. The shared fields matchId, target and time mean something
 * different in each case, so invoke casts target and value to the types its branch expects.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.os.SystemClock;
import android.util.Log;

import com.drake.net.request.BodyRequest;
import com.dorvetor.qyty.data.LiveReservationAnchor;
import com.dorvetor.qyty.data.LiveReservationItem;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qyty.ui.login.LoginActivity;

import java.util.List;

public final class LiveReservationCallback implements Function1 {
  public final int kind;
  public final int matchId;
  public final Object target;
  public final long time;

  /**
   * kind 0: reservation filter. Items for matchId itself are excluded, and time is the reference
   * for the 300 cutoff.
   */
  public LiveReservationCallback(long time, LiveDetailActivity target, int matchId) {
    kind = 0;
    this.time = time;
    this.target = target;
    this.matchId = matchId;
  }

  public LiveReservationCallback(String sport, int matchId, long matchTime2) {
    this.kind = 1;
    this.target = sport;
    this.matchId = matchId;
    this.time = matchTime2;
  }

  /**
   * kind 2: matchId holds the preload request id and time holds the start moment passed in as
   * startedAt.
   */
  public LiveReservationCallback(int preloadRequestId, LoginActivity target, long startedAt) {
    kind = 2;
    this.matchId = preloadRequestId;
    this.target = target;
    this.time = startedAt;
  }

  @Override
  public final Object invoke(Object value ) {

    int kind = this.kind;
    Object unit = UnitValue.INSTANCE;
    long time = this.time;
    Object target = this.target;
    int matchId = this.matchId;

    switch (kind) {

      case 0: {
        // Picks reservations of other upcoming matches that involve the current anchor or live room.
        LiveDetailActivity activity = (LiveDetailActivity) target;
        LiveReservationItem item = (LiveReservationItem) value;
        int requestFlag = LiveDetailActivity.stableFlag;
        // Rejects items with no positive match id, a match time more than 300 before time, or that
        // belong to this live room or this match. For example, time 1000 rejects an item at 699
        // but keeps one at 700.
        if (item.getMatchId() <= 0
                || item.getMatchTime() < time - 300
                || item.getLiveId() == activity.liveId
                || item.getMatchId() == matchId) {
          return false;
        }
        // An item hosted by the current anchor matches directly. Otherwise any listed anchor with
        // the same uid, or with a positive live id equal to this room's, makes it match.
        if (item.getAnchorUid() == activity.anchorId) {
          return true;
        }
        List<LiveReservationAnchor> anchors = item.getAnchors();
        if (anchors == null || anchors.isEmpty()) {
          return false;
        }
        for (LiveReservationAnchor anchor : anchors) {
          if (anchor.getAnchorUid() == activity.anchorId
                  || (anchor.getLiveId() > 0 && anchor.getLiveId() == activity.liveId)) {
            return true;
          }
        }
        return false;
      }

      case 1:
        BodyRequest request = (BodyRequest) value;
        request.param("sport", (String) target);
        request.param("match_id", Integer.valueOf(matchId));
        // match_time is sent only when positive, so a zero or negative time leaves it out.
        if (time > 0) request.param("match_time", Long.valueOf(time));
        return UnitValue.INSTANCE;

      default:

            LoginActivity activity = (LoginActivity) target ;
            boolean ready = (boolean) value ;


        Log.i("LoginActivity", "auto one-key preload result requestId=" + matchId + " ready=" + ready + " current=" + activity.preloadRequestId);
        activity.logOneKey("I", "auto preload result requestId=" + matchId + " ready=" + ready + " current=" + activity.preloadRequestId);
        // Only the latest preload request is applied.
        if (matchId == activity.preloadRequestId) {
          // delayMs is the negated elapsed time, so it is never positive for a start in the past,
          // and min clamps it to 0. For example, 0 - (5000 - 4200) = -800 gives no delay before
          // onPreLoginResult runs.
          long delayMs = 0 - (SystemClock.elapsedRealtime() - time);
          long min = delayMs < 0 ? 0 : delayMs;
          activity.getBinding().rootLayout.postDelayed(() -> activity.onPreLoginResult(matchId, ready), min);
        }
        return unit;
    }
  }
}
