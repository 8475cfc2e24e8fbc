/*
 * Holds four parsed JSON pieces, a lineup object, a player-stats map, a trend object and an
 * incidents array, with value-style equals, hashCode and toString over all four.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FootballDetailResult {
    public final JSONArray incidents;
    public final JSONObject lineup;
    public final Map playerStats;
    public final JSONObject trend;

    public FootballDetailResult(JSONObject lineup, Map playerStats, JSONObject trend, JSONArray incidents) {
        this.lineup = lineup;
        this.playerStats = playerStats;
        this.trend = trend;
        this.incidents = incidents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FootballDetailResult)) {
                return false;
            }
            FootballDetailResult other = (FootballDetailResult) obj;
            // lineup, trend and incidents are compared null-safely, but playerStats is
            // dereferenced directly, so a null map throws NullPointerException here and in
            // hashCode; org.json objects and arrays keep Object.equals, so separately parsed
            // identical JSON is not equal.
            if (!Intrinsics.areEqual(this.lineup, other.lineup) || !this.playerStats.equals(other.playerStats) || !Intrinsics.areEqual(this.trend, other.trend) || !Intrinsics.areEqual(this.incidents, other.incidents)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        JSONObject lineup = this.lineup;
        int hashCode = (lineup == null ? 0 : lineup.hashCode()) * 31;
        int hashCode2 = (this.playerStats.hashCode() + hashCode) * 31;
        JSONObject trend = this.trend;
        int hashCode3 = (hashCode2 + (trend == null ? 0 : trend.hashCode())) * 31;
        JSONArray incidents = this.incidents;
        // Each step multiplies by 31 and null fields count as 0; if only playerStats is set, with
        // hash h, the result is 961 × h, wrapping on int overflow.
        return hashCode3 + (incidents != null ? incidents.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ParsedDetailPayload(lineup=" + this.lineup + ", playerStats=" + this.playerStats + ", trend=" + this.trend + ", incidents=" + this.incidents + ")";
    }
}
