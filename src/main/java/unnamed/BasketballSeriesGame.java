/*
 * Holds one game of a basketball series as an immutable value: both teams, their scores,
 * per-quarter scores, status and a finished flag. equals, hashCode and toString all cover the same
 * sixteen fields, so two instances built from identical data compare equal and hash alike, which
 * lets them serve as keys in hash-based maps and sets.
 */
package unnamed;

import java.util.List;

public final class BasketballSeriesGame {
    public final int awayScore;
    public final List<Integer> awayQuarterScores;
    public final int awayTeamId;
    public final String awayTeamLogo;
    public final String awayTeamName;
    public final boolean finished;
    public final int homeScore;
    public final List<Integer> homeQuarterScores;
    public final int homeTeamId;
    public final String homeTeamLogo;
    public final String homeTeamName;
    public final String league;
    public final String matchDate;
    public final String matchId;
    public final long matchTime;
    public final int statusId;

    /**
     * The two raw List parameters are stored by reference, not copied, so a caller that later
     * changes either list also changes what equals, hashCode and toString see. No argument is
     * checked for null here.
     */
    public BasketballSeriesGame(String matchId, long matchTime, String matchDate, String league, int statusId, int homeTeamId, int awayTeamId,
            String homeTeamName, String awayTeamName, String homeTeamLogo, String awayTeamLogo, int homeScore, int awayScore,
            List homeQuarterScores, List awayQuarterScores, boolean finished) {
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.matchDate = matchDate;
        this.league = league;
        this.statusId = statusId;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.homeTeamLogo = homeTeamLogo;
        this.awayTeamLogo = awayTeamLogo;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeQuarterScores = homeQuarterScores;
        this.awayQuarterScores = awayQuarterScores;
        this.finished = finished;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BasketballSeriesGame)) {
            return false;
        }
        BasketballSeriesGame basketballSeriesGame = (BasketballSeriesGame) obj;
        // Every reference field of this instance is dereferenced directly, so a null string or
        // list here throws NullPointerException instead of returning false. The quarter-score
        // lists match only when they hold equal scores in the same order, and matchTime must match
        // exactly as a long.
        return this.matchId.equals(basketballSeriesGame.matchId) && this.matchTime == basketballSeriesGame.matchTime
                && this.matchDate.equals(basketballSeriesGame.matchDate) && this.league.equals(basketballSeriesGame.league)
                && this.statusId == basketballSeriesGame.statusId && this.homeTeamId == basketballSeriesGame.homeTeamId
                && this.awayTeamId == basketballSeriesGame.awayTeamId && this.homeTeamName.equals(basketballSeriesGame.homeTeamName)
                && this.awayTeamName.equals(basketballSeriesGame.awayTeamName)
                && this.homeTeamLogo.equals(basketballSeriesGame.homeTeamLogo)
                && this.awayTeamLogo.equals(basketballSeriesGame.awayTeamLogo)
                && this.homeScore == basketballSeriesGame.homeScore && this.awayScore == basketballSeriesGame.awayScore
                && this.homeQuarterScores.equals(basketballSeriesGame.homeQuarterScores)
                && this.awayQuarterScores.equals(basketballSeriesGame.awayQuarterScores)
                && this.finished == basketballSeriesGame.finished;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + next, starting from matchId and
        // ending with finished; e.g. matchId "a" (hash 97) and matchTime 5 give 97 * 31 + 5 =
        // 3012, which is then multiplied by 31 before matchDate's hash is added. Int overflow
        // simply wraps, and Boolean.hashCode adds 1231 for true or 1237 for false.
        return Boolean.hashCode(this.finished) + ((this.awayQuarterScores.hashCode() + ((this.homeQuarterScores.hashCode() + ((Integer.hashCode(this.awayScore) + ((Integer.hashCode(this.homeScore)
                + ((this.awayTeamLogo.hashCode() + ((this.homeTeamLogo.hashCode() + ((this.awayTeamName.hashCode() + ((this.homeTeamName.hashCode()
                + ((Integer.hashCode(this.awayTeamId) + ((Integer.hashCode(this.homeTeamId) + ((Integer.hashCode(this.statusId)
                + ((this.league.hashCode() + ((this.matchDate.hashCode()
                + ((Long.hashCode(this.matchTime) + (this.matchId.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Builds text in constructor order such as BasketballSeriesGame(matchId=...,
        // finished=true); each list prints through its own toString, so an ArrayList of quarter
        // scores shows as [25, 30, 22, 28].
        StringBuilder sb = new StringBuilder("BasketballSeriesGame(matchId=");
        sb.append(this.matchId);
        sb.append(", matchTime=");
        sb.append(this.matchTime);
        sb.append(", matchDate=");
        sb.append(this.matchDate);
        sb.append(", league=");
        sb.append(this.league);
        sb.append(", statusId=");
        sb.append(this.statusId);
        sb.append(", homeTeamId=");
        sb.append(this.homeTeamId);
        sb.append(", awayTeamId=");
        sb.append(this.awayTeamId);
        sb.append(", homeTeamName=");
        sb.append(this.homeTeamName);
        sb.append(", awayTeamName=");
        sb.append(this.awayTeamName);
        sb.append(", homeTeamLogo=");
        sb.append(this.homeTeamLogo);
        sb.append(", awayTeamLogo=");
        sb.append(this.awayTeamLogo);
        sb.append(", homeScore=");
        sb.append(this.homeScore);
        sb.append(", awayScore=");
        sb.append(this.awayScore);
        sb.append(", homeQuarterScores=");
        sb.append(this.homeQuarterScores);
        sb.append(", awayQuarterScores=");
        sb.append(this.awayQuarterScores);
        sb.append(", finished=");
        sb.append(this.finished);
        sb.append(")");
        return sb.toString();
    }
}
