/*
 * Runnable that feeds a JSON payload into the activity's MatchViewModel, with id choosing how it
 * is handled. Id 0 reads a team name and, if one is present, launches a team lookup. Any other id
 * reads a match's fid, team names and time, builds a key that drops rapid repeats, and then either
 * launches a match lookup or clears the match. A null, blank or invalid payload never throws out
 * of run; it leads to no action for id 0 and to clearMatch for any other id.
 */
package unnamed;

import com.dorvetor.qyty.ui.WorldCupWebActivity;
import com.dorvetor.tybase.base.ShyBaseActivity;

import org.json.JSONObject;

public final class WorldCupWebTask implements Runnable {
    public final int id;
    public final WorldCupWebActivity activity;
    public final String payload;

    public WorldCupWebTask(WorldCupWebActivity activity, String payload, int i) {
        this.id = i;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // This shared empty default means a missing or blank value leaves text blank, which both
        // branches treat as nothing to use.
        String text = "";
        String json = this.payload;
        ShyBaseActivity activity = this.activity;
        switch (this.id) {
            case 0: {
                MatchViewModel viewModel = (MatchViewModel) activity.getViewModel();
                if (json == null) {
                    json = "";
                }
                viewModel.getClass();
                if (!StringHelpers.isBlank(json)) {
                    Object parsed;
                    try {
                        // Parse errors are caught into a FailureResult and then turned into null,
                        // so bad JSON reads as no object rather than as an exception.
                        parsed = new JSONObject(json);
                    } catch (Throwable e) {
                        parsed = new FailureResult(e);
                    }
                    JSONObject object = (JSONObject) (parsed instanceof FailureResult ? null : parsed);
                    String teamName;
                    if (object != null) {
                        // optString returns an empty string when teamname is missing, so the blank
                        // check below also skips the lookup in that case.
                        teamName = object.optString("teamname");
                    } else {
                        teamName = null;
                    }
                    if (teamName != null) {
                        text = teamName;
                    }
                    if (!StringHelpers.isBlank(text)) {
                        String name = text;
                        // The error lambda discards any failure from the team lookup, whereas the
                        // match branch shows match not found on failure.
                        viewModel.launch(false, e -> kotlin.Unit.INSTANCE, (scope, cont) -> ResolveWorldCupTeamTaskKt.ResolveWorldCupTeamTask(name, viewModel, cont));
                    }
                }
                return;
            }
            default: {
                MatchViewModel viewModel = (MatchViewModel) activity.getViewModel();
                if (json != null) {
                    text = json;
                }
                viewModel.getClass();
                // A null or blank payload clears any current match.
                if (StringHelpers.isBlank(text)) {
                    viewModel.clearMatch();
                } else {
                    Object parsed;
                    try {
                        parsed = new JSONObject(text);
                    } catch (Throwable e) {
                        parsed = new FailureResult(e);
                    }
                    JSONObject object = (JSONObject) (!(parsed instanceof FailureResult) ? parsed : null);
                    if (object == null) {
                        viewModel.clearMatch();
                    } else {
                        String fid = object.optString("fid");
                        String homeName = object.optString("homename");
                        String awayName = object.optString("awayname");
                        String matchTime = object.optString("matchtime");
                        long currentTimeMillis = System.currentTimeMillis();
                        fid.getClass();
                        homeName.getClass();
                        awayName.getClass();
                        matchTime.getClass();
                        // Whitespace is removed from both team names so that spacing differences
                        // give the same key; for example, "Red  Lions" becomes "RedLions".
                        StringBuilder homeBuilder = new StringBuilder();
                        for (int i = 0; i < homeName.length(); i++) {
                            char charAt = homeName.charAt(i);
                            if (!kotlin.text.CharsKt.isWhitespace(charAt)) {
                                homeBuilder.append(charAt);
                            }
                        }
                        String homeKey = homeBuilder.toString();
                        StringBuilder awayBuilder = new StringBuilder();
                        for (int i = 0; i < awayName.length(); i++) {
                            char charAt = awayName.charAt(i);
                            if (!kotlin.text.CharsKt.isWhitespace(charAt)) {
                                awayBuilder.append(charAt);
                            }
                        }
                        String awayKey = awayBuilder.toString();
                        // Only the digits of matchtime are kept; for example, "x1y2z3" gives
                        // "123". The result of take(8) on that string becomes the last part of the
                        // key.
                        StringBuilder digitsBuilder = new StringBuilder();
                        int length = matchTime.length();
                        for (int i = 0; i < length; i++) {
                            char charAt = matchTime.charAt(i);
                            if (Character.isDigit(charAt)) {
                                digitsBuilder.append(charAt);
                            }
                        }
                        String matchDate = StringHelpers.take(8, digitsBuilder.toString());
                        String teams = homeKey + "|" + awayKey;
                        // When both names are empty, teams is exactly "|" and the trimmed fid
                        // takes its place; for example, fid " 77 " gives "77|" followed by
                        // matchDate. Otherwise the key looks like "RedLions|BlueSharks|" followed
                        // by matchDate.
                        String matchKey = (teams.equals("|") ? StringHelpers.trim(fid).toString() : teams) + "|" + matchDate;
                        // Ignore the same match reported again within 1.5 seconds
                        if (!matchKey.equals(viewModel.matchKey) || currentTimeMillis - viewModel.startTime >= 1500L) {
                            // The key and time are stored before the completeness check. So a
                            // repeat of an incomplete payload inside the window is also dropped,
                            // without a second clearMatch.
                            viewModel.matchKey = matchKey;
                            viewModel.startTime = currentTimeMillis;
                            // A lookup runs only when the home name, away name and time are all
                            // non-blank; if it fails, match not found is shown.
                            if (!StringHelpers.isBlank(homeName) && !StringHelpers.isBlank(awayName) && !StringHelpers.isBlank(matchTime)) {
                                viewModel.launch(false, e -> { viewModel.showMatchNotFound(); return kotlin.Unit.INSTANCE; },
                                        (scope, cont) -> WorldCupMatchResolverKt.worldCupMatchResolver(scope, fid, homeName, awayName, matchTime, viewModel, cont));
                            } else {
                                viewModel.clearMatch();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
