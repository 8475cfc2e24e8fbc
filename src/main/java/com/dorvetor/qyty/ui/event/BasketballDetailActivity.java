/*
 * Shows the detail page of one basketball match by hosting a BasketballDetailFragment. The start
 * method packs fields of a MatchItem into Intent extras. onCreate rebuilds a MatchItem from those
 * same keys and attaches the fragment to fragmentContainer. Any extra that is missing falls back
 * to an empty string, an empty list or zero. Status bar styling is applied on create and applied
 * again on every resume.
 */
package com.dorvetor.qyty.ui.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.base.ShyBaseActivity;
import com.dorvetor.qyty.databinding.ActivityBasketballDetailBinding;
import com.dorvetor.tybase.vm.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionUtils;
import unnamed.EmptyList;
import unnamed.TrackingEvents;
import unnamed.TypeUtils;

public final class BasketballDetailActivity extends ShyBaseActivity<BaseViewModel, ActivityBasketballDetailBinding> {

    public BasketballDetailActivity() {
        super(0);
    }

    /**
     * The extra keys written here must match the keys read in onCreate exactly. MatchItem fields
     * that are not put into the intent come back as literal defaults on the other side.
     */
    public static void start(Context context, MatchItem item) {
        Intent intent = new Intent(context, BasketballDetailActivity.class);
        intent.putExtra("extra_league", item.getLeague()).putExtra("extra_time", item.getTime()).putExtra("extra_status", item.getStatus());
        intent.putExtra("extra_home_team", item.getHomeTeam()).putExtra("extra_away_team", item.getAwayTeam()).putExtra("extra_match_id", item.getMatchId());
        // The quarter score lists are copied into new ArrayLists because putStringArrayListExtra
        // only accepts an ArrayList<String>.
        intent.putStringArrayListExtra("extra_home_quarters", new ArrayList<>(item.getHomeQuarterScores())).putStringArrayListExtra("extra_away_quarters", new ArrayList<>(item.getAwayQuarterScores()));
        intent.putExtra("extra_home_total", item.getHomeTotalScore()).putExtra("extra_away_total", item.getAwayTotalScore()).putExtra("extra_match_timestamp", item.getMatchTimestamp());
        intent.putExtra("extra_home_logo", item.getHomeLogo()).putExtra("extra_away_logo", item.getAwayLogo());
        intent.putExtra("extra_home_team_id", item.getHomeTeamId()).putExtra("extra_away_team_id", item.getAwayTeamId());
        context.startActivity(intent);
    }

    /**
     * Left empty: the visible content comes from the fragment that onCreate adds.
     */
    @Override
    public void initView(@NotNull ActivityBasketballDetailBinding binding) {
    }

    @Override
    public void initObserve() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with light status text and dark navigation bar icons.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).navigationBarDarkIcon(true).init();
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            // Each string extra falls back to "" when absent. Absent quarter lists become
            // EmptyList.INSTANCE, the timestamp defaults to 0L and the team ids default to 0.
            // Positions that start does not fill get literal empties or zeros, and the sport
            // argument is the fixed literal "basketball".
            MatchItem matchItem = new MatchItem(this.getIntent().getStringExtra("extra_league") != null ? this.getIntent().getStringExtra("extra_league") : "", this.getIntent().getStringExtra("extra_time") != null ? this.getIntent().getStringExtra("extra_time") : "", this.getIntent().getStringExtra("extra_status") != null ? this.getIntent().getStringExtra("extra_status") : "", this.getIntent().getStringExtra("extra_home_team") != null ? this.getIntent().getStringExtra("extra_home_team") : "", this.getIntent().getStringExtra("extra_away_team") != null ? this.getIntent().getStringExtra("extra_away_team") : "", "", "", "", "", "", this.getIntent().getStringArrayListExtra("extra_home_quarters") != null ? CollectionUtils.toList(this.getIntent().getStringArrayListExtra("extra_home_quarters")) : EmptyList.INSTANCE, this.getIntent().getStringArrayListExtra("extra_away_quarters") != null ? CollectionUtils.toList(this.getIntent().getStringArrayListExtra("extra_away_quarters")) : EmptyList.INSTANCE, this.getIntent().getStringExtra("extra_home_total") != null ? this.getIntent().getStringExtra("extra_home_total") : "", this.getIntent().getStringExtra("extra_away_total") != null ? this.getIntent().getStringExtra("extra_away_total") : "", false, this.getIntent().getStringExtra("extra_match_id") != null ? this.getIntent().getStringExtra("extra_match_id") : "", 0, "", "", false, "", this.getIntent().getLongExtra("extra_match_timestamp", 0L), "", this.getIntent().getStringExtra("extra_home_logo") != null ? this.getIntent().getStringExtra("extra_home_logo") : "", this.getIntent().getStringExtra("extra_away_logo") != null ? this.getIntent().getStringExtra("extra_away_logo") : "", EmptyList.INSTANCE, EmptyList.INSTANCE, 0, "basketball", this.getIntent().getIntExtra("extra_home_team_id", 0), this.getIntent().getIntExtra("extra_away_team_id", 0), "", "", 0, "", "", "", "", 0, 0, "");
            TrackingEvents.track(this.getIntent(), "basketball_detail");
            BasketballDetailFragment fragment = TypeUtils.create(matchItem, false, 0, false, false, 0, false);
            // commit schedules the transaction rather than running it at once, so the fragment is
            // attached shortly after this method returns.
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so the bar style is set again whenever the user comes back to
        // this screen.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).navigationBarDarkIcon(true).init();
    }
}
