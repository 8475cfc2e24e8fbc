/*
 * Binds the football match detail screen's inflated layout to typed view references. inflate
 * builds the view tree from R.layout.activity_football_detail, optionally adds it to a parent,
 * then hands the root to bind. bind looks up each required child by ID in a fixed order and stops
 * at the first one that is absent, reporting that ID by name. Only after every lookup succeeds is
 * the binding built, so a returned binding has every field set and its root is the LinearLayout
 * passed to bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qyty.ui.event.view.WeatherParticleView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityFootballDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts the root to that type;
   * getRoot returns it.
   */
  public final LinearLayout rootView;

  public final ImageView awayLogo;

  public final ImageView back;

  public final ImageView homeLogo;

  public final ImageView weatherBackground;

  public final LinearLayout compactScoreLayout;

  public final ConstraintLayout headerCard;

  public final TextView headerVideo;

  public final FrameLayout weatherHeader;

  public final ConstraintLayout titleLayout;

  public final TextView awayRank;

  public final TextView awayTeam;

  public final TextView compactAway;

  public final TextView compactAwayScore;

  public final TextView compactHome;

  public final TextView compactHomeScore;

  public final TextView compactStatus;

  public final TextView detailTitle;

  public final TextView homeRank;

  public final TextView homeTeam;

  public final TextView kickoff;

  public final TextView league;

  public final TextView reservationStar;

  public final TextView round;

  public final TextView score;

  public final TextView status;

  public final TextView tabLineup;

  public final TextView tabLive;

  public final TextView tabSituation;

  public final TextView time;

  public final TextView weatherInfo;

  public final View titleRightSpacer;

  public final ViewPager2 detailTabs;

  public final WeatherParticleView weatherParticleView;

  /**
   * Only stores the references it is given and checks none of them; bind is the path that verifies
   * each view exists before calling this.
   */
  public ActivityFootballDetailBinding(LinearLayout rootView, ImageView awayLogo, ImageView back,
      ImageView homeLogo, ImageView weatherBackground, LinearLayout compactScoreLayout,
      ConstraintLayout headerCard, TextView headerVideo, FrameLayout weatherHeader,
      ConstraintLayout titleLayout, TextView awayRank, TextView awayTeam, TextView compactAway,
      TextView compactAwayScore, TextView compactHome, TextView compactHomeScore,
      TextView compactStatus, TextView detailTitle, TextView homeRank, TextView homeTeam,
      TextView kickoff, TextView league, TextView reservationStar, TextView round, TextView score,
      TextView status, TextView tabLineup, TextView tabLive, TextView tabSituation, TextView time,
      TextView weatherInfo, View titleRightSpacer, ViewPager2 detailTabs,
      WeatherParticleView weatherParticleView) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.back = back;
    this.homeLogo = homeLogo;
    this.weatherBackground = weatherBackground;
    this.compactScoreLayout = compactScoreLayout;
    this.headerCard = headerCard;
    this.headerVideo = headerVideo;
    this.weatherHeader = weatherHeader;
    this.titleLayout = titleLayout;
    this.awayRank = awayRank;
    this.awayTeam = awayTeam;
    this.compactAway = compactAway;
    this.compactAwayScore = compactAwayScore;
    this.compactHome = compactHome;
    this.compactHomeScore = compactHomeScore;
    this.compactStatus = compactStatus;
    this.detailTitle = detailTitle;
    this.homeRank = homeRank;
    this.homeTeam = homeTeam;
    this.kickoff = kickoff;
    this.league = league;
    this.reservationStar = reservationStar;
    this.round = round;
    this.score = score;
    this.status = status;
    this.tabLineup = tabLineup;
    this.tabLive = tabLive;
    this.tabSituation = tabSituation;
    this.time = time;
    this.weatherInfo = weatherInfo;
    this.titleRightSpacer = titleRightSpacer;
    this.detailTabs = detailTabs;
    this.weatherParticleView = weatherParticleView;
  }

  /**
   * Returns the same LinearLayout given to the constructor, which is the view an activity would
   * pass to setContentView.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root from, and
   * nothing is attached.
   */
  public static ActivityFootballDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFootballDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the root by hand, so bind always receives the
    // layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.activity_football_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a fully populated binding, or reports
   * the first ID it cannot find. The lookup order fixes which ID is reported: if both tvScore and
   * tvTime are absent, tvScore is named because it is checked first.
   */
  public static ActivityFootballDetailBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.ivAwayLogo;
      ImageView awayLogo = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivHomeLogo;
      ImageView homeLogo = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.ivWeatherBg;
      ImageView weatherBackground = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (weatherBackground == null) {
        break missingId;
      }

      // Required to exist but not kept in the binding; deleting this view from the layout still
      // makes bind fail.
      id = R.id.layoutAwayTeamBlock;
      LinearLayout layoutAwayTeamBlock = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (layoutAwayTeamBlock == null) {
        break missingId;
      }

      id = R.id.layoutCompactScore;
      LinearLayout compactScoreLayout = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (compactScoreLayout == null) {
        break missingId;
      }

      id = R.id.layoutHeaderCard;
      ConstraintLayout headerCard = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.layoutHeaderVideo;
      TextView headerVideo = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (headerVideo == null) {
        break missingId;
      }

      // Like layoutAwayTeamBlock, this and the next two containers are checked for presence only
      // and never passed to the constructor.
      id = R.id.layoutHomeTeamBlock;
      LinearLayout layoutHomeTeamBlock = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (layoutHomeTeamBlock == null) {
        break missingId;
      }

      id = R.id.layoutScoreBlock;
      LinearLayout layoutScoreBlock = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (layoutScoreBlock == null) {
        break missingId;
      }

      id = R.id.layoutTopTabs;
      LinearLayout layoutTopTabs = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (layoutTopTabs == null) {
        break missingId;
      }

      id = R.id.layoutWeatherHeader;
      FrameLayout weatherHeader = (FrameLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (weatherHeader == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAwayRank;
      TextView awayRank = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (awayRank == null) {
        break missingId;
      }

      id = R.id.tvAwayTeam;
      TextView awayTeam = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.tvCompactAway;
      TextView compactAway = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (compactAway == null) {
        break missingId;
      }

      id = R.id.tvCompactAwayScore;
      TextView compactAwayScore = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (compactAwayScore == null) {
        break missingId;
      }

      id = R.id.tvCompactHome;
      TextView compactHome = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (compactHome == null) {
        break missingId;
      }

      id = R.id.tvCompactHomeScore;
      TextView compactHomeScore = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (compactHomeScore == null) {
        break missingId;
      }

      id = R.id.tvCompactStatus;
      TextView compactStatus = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (compactStatus == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView detailTitle = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeRank;
      TextView homeRank = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (homeRank == null) {
        break missingId;
      }

      id = R.id.tvHomeTeam;
      TextView homeTeam = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.tvKickoff;
      TextView kickoff = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (kickoff == null) {
        break missingId;
      }

      id = R.id.tvLeague;
      TextView league = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (league == null) {
        break missingId;
      }

      id = R.id.tvReservationStar;
      TextView reservationStar = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (reservationStar == null) {
        break missingId;
      }

      id = R.id.tvRound;
      TextView round = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (round == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView score = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView status = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvTabLineup;
      TextView tabLineup = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (tabLineup == null) {
        break missingId;
      }

      id = R.id.tvTabLive;
      TextView tabLive = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tvTabSituation;
      TextView tabSituation = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (tabSituation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvWeatherInfo;
      TextView weatherInfo = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (weatherInfo == null) {
        break missingId;
      }

      id = R.id.viewTitleRightSpacer;
      // No cast here, so a view of any type with this ID satisfies the lookup.
      View titleRightSpacer = CornerTreatmentHolder.findChildView(id, rootView);
      if (titleRightSpacer == null) {
        break missingId;
      }

      id = R.id.vpDetailTabs;
      // A view with this ID of a type other than ViewPager2 fails the cast with a
      // ClassCastException instead of being reported as missing.
      ViewPager2 detailTabs = (ViewPager2) CornerTreatmentHolder.findChildView(id, rootView);
      if (detailTabs == null) {
        break missingId;
      }

      id = R.id.weatherParticleView;
      WeatherParticleView weatherParticleView = (WeatherParticleView) CornerTreatmentHolder.findChildView(id, rootView);
      if (weatherParticleView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, and the arguments must stay in the constructor's
      // parameter order, since many of them share the TextView type and a swap would still
      // compile.
      return new ActivityFootballDetailBinding((LinearLayout) rootView, awayLogo, back, homeLogo,
          weatherBackground, compactScoreLayout, headerCard, headerVideo, weatherHeader,
          titleLayout, awayRank, awayTeam, compactAway, compactAwayScore, compactHome,
          compactHomeScore, compactStatus, detailTitle, homeRank, homeTeam, kickoff, league,
          reservationStar, round, score, status, tabLineup, tabLive, tabSituation, time, weatherInfo,
          titleRightSpacer, detailTabs, weatherParticleView);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, so
    // the message names the view in the layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the preceding call returns, in which case the caller gets null instead of a
    // binding.
    return null;
  }
}
