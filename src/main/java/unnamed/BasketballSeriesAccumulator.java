/*
 * Holds the running state of one series under a stage id: a time window, a conference string, two
 * maps and a list of games, with value-based equals, hashCode and toString over all seven fields.
 * The maps are LinkedHashMaps, so iterating them follows insertion order, and the containers are
 * final but mutable, so entries are added in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BasketballSeriesAccumulator {
    public final int stageId;
    /**
     * Starts at Long.MAX_VALUE so that taking the minimum with any real timestamp replaces it,
     * while nextMatchTime starts at 0.
     */
    public long firstMatchTime;
    public long nextMatchTime;
    public String conference;
    public final Map teams;
    public final Map wins;
    public final List games;

    public BasketballSeriesAccumulator(int i) {
        LinkedHashMap teams = new LinkedHashMap();
        LinkedHashMap wins = new LinkedHashMap();
        ArrayList games = new ArrayList();
        this.stageId = i;
        this.firstMatchTime = Long.MAX_VALUE;
        this.nextMatchTime = 0L;
        this.conference = "";
        this.teams = teams;
        this.wins = wins;
        this.games = games;
    }

    /**
     * Equal only when every field matches; the maps and the list compare by contents, so the
     * insertion order of map entries does not affect equality.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BasketballSeriesAccumulator)) {
            return false;
        }
        BasketballSeriesAccumulator basketballSeriesAccumulator = (BasketballSeriesAccumulator) obj;
        if (this.stageId != basketballSeriesAccumulator.stageId) {
            return false;
        }
        if (this.firstMatchTime != basketballSeriesAccumulator.firstMatchTime) {
            return false;
        }
        if (this.nextMatchTime != basketballSeriesAccumulator.nextMatchTime) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.conference, basketballSeriesAccumulator.conference)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.teams, basketballSeriesAccumulator.teams)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.wins, basketballSeriesAccumulator.wins)) {
            return false;
        }
        return ObjectUtils.areEqual(this.games, basketballSeriesAccumulator.games);
    }

    /**
     * Folds stageId, both times and conference through the AppUtils helpers with factor 31 into X,
     * then computes ((X + teams) * 31 + wins) * 31 + games. Because map and list contents feed the
     * hash, it changes as entries are added, so an instance should not sit in a hash-based
     * collection while being filled.
     */
    public final int hashCode() {
        return this.games.hashCode() + ((this.wins.hashCode() + ((this.teams.hashCode() + AppUtils.combineStringHash(AppUtils.combineLongHash(AppUtils.combineLongHash(Integer.hashCode(this.stageId) * 31, 31, this.firstMatchTime), 31, this.nextMatchTime), 31, this.conference)) * 31)) * 31);
    }

    public final String toString() {
        long j = this.firstMatchTime;
        long j2 = this.nextMatchTime;
        String str = this.conference;
        Map map = this.teams;
        Map map2 = this.wins;
        List list = this.games;
        StringBuilder sb = new StringBuilder("BasketballSeriesAccumulator(stageId=");
        sb.append(this.stageId);
        sb.append(", firstMatchTime=");
        sb.append(j);
        AppUtils.appendWithLong(sb, ", nextMatchTime=", j2, ", conference=");
        sb.append(str);
        sb.append(", teams=");
        sb.append(map);
        sb.append(", wins=");
        sb.append(map2);
        sb.append(", games=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
