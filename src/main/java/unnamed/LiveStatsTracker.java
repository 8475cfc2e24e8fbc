/*
 * Reports analytics for a live match detail screen. It sends one view event per sport, match and
 * tab, a stay event for each accepted watch-progress update, and one-time milestone events at 10,
 * 30, 60 and 300 cumulative seconds. Each event's parameters pass through the invoker callback,
 * and the map it returns is what gets queued. buildParams derives the tab label and message id
 * from the source type and match info. onWatchProgress and reportStayMilestone share
 * totalWatchSeconds and the reached flags, so a milestone can fire only after enough progress has
 * added up.
 */
package unnamed;

import com.dorvetor.tybase.utils.MMKVUtil;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

public final class LiveStatsTracker {
    /**
     * Callback that takes a base parameter map and returns the map to send. Its result is cast to
     * Map and read for message_id.
     */
    public final LiveDetailCallback2 invoker;
    /**
     * Checked on each progress call: a value of zero or less drops the update.
     */
    public final LiveDetailLazyProvider isPlayingSupplier;
    public final MatchInfo matchInfo;
    /**
     * Keys of the form sport_matchId_tab already sent as view events. Insertion order is kept.
     */
    public final LinkedHashSet<String> reportedKeys;
    /**
     * Sum of all accepted progress increments. It is not clamped itself; negatives become 0 only
     * when it is written into params.
     */
    public int totalWatchSeconds;
    public boolean reportedStart;
    /**
     * One flag per milestone threshold; once set, that milestone is never reported again by this
     * tracker.
     */
    public boolean reached10;
    public boolean reached30;
    public boolean reached60;
    public boolean reached300;

    public LiveStatsTracker(LiveDetailCallback2 liveDetailCallback2, LiveDetailLazyProvider liveDetailLazyProvider, MatchInfo matchInfo) {
        this.invoker = liveDetailCallback2;
        this.isPlayingSupplier = liveDetailLazyProvider;
        this.matchInfo = matchInfo;
        this.reportedKeys = new LinkedHashSet<String>();
    }

    /**
     * Builds the shared parameters for an action. The tab is "match" for ordinal 1, "lineup" for
     * ordinal 4, and otherwise the enum name in lower case.
     */
    public final LinkedHashMap buildParams(LiveSourceType liveSourceType, String str) {
        String string;
        int ordinal = liveSourceType.ordinal();
        if (ordinal != 1) {
            if (ordinal == 4) {
                string = "lineup";
            } else {
                string = liveSourceType.name().toLowerCase(Locale.ROOT);
            }
        } else {
            string = "match";
        }
        // Team names pass through StringUtils.truncate with 80, and the match id and status id are
        // turned into strings.
        Map params = MapUtils.of(new ValuePair("action", str), new ValuePair("tab", string), new ValuePair("match_id", String.valueOf(this.matchInfo.matchId)), new ValuePair("sport", this.matchInfo.sport), new ValuePair("match_status_id", String.valueOf(this.matchInfo.matchStatusId)), new ValuePair("home_team", StringUtils.truncate(80, this.matchInfo.homeTeam)), new ValuePair("away_team", StringUtils.truncate(80, this.matchInfo.awayTeam)));
        // The invoker may add or change entries. message_id is read from its result and defaults
        // to an empty string.
        Map merged = (Map) this.invoker.invoke(params);
        String str2 = (String) merged.get("message_id");
        if (str2 == null) {
            str2 = "";
        }
        String str3 = this.matchInfo.sport;
        if (StringUtils.isBlank(str3)) {
            str3 = "unknown";
        }
        // message_id is rebuilt from the invoker's id, the sport ("unknown" when blank), the match
        // id and the tab. For id "m1", sport "football", match 42 and tab "match" it becomes
        // "m1_match_football_42_match", truncated at 128. position and source_position are both
        // "live_detail_" plus the tab.
        return MapUtils.mergeMaps(merged, MapUtils.of(new ValuePair("message_id", StringUtils.truncate(128, str2 + "_match_" + str3 + "_" + this.matchInfo.matchId + "_" + string)), new ValuePair("position", "live_detail_" + string), new ValuePair("source_position", "live_detail_" + string)));
    }

