/*
 * A switch listener whose kind selects which setting it writes. Kinds 0 to 3 store match display
 * options and also send a tracking event. Kind 4 stores the float-on-exit option for live views.
 * The rest store basketball and football notification toggles. Each case writes isChecked straight
 * into a singleton store, so the stored value follows the switch each time it changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dorvetor.qyty.data.LiveFloatSettingStore;
import com.dorvetor.qyty.data.MatchDisplaySettingStore;
import com.dorvetor.qyty.data.NotificationSettingStore;
import com.dorvetor.qyty.ui.event.MatchSettingActivity;
import com.dorvetor.qyty.ui.mine.NotificationBasketballActivity;
import com.dorvetor.qyty.ui.mine.NotificationFootballActivity;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

   /**
    * Any value outside 0 to 12, including negatives, selects the football corner toggle in the
    * default branch.
    */
   public final int kind;

   public SettingSwitchListener(int n) {
      this.kind = n;
   }

   public final void onCheckedChanged(final CompoundButton button,
         final boolean isChecked) {

      switch (this.kind) {
         case 0:
            // Only null-checks button; the value written comes from isChecked alone.
            button.getClass();
            MatchDisplaySettingStore.INSTANCE.setShowTeamRank(isChecked);
            // Tracking sends the setting key with isChecked as the text "true" or "false"; for
            // example, turning this switch off sends ("team_rank", "false").
            TrackingEvents.track("team_rank", String.valueOf(isChecked));
            break;
         case 1:
            button.getClass();
            MatchDisplaySettingStore.INSTANCE.setShowCards(isChecked);
            TrackingEvents.track("cards", String.valueOf(isChecked));
            break;
         case 2:
            button.getClass();
            MatchDisplaySettingStore.INSTANCE.setGoalSoundEnabled(isChecked);
            TrackingEvents.track("goal_sound", String.valueOf(isChecked));
            break;
         case 3:
            button.getClass();
            MatchDisplaySettingStore.INSTANCE.setGoalAnimationEnabled(isChecked);
            TrackingEvents.track("goal_animation", String.valueOf(isChecked));
            break;
         case 4:
            button.getClass();
            // This case and all the notification cases send no tracking event, unlike kinds 0 to
            // 3.
            LiveFloatSettingStore.INSTANCE.setEnableFloatOnExit(isChecked);
            break;
         case 5:
            // Kinds 5 to 7 cover the basketball start, end and timeout notifications.
            button.getClass();
            NotificationSettingStore.INSTANCE.setBasketballStartEnabled(isChecked);
            break;
         case 6:
            button.getClass();
            NotificationSettingStore.INSTANCE.setBasketballEndEnabled(isChecked);
            break;
         case 7:
            button.getClass();
            NotificationSettingStore.INSTANCE.setBasketballTimeoutEnabled(isChecked);
            break;
         case 8:
            // Kinds 8 to 12 and the default cover the football start, end, goal, red card, yellow
            // card and corner notifications.
            button.getClass();
            NotificationSettingStore.INSTANCE.setFootballStartEnabled(isChecked);
            break;
         case 9:
            button.getClass();
            NotificationSettingStore.INSTANCE.setFootballEndEnabled(isChecked);
            break;
         case 10:
            button.getClass();
            NotificationSettingStore.INSTANCE.setFootballGoalEnabled(isChecked);
            break;
         case 11:
            button.getClass();
            NotificationSettingStore.INSTANCE.setFootballRedEnabled(isChecked);
            break;
         case 12:
            button.getClass();
            NotificationSettingStore.INSTANCE.setFootballYellowEnabled(isChecked);
            break;
         default:
            button.getClass();
            NotificationSettingStore.INSTANCE.setFootballCornerEnabled(isChecked);
            break;
      }
   }

}
