/*
 * Methods exposed to page JavaScript through JavascriptInterface. Each posts a WorldCupWebTask to
 * the activity's UI thread, because bridge calls arrive on a background thread. A match id is
 * passed with mode 1 and a team id with mode 0.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.dorvetor.qyty.ui.WorldCupWebActivity;

public final class WorldCupJsBridge {
    public final WorldCupWebActivity activity;

    public WorldCupJsBridge(WorldCupWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void openMatch(String matchId) {
        WorldCupWebActivity activity = this.activity;
        activity.runOnUiThread(new WorldCupWebTask(activity, matchId, 1));
    }

    @JavascriptInterface
    public final void openTeam(String teamId) {
        WorldCupWebActivity activity = this.activity;
        activity.runOnUiThread(new WorldCupWebTask(activity, teamId, 0));
    }
}
