/*
 * Handles a click on a match's anchor entry from a match detail screen. It builds a MatchItem from
 * the fragment's arguments, records a tracking event, and then navigates. The kind chosen at
 * construction picks the branch: 0 handles a basketball detail fragment, and any other value
 * handles a football live fragment. The fragment must be of the type that branch casts to. Both
 * branches then apply the same navigation order: the hosting live activity's anchor handler, then
 * the live room, then the anchor profile.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvetor.qyty.data.MatchAnchorItem;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.ui.event.BasketballDetailFragment;
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment;
import com.dorvetor.qyty.ui.event.FootballLiveFragment;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qyty.ui.mine.AnchorProfileActivity;
import com.dorvetor.tybase.base.ShyBaseFragment;

public final class MatchDetailClickHandler implements Function1 {

    /**
     * 0 selects the basketball branch; any other value selects the football branch.
     */
    public final int kind;
    public final ShyBaseFragment fragment;
    public final MatchAnchorItem match;
    /**
     * When true, the click is passed to the hosting LiveDetailActivity and neither the live room
     * nor the profile is opened.
     */
    public final boolean openAnchorProfile;
    public final Context context;

    public MatchDetailClickHandler(ShyBaseFragment fragment, MatchAnchorItem match, boolean openAnchorProfile, Context context, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.match = match;
        this.openAnchorProfile = openAnchorProfile;
        this.context = context;

    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null View; it is checked only by a cast and getClass.
        switch (kind) {
            case 0: {
                BasketballDetailFragment basketballDetailFragment = (BasketballDetailFragment) fragment;
                ((View) obj).getClass();
                MatchItem matchItem = basketballDetailFragment.buildMatchItemFromArgs();
                MatchAnchorItem matchAnchorItem = match;
                // Tracking runs before navigation on every click, with the live id, anchor uid,
                // live flag and profile flag.
                TrackingEvents.trackEvent("BasketballDetailFragment", "basketball", matchItem, matchAnchorItem.getLiveId(), matchAnchorItem.getAnchorUid(), matchAnchorItem.isLive(), openAnchorProfile);
                if (openAnchorProfile) {
                    FragmentActivity activity = basketballDetailFragment.getActivity();
                    // If the fragment is not hosted in a LiveDetailActivity, or is detached, the
                    // click does nothing more.
                    LiveDetailActivity liveDetailActivity = activity instanceof LiveDetailActivity ? (LiveDetailActivity) activity : null;
                    if (liveDetailActivity != null) {
                        liveDetailActivity.handleAnchorClick();
                    }
                } else if (matchAnchorItem.isLive() && matchAnchorItem.getLiveId() > 0) {
                    // This runs only when the anchor is live with a positive live id. For example,
                    // a live anchor with live id 0 falls through to the profile check.
                    DeepLinkRouter.startLiveDetail(context, matchAnchorItem.getLiveId(), matchAnchorItem.getLiveTitle(), null, null, 0, null, null, null, 1016);
                } else if (matchAnchorItem.getAnchorUid() > 0) {
                    // The uid is widened to long, so the profile screen reads a long extra.
                    context.startActivity(new Intent(context, AnchorProfileActivity.class).putExtra("extra_uid", (long) matchAnchorItem.getAnchorUid()));
                }
                // Returns the Kotlin Unit singleton, as a Function1 with no result needs.
                return UnitValue.INSTANCE;
            }
            default: {
                // No match item is built up front here, so the item is assembled field by field
                // from the fragment's arguments.
                FootballLiveFragment footballLiveFragment = (FootballLiveFragment) fragment;
                ((View) obj).getClass();
                String league = footballLiveFragment.getArgString("extra_league");
                String matchTime = footballLiveFragment.getArgString("extra_time");
                String status = footballLiveFragment.getArgString("extra_status");
                String homeTeam = footballLiveFragment.getArgString("extra_home_team");
                String awayTeam = footballLiveFragment.getArgString("extra_away_team");
                String score = footballLiveFragment.getArgString("extra_score");
                String matchId = footballLiveFragment.getArgString("extra_match_id");
                boolean hasLineup = FootballDetailBaseFragment.hasLineup(footballLiveFragment);
                String halfScore = footballLiveFragment.getArgString("extra_half_score");
                String round = footballLiveFragment.getArgString("extra_round");
                long matchTimestamp = FootballDetailBaseFragment.getMatchTimestamp(footballLiveFragment);
                String homeLogo = footballLiveFragment.getArgString("extra_home_logo");
                String awayLogo = footballLiveFragment.getArgString("extra_away_logo");
                BaseBundle arguments = footballLiveFragment.getArguments();
                // A missing arguments bundle, or a missing key, gives 0 for each integer field.
                // The bundle is fetched again for each lookup.
                int homeTeamId = arguments != null ? arguments.getInt("extra_home_team_id", 0) : 0;
                BaseBundle awayTeamArgs = footballLiveFragment.getArguments();
                int awayTeamId = awayTeamArgs != null ? awayTeamArgs.getInt("extra_away_team_id", 0) : 0;
                String homePosition = footballLiveFragment.getArgString("extra_home_position");
                String awayPosition = footballLiveFragment.getArgString("extra_away_position");
                BaseBundle weatherArgs = footballLiveFragment.getArguments();
                int weatherCode = weatherArgs != null ? weatherArgs.getInt("extra_weather_code", 0) : 0;
                String weatherText = footballLiveFragment.getArgString("extra_weather_text");
                String temperature = footballLiveFragment.getArgString("extra_temperature");
                String wind = footballLiveFragment.getArgString("extra_wind");
                String venue = footballLiveFragment.getArgString("extra_venue");
                // Fields that are not in the arguments are filled with empty strings, empty lists,
                // false or 0, and the sport is fixed as "football".
                MatchItem matchItem = new MatchItem(league, matchTime, status, homeTeam, awayTeam, score, "", "", "", "", EmptyList.INSTANCE, EmptyList.INSTANCE, "", "", false, matchId, 0, halfScore, "", hasLineup, round, matchTimestamp, "", homeLogo, awayLogo, EmptyList.INSTANCE, EmptyList.INSTANCE, 0, "football", homeTeamId, awayTeamId, homePosition, awayPosition, weatherCode, weatherText, temperature, wind, venue, 0, 0, "");
                MatchAnchorItem matchAnchorItem = match;
                TrackingEvents.trackEvent("FootballLiveFragment", "football", matchItem, matchAnchorItem.getLiveId(), matchAnchorItem.getAnchorUid(), matchAnchorItem.isLive(), openAnchorProfile);
                // The navigation below is the same three-way choice as the basketball branch,
                // applied to the football item.
                if (openAnchorProfile) {
                    FragmentActivity activity = footballLiveFragment.getActivity();
                    LiveDetailActivity liveDetailActivity = activity instanceof LiveDetailActivity ? (LiveDetailActivity) activity : null;
                    if (liveDetailActivity != null) {
                        liveDetailActivity.handleAnchorClick();
                    }
                } else if (matchAnchorItem.isLive() && matchAnchorItem.getLiveId() > 0) {
                    DeepLinkRouter.startLiveDetail(context, matchAnchorItem.getLiveId(), matchAnchorItem.getLiveTitle(), null, null, 0, null, null, null, 1016);
                } else if (match.getAnchorUid() > 0) {
                    context.startActivity(new Intent(context, AnchorProfileActivity.class).putExtra("extra_uid", (long) matchAnchorItem.getAnchorUid()));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
