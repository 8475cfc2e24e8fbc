/*
 * Decides whether World Cup content should be hidden from the UI at the current moment. apply
 * copies a trimmed, lower-cased mode string from AppConfig into a shared volatile field. Every
 * shouldHide overload first asks shouldHideWorldCupNow, which maps that mode straight to hide or
 * show, or otherwise falls back to a Beijing-time hour window. Only when the answer is hide does
 * an overload consult WorldCupMatchFilter, passing the item's sport, competition id, names or free
 * text. Until apply runs, the initial "auto" mode is used, so the hour window decides.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.model.AppConfig;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.MiscUtils;
import unnamed.StringUtils;

public final class WorldCupVisibilityStore {
    public static final WorldCupVisibilityStore INSTANCE = new WorldCupVisibilityStore();
    /**
     * apply writes this and shouldHideWorldCupNow reads it, possibly on different threads. Being
     * volatile, a new mode is seen by later reads without locking.
     */
    private static volatile String visibilityMode = "auto";
    /**
     * Hours are read in this fixed zone rather than the device default, so the window is the same
     * on every device.
     */
    private static final TimeZone beijingTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private static final int DEFAULT_HIDE_START_HOUR = 8;
    private static final int DEFAULT_HIDE_END_HOUR = 21;

    private WorldCupVisibilityStore() {
    }

    /**
     * Trims the configured mode and passes it through MiscUtils.toLowerCaseWith with Locale.ROOT
     * before storing it. A blank or whitespace-only value becomes "auto", which leaves the
     * decision to the time window.
     */
    public final void apply(AppConfig appConfig) {
        String mode = StringUtils.trim(appConfig.getWorldCupVisibilityMode()).toString();
        Locale locale = java.util.Locale.ROOT;
        String normalized = MiscUtils.toLowerCaseWith(locale, mode, locale);
        if (StringUtils.isBlank(normalized)) {
            normalized = "auto";
        }
        visibilityMode = normalized;
    }

    /**
     * Because of the && short-circuit, the filter is never called while content is being shown.
     */
    public final boolean shouldHide(String sport, int competitionId, String leagueName) {
        return shouldHideWorldCupNow() && WorldCupMatchFilter.INSTANCE.isWorldCup(sport, competitionId, leagueName);
    }

    /**
     * Hidden when either check flags the item: the structured check on sport, id and competition
     * name, or the text scan over competition name, live title and both team names.
     */
    public final boolean shouldHide(LiveReservationItem item) {
        if (!shouldHideWorldCupNow()) {
            return false;
        }
        WorldCupMatchFilter worldCupMatchFilter = WorldCupMatchFilter.INSTANCE;
        return worldCupMatchFilter.isWorldCup(item.getSport(), item.getCompetitionId(), item.getCompetitionName()) || worldCupMatchFilter.hasWorldCupText(item.getCompetitionName(), item.getLiveTitle(), item.getHomeTeamName(), item.getAwayTeamName());
    }

    public final boolean shouldHide(MatchItem item) {
        if (!shouldHideWorldCupNow()) {
            return false;
        }
        WorldCupMatchFilter worldCupMatchFilter = WorldCupMatchFilter.INSTANCE;
        return worldCupMatchFilter.isWorldCup(item.getSport(), item.getCompetitionId(), item.getLeague()) || worldCupMatchFilter.hasWorldCupText(item.getLeague(), item.getRound(), item.getHomeTeam(), item.getAwayTeam());
    }

    /**
     * A tab only offers its label, so only the text scan applies.
     */
    public final boolean shouldHide(LeagueTab tab) {
        if (!shouldHideWorldCupNow()) {
            return false;
        }
        return WorldCupMatchFilter.INSTANCE.hasWorldCupText(tab.getLabel());
    }

    public final boolean shouldHide(LiveClassItem liveClass) {
        if (!shouldHideWorldCupNow()) {
            return false;
        }
        return WorldCupMatchFilter.INSTANCE.hasWorldCupText(liveClass.getName(), liveClass.getDesc());
    }

    /**
     * Leaves the whole decision to the filter's MatchSport overload.
     */
    public final boolean shouldHide(MatchSport matchSport, MatchItem item) {
        if (!shouldHideWorldCupNow()) {
            return false;
        }
        return WorldCupMatchFilter.INSTANCE.isWorldCup(matchSport, item);
    }

    /**
     * isWorldCup gets a single competition name chosen by fallback: competitionName, else
     * competitionShortName when blank, else className. For example, a blank name with short name
     * "X" passes "X". The id is fixed at 0 here. The text scan still sees all three originals plus
     * title, subtitle and team names.
     */
    public final boolean shouldHide(LiveBannerItem item) {
        if (!shouldHideWorldCupNow()) {
            return false;
        }
        String competitionName = item.getCompetitionName();
        if (StringUtils.isBlank(competitionName)) {
            competitionName = item.getCompetitionShortName();
        }
        if (StringUtils.isBlank(competitionName)) {
            competitionName = item.getClassName();
        }
        WorldCupMatchFilter worldCupMatchFilter = WorldCupMatchFilter.INSTANCE;
        return worldCupMatchFilter.isWorldCup(item.getSport(), 0, competitionName) || worldCupMatchFilter.hasWorldCupText(item.getCompetitionName(), item.getCompetitionShortName(), item.getClassName(), item.getTitle(), item.getSubtitle(), item.getHomeTeamName(), item.getAwayTeamName());
    }

    /**
     * Same fallback as the banner overload: competitionName, then leagueName, then className, with
     * id 0. The text scan here also includes tags and notice.
     */
    public final boolean shouldHide(LiveItem item) {
        if (!shouldHideWorldCupNow()) {
            return false;
        }
        String competitionName = item.getCompetitionName();
        if (StringUtils.isBlank(competitionName)) {
            competitionName = item.getLeagueName();
        }
        if (StringUtils.isBlank(competitionName)) {
            competitionName = item.getClassName();
        }
        WorldCupMatchFilter worldCupMatchFilter = WorldCupMatchFilter.INSTANCE;
        return worldCupMatchFilter.isWorldCup(item.getSport(), 0, competitionName) || worldCupMatchFilter.hasWorldCupText(item.getCompetitionName(), item.getLeagueName(), item.getClassName(), item.getTitle(), item.getTags(), item.getNotice(), item.getHomeTeamName(), item.getAwayTeamName());
    }

    // Explicit modes override the time window; any other value (e.g. "auto") falls back to it.
    public final boolean shouldHideWorldCupNow() {
        String str = visibilityMode;
        // Modes name visibility, not hiding. "1", "on", "show" and "true" return false, so content
        // is shown. "0", "off", "hide" and "false" return true, so it is hidden. Matching is exact
        // string equality.
        switch (str) {
            case "0":
                return true;
            case "1":
                return false;
            case "on":
                return false;
            case "off":
                return true;
            case "hide":
                return true;
            case "show":
                return false;
            case "true":
                return false;
            case "false":
                return true;
            default:
                break;
        }
        return isDefaultHiddenNow();
    }

    // Hidden by default from 08:00 until 21:00 Beijing time.
    private final boolean isDefaultHiddenNow() {
        TimeZone timeZone = beijingTimeZone;
        // Field 11 is Calendar.HOUR_OF_DAY (0 to 23) in Beijing time. For example, 20:59 gives 20,
        // which is inside the window and hides; 21:00 gives 21 and shows; 07:59 gives 7 and shows.
        int hour = Calendar.getInstance(timeZone).get(11);
        return hour >= 8 && hour < 21;
    }
}
