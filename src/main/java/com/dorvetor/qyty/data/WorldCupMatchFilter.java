/*
 * Decides whether a match is a World Cup match. The sport must read as football; then either the
 * competition id is in a fixed set or the text contains a World Cup marker.
 */
package com.dorvetor.qyty.data;

import java.util.Locale;
import java.util.Set;

import unnamed.ArrayUtils2;
import unnamed.CacheDirs;
import unnamed.MiscUtils;
import unnamed.StringUtils;

public final class WorldCupMatchFilter {
    public static final WorldCupMatchFilter INSTANCE = new WorldCupMatchFilter();
    private static final Set<Integer> competitionIds = ArrayUtils2.asList(new Integer[]{1, 110, 308});

    private WorldCupMatchFilter() {
    }

    /**
     * The sport is trimmed and lowercased in Locale.ROOT and must equal one of four spellings,
     * otherwise the result is false whatever the id. Example: (" Soccer", 110, "") gives "soccer",
     * and 110 is in the set, so it returns true without reading the text.
     */
    public final boolean isWorldCup(String str, int i, String str2) {
        str.getClass();
        str2.getClass();
        String trim = StringUtils.trim(str).toString();
        Locale locale = Locale.ROOT;
        String lowerCaseWith = MiscUtils.toLowerCaseWith(locale, trim, locale);
        if (!lowerCaseWith.equals("football") && !lowerCaseWith.equals("soccer") && !lowerCaseWith.equals("1") && !lowerCaseWith.equals("足球")) {
            return false;
        }
        if (competitionIds.contains(Integer.valueOf(i))) {
            return true;
        }
        return hasWorldCupText(str2);
    }

    /**
     * Passes the literal "football", so the sport test always passes for FOOTBALL; for BASKETBALL
     * it returns false before the item is read.
     */
    public final boolean isWorldCup(MatchSport matchSport, MatchItem matchItem) {
        matchSport.getClass();
        matchItem.getClass();
        return matchSport == MatchSport.FOOTBALL && isWorldCup("football", matchItem.getCompetitionId(), matchItem.getLeague());
    }

    /**
     * Joins every argument with spaces, lowercases the result in Locale.ROOT, rebuilds it from the
     * characters the loop keeps, then looks for "worldcup" or "世界杯" in what remains.
     */
    public final boolean hasWorldCupText(String... strArr) {
        strArr.getClass();
        StringBuilder stringBuilder2 = new StringBuilder();
        ArrayUtils2.joinTo(strArr, (Appendable) stringBuilder2, " ", "", "", "...", null);
        String stringBuilder3 = stringBuilder2.toString();
        Locale locale = Locale.ROOT;
        CharSequence lowerCaseWith = MiscUtils.toLowerCaseWith(locale, stringBuilder3, locale);
        StringBuilder stringBuilder4 = new StringBuilder();
        for (int i = 0; i < lowerCaseWith.length(); i++) {
            char charAt = lowerCaseWith.charAt(i);
            if (!CacheDirs.isAlnum(charAt) && charAt != '-' && charAt != '_') {
                stringBuilder4.append(charAt);
            }
        }
        String stringBuilder = stringBuilder4.toString();
        if (StringUtils.contains(stringBuilder, "worldcup", false) || StringUtils.contains(stringBuilder, "世界杯", false)) {
            return true;
        }
        return false;
    }
}
