/*
 * One-argument click action for the match settings screen, its kind choosing between closing the
 * screen and setting the goal alert range. Kinds other than 0 write the choice to the display
 * setting store, record a tracking event and refresh the segment buttons. The argument is ignored,
 * and Unit is returned in every case.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.dorvetor.qyty.data.MatchDisplaySettingStore;
import com.dorvetor.qyty.ui.event.MatchSettingActivity;

public final class MatchSettingClickHandler implements Function1 {
    public final int kind;
    public final MatchSettingActivity activity;

    public MatchSettingClickHandler(MatchSettingActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        MatchSettingActivity matchSettingActivity = this.activity;
        int i = this.kind;
        switch (i) {
            case 0:
                matchSettingActivity.finish();
                return unitValue;
            // Kind 1 limits goal alerts to followed matches: it stores false, tracks "follow" and
            // passes false so the buttons mirror the stored value.
            case 1:
                MatchDisplaySettingStore.INSTANCE.setGoalAlertAllMatches(false);
                TrackingEvents.track("goal_alert_range", "follow");
                matchSettingActivity.updateSegmentButtons(false);
                return unitValue;
            // Every kind other than 0 and 1 selects all matches; the store write precedes the
            // button update, so the buttons reflect the saved setting.
            default:
                MatchDisplaySettingStore.INSTANCE.setGoalAlertAllMatches(true);
                TrackingEvents.track("goal_alert_range", "all");
                matchSettingActivity.updateSegmentButtons(true);
                return unitValue;
        }
    }
}