    public final void reportLiveDetailView(LiveSourceType liveSourceType) {
        // Untrackable sources and match ids of zero or below report nothing and add no key.
        if (!PathMotion.isTrackable(liveSourceType) || this.matchInfo.matchId <= 0) {
            return;
        }
        String str = this.matchInfo.sport;
        if (StringUtils.isBlank(str)) {
            str = "unknown";
        }
        int i = this.matchInfo.matchId;
        int ordinal = liveSourceType.ordinal();
        // Same tab mapping as buildParams, so the dedupe key uses the same label that is sent.
        String str2 = ordinal != 1 ? ordinal != 4 ? liveSourceType.name().toLowerCase(Locale.ROOT) : "lineup" : "match";
        // Each sport/match/tab combination is reported only once.
        if (this.reportedKeys.add(str + "_" + i + "_" + str2)) {
            LinkedHashMap params = buildParams(liveSourceType, "view");
            String liveId = (String) params.get("live_id");
            String matchId = (String) params.get("match_id");
            String sport = (String) params.get("sport");
            String tab = (String) params.get("tab");
            String sourcePage = (String) params.get("source_page");
            String sourcePosition = (String) params.get("source_position");
            // Six fields read back from the built params are encoded as properties for the
            // view_match_detail action, and a null lookup becomes an empty string. live_id and
            // source_page can only come from the invoker's map, since buildParams does not set
            // them itself.
            EventTracker.enqueueWithDefaults(EventTracker.INSTANCE, "live_match_detail_view", MapUtils.mergeMaps(params, EventTracker.buildActionParams("view_match_detail", EventTracker.encodeProperties(MapUtils.of(new ValuePair("live_id", liveId != null ? liveId : ""), new ValuePair("match_id", matchId != null ? matchId : ""), new ValuePair("sport", sport != null ? sport : ""), new ValuePair("tab", tab != null ? tab : ""), new ValuePair("source_page", sourcePage != null ? sourcePage : ""), new ValuePair("source_position", sourcePosition != null ? sourcePosition : ""))))), 8);
        }
    }

    public final void onWatchProgress(int i, int i2) {
        // Ignores increments of zero or less, and any update while the supplier reports zero or
        // less.
        if (i <= 0 || ((Number) this.isPlayingSupplier.invoke()).intValue() <= 0) {
            return;
        }
        // The total grows by the raw increment, while the reported "seconds" is clamped to 0..120:
        // an increment of 150 adds 150 to the total but sends seconds=120. A negative danmaku
        // count is sent as 0.
        this.totalWatchSeconds += i;
        Map params = (Map) this.invoker.invoke(MapUtils.of(new ValuePair("seconds", String.valueOf(MathUtils.clamp(i, 0, 120))), new ValuePair("total_watch_seconds", String.valueOf(this.totalWatchSeconds < 0 ? 0 : this.totalWatchSeconds)), new ValuePair("danmaku", String.valueOf(i2 < 0 ? 0 : i2))));
        EventTracker eventTracker = EventTracker.INSTANCE;
        // Records in MMKV storage that a live stream has been watched, before the stay event is
        // queued.
        MMKVUtil.INSTANCE.putBoolean("retention_has_watched_live", true);
        EventTracker.enqueueWithDefaults(eventTracker, "live_room_stay", params, 12);
        // Milestones are checked in ascending order after every accepted increment, so one large
        // jump can fire several. Going from 5 to 65 seconds reports 10, 30 and 60, in that order.
        reportStayMilestone(10);
        reportStayMilestone(30);
        reportStayMilestone(60);
        reportStayMilestone(300);
    }

    /**
     * Reports a threshold at most once, when totalWatchSeconds reaches it. Any threshold other
     * than 10, 30, 60 or 300 counts as already reached and is never reported.
     */
    public final void reportStayMilestone(int i) {
        boolean z;
        if (i == 10) {
            z = this.reached10;
        } else if (i == 30) {
            z = this.reached30;
        } else if (i == 60) {
            z = this.reached60;
        } else {
            z = i == 300 ? this.reached300 : true;
        }
        if (z || this.totalWatchSeconds < i) {
            return;
        }
        if (i == 10) {
            this.reached10 = true;
        } else if (i == 30) {
            this.reached30 = true;
        } else if (i == 60) {
            this.reached60 = true;
        } else if (i == 300) {
            this.reached300 = true;
        }
        Map params = (Map) this.invoker.invoke(MapUtils.of(new ValuePair("threshold_seconds", String.valueOf(i)), new ValuePair("total_watch_seconds", String.valueOf(this.totalWatchSeconds < 0 ? 0 : this.totalWatchSeconds))));
        EventTracker eventTracker = EventTracker.INSTANCE;
        String str = (String) params.get("message_id");
        // The milestone message id gets the threshold as a suffix: "abc" at 30 becomes
        // "abc_stay_30", and a missing id gives "_stay_30".
        EventTracker.enqueueWithDefaults(eventTracker, "live_room_stay_milestone", MapUtils.putEntry(params, new ValuePair("message_id", (str != null ? str : "") + "_stay_" + i)), 8);
    }
}
