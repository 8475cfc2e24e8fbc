/*
 * Holds typed references to the child views of the football detail screen layout, found once so
 * callers need no repeated lookups. Either inflate method creates the layout's view tree and hands
 * its root to bind. bind looks up each required child by id, one at a time, and stops at the first
 * id it cannot find, reporting that id's resource name. When every lookup succeeds, bind passes a
 * chosen subset of the found views to the constructor, which stores them in final public fields.
 * Several children are checked for presence but kept in no field, so the layout must still contain
 * them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.dorvetor.qyty.ui.event.view.ExpandRecyclerView;
import com.dorvetor.qyty.ui.event.view.FootballLineupBoardView;
import com.dorvetor.qyty.ui.event.view.MatchMomentumView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Instances are immutable view holders: each field is final, is set once in the constructor and
 * has no setter. Callers reach the widgets through these fields and the tree through getRoot.
 */
public final class FragmentFootballDetailBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout. The cast happens only
   * after every child lookup succeeds, so a root of another class gets past the id checks and then
   * fails with a ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * The four bar fields are typed as plain View, so only View methods such as setVisibility or
   * getLayoutParams are available on them without a cast.
   */
  public final View barAttackAway;

  public final View barAttackHome;

  public final View barDangerAttackAway;

  public final View barDangerAttackHome;

  /**
   * The three charts are PieChart widgets from the MPAndroidChart library, held by their concrete
   * class so chart-specific methods can be called directly.
   */
  public final PieChart chartOnTarget;

  public final PieChart chartPossession;

  public final PieChart chartShots;

  public final ConstraintLayout layoutHeaderCard;

  public final LinearLayout layoutKeyEvents;

  public final LinearLayout layoutKeyEventsHeader;

  public final LinearLayout layoutLineupContent;

  public final LinearLayout layoutLineupLoading;

  public final LinearLayout layoutLineupTeamSwitch;

  public final LinearLayout layoutSituationContent;

  public final LinearLayout layoutSituationTimeline;

  public final ConstraintLayout layoutTechStatsDetail;

  public final ConstraintLayout layoutTechStatsSummary;

  public final LinearLayout layoutTextLive;

  public final LinearLayout layoutTextLiveList;

  public final LinearLayout layoutTopChips;

  public final FrameLayout layoutWeatherHeader;

  /**
   * lineupBoardView and momentumView are held as their own custom view classes rather than as
   * View, so their own methods are callable without casting.
   */
  public final FootballLineupBoardView lineupBoardView;

  public final MatchMomentumView momentumView;

  public final RecyclerView rvExtraStats;

  /**
   * Unlike the other lists, this one is typed as ExpandRecyclerView, and bind requires the view
   * under R.id.rvKeyEvents to be of that class.
   */
  public final ExpandRecyclerView rvKeyEvents;

  public final RecyclerView rvLineupStarters;

  public final RecyclerView rvLineupSubs;

  public final RecyclerView rvLiveAnchorList;

  public final NestedScrollView scrollContent;

  public final ConstraintLayout titleLayout;

  public final TextView tvAttackAway;

  public final TextView tvAttackHome;

  public final TextView tvCornerAway;

  public final TextView tvCornerHome;

  public final TextView tvDangerAttackAway;

  public final TextView tvDangerAttackHome;

  public final TextView tvDeepStats;

  public final TextView tvKeyEvents;

  public final TextView tvKeyEventsAway;

  public final TextView tvKeyEventsEmpty;

  public final TextView tvKeyEventsHome;

  public final TextView tvLineupAwayTeam;

  public final TextView tvLineupHomeTeam;

  public final TextView tvLineupSectionStarter;

  public final TextView tvLineupSectionSub;

  public final TextView tvPossessionAway;

  public final TextView tvPossessionHome;

  public final TextView tvRedAway;

  public final TextView tvRedHome;

  public final TextView tvShotAway;

  public final TextView tvShotHome;

  public final TextView tvShotTargetAway;

  public final TextView tvShotTargetHome;

  public final TextView tvTechStatsEmpty;

  public final TextView tvTextLive;

  public final TextView tvYellowAway;

  public final TextView tvYellowHome;

  /**
   * Filled from the view with id vStatDivider1; the field name drops the leading v, so searching
   * for the id name will not find this field.
   */
  public final View statDivider1;

  /**
   * Filled from the view with id vStatDivider2, with the same naming gap as statDivider1.
   */
  public final View statDivider2;

  public final View viewKeyEventsIndicator;

  public final View viewTextLiveIndicator;

  /**
   * Filled from the view with id viewTitleRightSpacer; the field name drops the view prefix.
   */
  public final View titleRightSpacer;

  /**
   * Stores every argument as given, with no null or type checks. bind is the path that ensures
   * each argument is non-null before calling here, so code that calls this directly takes on that
   * duty.
   */
  public FragmentFootballDetailBinding(LinearLayout rootView, View barAttackAway,
      View barAttackHome, View barDangerAttackAway,
      View barDangerAttackHome, PieChart chartOnTarget,
      PieChart chartPossession, PieChart chartShots,
      ConstraintLayout layoutHeaderCard, LinearLayout layoutKeyEvents,
      LinearLayout layoutKeyEventsHeader, LinearLayout layoutLineupContent,
      LinearLayout layoutLineupLoading, LinearLayout layoutLineupTeamSwitch,
      LinearLayout layoutSituationContent, LinearLayout layoutSituationTimeline,
      ConstraintLayout layoutTechStatsDetail,
      ConstraintLayout layoutTechStatsSummary, LinearLayout layoutTextLive,
      LinearLayout layoutTextLiveList, LinearLayout layoutTopChips,
      FrameLayout layoutWeatherHeader, FootballLineupBoardView lineupBoardView,
      MatchMomentumView momentumView, RecyclerView rvExtraStats,
      ExpandRecyclerView rvKeyEvents, RecyclerView rvLineupStarters,
      RecyclerView rvLineupSubs, RecyclerView rvLiveAnchorList,
      NestedScrollView scrollContent, ConstraintLayout titleLayout,
      TextView tvAttackAway, TextView tvAttackHome, TextView tvCornerAway,
      TextView tvCornerHome, TextView tvDangerAttackAway,
      TextView tvDangerAttackHome, TextView tvDeepStats,
      TextView tvKeyEvents, TextView tvKeyEventsAway,
      TextView tvKeyEventsEmpty, TextView tvKeyEventsHome,
      TextView tvLineupAwayTeam, TextView tvLineupHomeTeam,
      TextView tvLineupSectionStarter, TextView tvLineupSectionSub,
      TextView tvPossessionAway, TextView tvPossessionHome,
      TextView tvRedAway, TextView tvRedHome, TextView tvShotAway,
      TextView tvShotHome, TextView tvShotTargetAway,
      TextView tvShotTargetHome, TextView tvTechStatsEmpty,
      TextView tvTextLive, TextView tvYellowAway,
      TextView tvYellowHome, View statDivider1, View statDivider2,
      View viewKeyEventsIndicator, View viewTextLiveIndicator,
      View titleRightSpacer) {
    // Each assignment is independent of the others, so their order has no effect. Adding a field
    // means adding a parameter, an assignment here and a matching argument in bind's constructor
    // call.
    this.rootView = rootView;
    this.barAttackAway = barAttackAway;
    this.barAttackHome = barAttackHome;
    this.barDangerAttackAway = barDangerAttackAway;
    this.barDangerAttackHome = barDangerAttackHome;
    this.chartOnTarget = chartOnTarget;
    this.chartPossession = chartPossession;
    this.chartShots = chartShots;
    this.layoutHeaderCard = layoutHeaderCard;
    this.layoutKeyEvents = layoutKeyEvents;
    this.layoutKeyEventsHeader = layoutKeyEventsHeader;
    this.layoutLineupContent = layoutLineupContent;
    this.layoutLineupLoading = layoutLineupLoading;
    this.layoutLineupTeamSwitch = layoutLineupTeamSwitch;
    this.layoutSituationContent = layoutSituationContent;
    this.layoutSituationTimeline = layoutSituationTimeline;
    this.layoutTechStatsDetail = layoutTechStatsDetail;
    this.layoutTechStatsSummary = layoutTechStatsSummary;
    this.layoutTextLive = layoutTextLive;
    this.layoutTextLiveList = layoutTextLiveList;
    this.layoutTopChips = layoutTopChips;
    this.layoutWeatherHeader = layoutWeatherHeader;
    this.lineupBoardView = lineupBoardView;
    this.momentumView = momentumView;
    this.rvExtraStats = rvExtraStats;
    this.rvKeyEvents = rvKeyEvents;
    this.rvLineupStarters = rvLineupStarters;
    this.rvLineupSubs = rvLineupSubs;
    this.rvLiveAnchorList = rvLiveAnchorList;
    this.scrollContent = scrollContent;
    this.titleLayout = titleLayout;
    this.tvAttackAway = tvAttackAway;
    this.tvAttackHome = tvAttackHome;
    this.tvCornerAway = tvCornerAway;
    this.tvCornerHome = tvCornerHome;
    this.tvDangerAttackAway = tvDangerAttackAway;
    this.tvDangerAttackHome = tvDangerAttackHome;
    this.tvDeepStats = tvDeepStats;
    this.tvKeyEvents = tvKeyEvents;
    this.tvKeyEventsAway = tvKeyEventsAway;
    this.tvKeyEventsEmpty = tvKeyEventsEmpty;
    this.tvKeyEventsHome = tvKeyEventsHome;
    this.tvLineupAwayTeam = tvLineupAwayTeam;
    this.tvLineupHomeTeam = tvLineupHomeTeam;
    this.tvLineupSectionStarter = tvLineupSectionStarter;
    this.tvLineupSectionSub = tvLineupSectionSub;
    this.tvPossessionAway = tvPossessionAway;
    this.tvPossessionHome = tvPossessionHome;
    this.tvRedAway = tvRedAway;
    this.tvRedHome = tvRedHome;
    this.tvShotAway = tvShotAway;
    this.tvShotHome = tvShotHome;
    this.tvShotTargetAway = tvShotTargetAway;
    this.tvShotTargetHome = tvShotTargetHome;
    this.tvTechStatsEmpty = tvTechStatsEmpty;
    this.tvTextLive = tvTextLive;
    this.tvYellowAway = tvYellowAway;
    this.tvYellowHome = tvYellowHome;
    this.statDivider1 = statDivider1;
    this.statDivider2 = statDivider2;
    this.viewKeyEventsIndicator = viewKeyEventsIndicator;
    this.viewTextLiveIndicator = viewTextLiveIndicator;
    this.titleRightSpacer = titleRightSpacer;
  }

  /**
   * Satisfies the ViewBinding contract by handing back the root LinearLayout, which a fragment
   * would return from its view creation step.
   */
  @Override
  public final View getRoot() {
    // Returns the stored field, so repeated calls yield the same object and never inflate again.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. With a null parent the inflater has no
   * container to build LayoutParams from, so the root's layout_ attributes take effect only once a
   * caller places it in a container.
   */
  public static FragmentFootballDetailBinding inflate(LayoutInflater inflater) {
    // Delegates to the three-argument form with null and false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches and binds in one call. parent must be non-null whenever
   * attachToParent is true, because it is dereferenced to add the root.
   */
  public static FragmentFootballDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted. The parent then serves only to build the
    // root's LayoutParams, and inflate returns the inflated root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_football_detail, parent, false);
    // Attaching is done here instead of by the inflater so the code keeps hold of the inflated
    // root while still honouring the caller's attach request.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it has been attached, so when a required child is missing the view
    // has already been added to parent before the failure is reported.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. Each required id is searched under rootView in a fixed order,
   * the whole block is abandoned at the first miss, and on success one binding is built from the
   * found views. rootView must be a LinearLayout; the cast comes last.
   */
  public static FragmentFootballDetailBinding bind(View rootView) {
    // Always holds the id currently being looked up. For example, if barAttackAway is found but
    // barAttackHome is not, the break leaves id equal to R.id.barAttackHome, and that is the name
    // the error reports.
    int id;
    // Every required child view must exist; the first missing one is reported below.
    missingId: {
      // The lookups run in the order listed, so when several ids are missing only the first one in
      // this order is reported. Later ones surface one at a time as each earlier one is fixed.
      id = R.id.barAttackAway;
      // The helper's result is assigned to variables of many view classes without a cast, so its
      // return type follows the target. A view of the wrong class under an id therefore fails at
      // the assignment with a ClassCastException, not through the null check.
      View barAttackAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barAttackAway == null) {
        break missingId;
      }

      id = R.id.barAttackHome;
      View barAttackHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barAttackHome == null) {
        break missingId;
      }

      id = R.id.barDangerAttackAway;
      View barDangerAttackAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barDangerAttackAway == null) {
        break missingId;
      }

      id = R.id.barDangerAttackHome;
      View barDangerAttackHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barDangerAttackHome == null) {
        break missingId;
      }

      id = R.id.chartOnTarget;
      // The chart ids must name PieChart views; a different view class under these ids fails at
      // the assignment even though the id exists.
      PieChart chartOnTarget = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (chartOnTarget == null) {
        break missingId;
      }

      id = R.id.chartPossession;
      PieChart chartPossession = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (chartPossession == null) {
        break missingId;
      }

      id = R.id.chartShots;
      PieChart chartShots = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (chartShots == null) {
        break missingId;
      }

      // Both guidelines must exist for bind to succeed, yet no field keeps them. Removing either
      // from the layout makes every bind fail, even though no code here reads them.
      id = R.id.guidelineStatCenterEnd;
      Guideline guidelineStatCenterEnd = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (guidelineStatCenterEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStatCenterStart;
      Guideline guidelineStatCenterStart = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (guidelineStatCenterStart == null) {
        break missingId;
      }

      // This id keeps an underscore, unlike its neighbours, so renaming it in the layout means
      // updating this constant. The view is required but not kept.
      id = R.id.ivAwayLogo;
      ImageView ivAwayLogo = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivAwayLogo == null) {
        break missingId;
      }

      // The back button is checked only for presence; no field keeps it.
      id = R.id.iv_back;
      ImageView ivBack = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHomeLogo;
      ImageView ivHomeLogo = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.ivWeatherBg;
      ImageView ivWeatherBg = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivWeatherBg == null) {
        break missingId;
      }

      // The attack and danger label rows and tracks are required containers that are not kept.
      // Only the bars and texts inside them are stored.
      id = R.id.layoutAttackLabelRow;
      LinearLayout layoutAttackLabelRow = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutAttackLabelRow == null) {
        break missingId;
      }

      id = R.id.layoutAttackTrack;
      LinearLayout layoutAttackTrack = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutAttackTrack == null) {
        break missingId;
      }

      id = R.id.layoutAwayTeamBlock;
      LinearLayout layoutAwayTeamBlock = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutAwayTeamBlock == null) {
        break missingId;
      }

      id = R.id.layoutDangerLabelRow;
      LinearLayout layoutDangerLabelRow = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDangerLabelRow == null) {
        break missingId;
      }

      id = R.id.layoutDangerTrack;
      LinearLayout layoutDangerTrack = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDangerTrack == null) {
        break missingId;
      }

      // This is the first lookup in the block whose result is also passed to the constructor; the
      // checks before it, other than the bars and charts, only enforce presence.
      id = R.id.layoutHeaderCard;
      ConstraintLayout layoutHeaderCard = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutHeaderCard == null) {
        break missingId;
      }

      id = R.id.layoutHomeTeamBlock;
      LinearLayout layoutHomeTeamBlock = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutHomeTeamBlock == null) {
        break missingId;
      }

      id = R.id.layoutKeyEvents;
      LinearLayout layoutKeyEvents = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutKeyEvents == null) {
        break missingId;
      }

      id = R.id.layoutKeyEventsHeader;
      LinearLayout layoutKeyEventsHeader = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutKeyEventsHeader == null) {
        break missingId;
      }

      id = R.id.layoutLineupContent;
      LinearLayout layoutLineupContent = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutLineupContent == null) {
        break missingId;
      }

      id = R.id.layoutLineupLoading;
      LinearLayout layoutLineupLoading = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutLineupLoading == null) {
        break missingId;
      }

      id = R.id.layoutLineupTeamSwitch;
      LinearLayout layoutLineupTeamSwitch = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutLineupTeamSwitch == null) {
        break missingId;
      }

      // The on-target, possession, score and shot blocks must exist but are not stored. The charts
      // and texts inside them are kept separately.
      id = R.id.layoutOnTargetStatBlock;
      LinearLayout layoutOnTargetStatBlock = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutOnTargetStatBlock == null) {
        break missingId;
      }

      id = R.id.layoutPossessionStatBlock;
      LinearLayout layoutPossessionStatBlock = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutPossessionStatBlock == null) {
        break missingId;
      }

      id = R.id.layoutScoreBlock;
      LinearLayout layoutScoreBlock = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutScoreBlock == null) {
        break missingId;
      }

      id = R.id.layoutShotStatBlock;
      LinearLayout layoutShotStatBlock = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutShotStatBlock == null) {
        break missingId;
      }

      id = R.id.layoutSituationContent;
      LinearLayout layoutSituationContent = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSituationContent == null) {
        break missingId;
      }

      id = R.id.layoutSituationTimeline;
      LinearLayout layoutSituationTimeline = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSituationTimeline == null) {
        break missingId;
      }

      // layoutTechStats is required but not kept, while its Detail and Summary counterparts below
      // become fields.
      id = R.id.layoutTechStats;
      LinearLayout layoutTechStats = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutTechStats == null) {
        break missingId;
      }

      id = R.id.layoutTechStatsDetail;
      ConstraintLayout layoutTechStatsDetail = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutTechStatsDetail == null) {
        break missingId;
      }

      id = R.id.layoutTechStatsSummary;
      ConstraintLayout layoutTechStatsSummary = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutTechStatsSummary == null) {
        break missingId;
      }

      id = R.id.layoutTextLive;
      LinearLayout layoutTextLive = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutTextLive == null) {
        break missingId;
      }

      id = R.id.layoutTextLiveList;
      LinearLayout layoutTextLiveList = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutTextLiveList == null) {
        break missingId;
      }

      id = R.id.layoutTopChips;
      LinearLayout layoutTopChips = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutTopChips == null) {
        break missingId;
      }

      id = R.id.layoutWeatherHeader;
      FrameLayout layoutWeatherHeader = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutWeatherHeader == null) {
        break missingId;
      }

      // The two custom views are looked up by their own classes, so the layout must declare those
      // exact classes, or subclasses, under these ids.
      id = R.id.lineupBoardView;
      FootballLineupBoardView lineupBoardView = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (lineupBoardView == null) {
        break missingId;
      }

      id = R.id.momentumView;
      MatchMomentumView momentumView = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (momentumView == null) {
        break missingId;
      }

      id = R.id.rvExtraStats;
      RecyclerView rvExtraStats = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvExtraStats == null) {
        break missingId;
      }

      // The layout must use ExpandRecyclerView here; a plain RecyclerView under this id passes the
      // null check but fails at the assignment.
      id = R.id.rvKeyEvents;
      ExpandRecyclerView rvKeyEvents = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvKeyEvents == null) {
        break missingId;
      }

      id = R.id.rvLineupStarters;
      RecyclerView rvLineupStarters = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvLineupStarters == null) {
        break missingId;
      }

      id = R.id.rvLineupSubs;
      RecyclerView rvLineupSubs = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvLineupSubs == null) {
        break missingId;
      }

      id = R.id.rvLiveAnchorList;
      RecyclerView rvLiveAnchorList = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvLiveAnchorList == null) {
        break missingId;
      }

      // The scroll container becomes a field, so callers can scroll the screen's content through
      // it.
      id = R.id.scrollContent;
      NestedScrollView scrollContent = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAttackAway;
      TextView tvAttackAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvAttackAway == null) {
        break missingId;
      }

      id = R.id.tvAttackHome;
      TextView tvAttackHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvAttackHome == null) {
        break missingId;
      }

      // Rank and team name texts for the header must exist, but none of the ones read in this
      // stretch is stored.
      id = R.id.tvAwayRank;
      TextView tvAwayRank = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvAwayRank == null) {
        break missingId;
      }

      id = R.id.tvAwayTeam;
      TextView tvAwayTeam = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvAwayTeam == null) {
        break missingId;
      }

      // The three chip texts are required, yet only their container, layoutTopChips, is kept in a
      // field.
      id = R.id.tvChipLineup;
      TextView tvChipLineup = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvChipLineup == null) {
        break missingId;
      }

      id = R.id.tvChipLive;
      TextView tvChipLive = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvChipLive == null) {
        break missingId;
      }

      id = R.id.tvChipSituation;
      TextView tvChipSituation = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvChipSituation == null) {
        break missingId;
      }

      id = R.id.tvCornerAway;
      TextView tvCornerAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvCornerAway == null) {
        break missingId;
      }

      id = R.id.tvCornerHome;
      TextView tvCornerHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvCornerHome == null) {
        break missingId;
      }

      id = R.id.tvDangerAttackAway;
      TextView tvDangerAttackAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDangerAttackAway == null) {
        break missingId;
      }

      id = R.id.tvDangerAttackHome;
      TextView tvDangerAttackHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDangerAttackHome == null) {
        break missingId;
      }

      id = R.id.tvDeepStats;
      TextView tvDeepStats = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepStats == null) {
        break missingId;
      }

      // The title text is required but not stored; only its container, titleLayout, and the spacer
      // are kept.
      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeRank;
      TextView tvHomeRank = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvHomeRank == null) {
        break missingId;
      }

      id = R.id.tvHomeTeam;
      TextView tvHomeTeam = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvKeyEvents;
      TextView tvKeyEvents = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvKeyEvents == null) {
        break missingId;
      }

      id = R.id.tvKeyEventsAway;
      TextView tvKeyEventsAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvKeyEventsAway == null) {
        break missingId;
      }

      id = R.id.tvKeyEventsEmpty;
      TextView tvKeyEventsEmpty = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvKeyEventsEmpty == null) {
        break missingId;
      }

      id = R.id.tvKeyEventsHome;
      TextView tvKeyEventsHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvKeyEventsHome == null) {
        break missingId;
      }

      // Kickoff and league texts are checked only for presence and are not passed to the
      // constructor.
      id = R.id.tvKickoff;
      TextView tvKickoff = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvKickoff == null) {
        break missingId;
      }

      id = R.id.tvLeague;
      TextView tvLeague = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLeague == null) {
        break missingId;
      }

      id = R.id.tvLineupAwayTeam;
      TextView tvLineupAwayTeam = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLineupAwayTeam == null) {
        break missingId;
      }

      id = R.id.tvLineupHomeTeam;
      TextView tvLineupHomeTeam = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLineupHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvLineupSectionStarter;
      TextView tvLineupSectionStarter = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLineupSectionStarter == null) {
        break missingId;
      }

      id = R.id.tvLineupSectionSub;
      TextView tvLineupSectionSub = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLineupSectionSub == null) {
        break missingId;
      }

      id = R.id.tvPossessionAway;
      TextView tvPossessionAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvPossessionAway == null) {
        break missingId;
      }

      id = R.id.tvPossessionHome;
      TextView tvPossessionHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvPossessionHome == null) {
        break missingId;
      }

      id = R.id.tvRedAway;
      TextView tvRedAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRedAway == null) {
        break missingId;
      }

      id = R.id.tvRedHome;
      TextView tvRedHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRedHome == null) {
        break missingId;
      }

      // Round, score, status, time and weather texts in this stretch are required for binding but
      // kept in no field.
      id = R.id.tvRound;
      TextView tvRound = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvShotAway;
      TextView tvShotAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvShotAway == null) {
        break missingId;
      }

      id = R.id.tvShotHome;
      TextView tvShotHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvShotHome == null) {
        break missingId;
      }

      id = R.id.tvShotTargetAway;
      TextView tvShotTargetAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvShotTargetAway == null) {
        break missingId;
      }

      id = R.id.tvShotTargetHome;
      TextView tvShotTargetHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvShotTargetHome == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTechStatsEmpty;
      TextView tvTechStatsEmpty = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTechStatsEmpty == null) {
        break missingId;
      }

      id = R.id.tvTextLive;
      TextView tvTextLive = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTextLive == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeatherInfo;
      TextView tvWeatherInfo = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvWeatherInfo == null) {
        break missingId;
      }

      id = R.id.tvYellowAway;
      TextView tvYellowAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvYellowAway == null) {
        break missingId;
      }

      id = R.id.tvYellowHome;
      TextView tvYellowHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvYellowHome == null) {
        break missingId;
      }

      // The two divider ids start with v, while the variables and fields they fill do not.
      id = R.id.vStatDivider1;
      View statDivider1 = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (statDivider1 == null) {
        break missingId;
      }

      id = R.id.vStatDivider2;
      View statDivider2 = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (statDivider2 == null) {
        break missingId;
      }

      id = R.id.viewKeyEventsIndicator;
      View viewKeyEventsIndicator = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (viewKeyEventsIndicator == null) {
        break missingId;
      }

      id = R.id.viewTextLiveIndicator;
      View viewTextLiveIndicator = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (viewTextLiveIndicator == null) {
        break missingId;
      }

      // The last required id. Passing this check means every lookup in the block returned
      // non-null.
      id = R.id.viewTitleRightSpacer;
      View viewTitleRightSpacer = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (viewTitleRightSpacer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. Argument order
      // must match the constructor's parameter order exactly, and neighbouring arguments of the
      // same type would not be caught by the compiler if swapped.
      return new FragmentFootballDetailBinding((LinearLayout) rootView, barAttackAway, barAttackHome,
          barDangerAttackAway, barDangerAttackHome, chartOnTarget, chartPossession, chartShots,
          layoutHeaderCard, layoutKeyEvents, layoutKeyEventsHeader, layoutLineupContent,
          layoutLineupLoading, layoutLineupTeamSwitch, layoutSituationContent,
          layoutSituationTimeline, layoutTechStatsDetail, layoutTechStatsSummary, layoutTextLive,
          layoutTextLiveList, layoutTopChips, layoutWeatherHeader, lineupBoardView, momentumView,
          rvExtraStats, rvKeyEvents, rvLineupStarters, rvLineupSubs, rvLiveAnchorList, scrollContent,
          titleLayout, tvAttackAway, tvAttackHome, tvCornerAway, tvCornerHome, tvDangerAttackAway,
          tvDangerAttackHome, tvDeepStats, tvKeyEvents, tvKeyEventsAway, tvKeyEventsEmpty,
          tvKeyEventsHome, tvLineupAwayTeam, tvLineupHomeTeam, tvLineupSectionStarter,
          tvLineupSectionSub, tvPossessionAway, tvPossessionHome, tvRedAway, tvRedHome, tvShotAway,
          tvShotHome, tvShotTargetAway, tvShotTargetHome, tvTechStatsEmpty, tvTextLive, tvYellowAway,
          tvYellowHome, statDivider1, statDivider2, viewKeyEventsIndicator, viewTextLiveIndicator,
          viewTitleRightSpacer);
    }
    // Reached only through a break, so id is the first missing one. getResourceName returns the
    // full name in package:type/entry form, for example ending in id/tvScore, which points
    // straight at the id to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing name is added to a fixed prefix and passed to the helper, which raises the
    // failure.
    ThrowHelper.throwException("Missing required view with ID: ".concat(missingId));
    // Execution gets here only if the helper returns normally, in which case the caller receives
    // null instead of a binding.
    return null;
  }
}
