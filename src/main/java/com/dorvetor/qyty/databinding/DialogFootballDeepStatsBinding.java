/*
 * Holds typed references to the views of the dialog_football_deep_stats layout, whose root is a
 * LinearLayout holding pie charts, bar views, team logos, a RecyclerView and paired home and away
 * TextViews. Callers get an instance from inflate, which inflates the layout, optionally adds it
 * to a parent and then delegates to bind, or from bind on a tree that is already inflated. bind
 * resolves each required descendant by id and builds the binding only once all of them are found;
 * otherwise it passes a message naming the first missing id to ThrowHelper.fail. Every field is
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Each field points into a single inflated tree, so creating a new binding for a fresh inflation
 * replaces all references together rather than one by one.
 */
public final class DialogFootballDeepStatsBinding implements ViewBinding {

  /**
   * bind fills this by casting the root it is given, so the layout's top-level element must be a
   * LinearLayout for binding to succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind resolves this field from R.id.layoutDeepCompactStats, not from an id matching the field
   * name, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final ConstraintLayout compactStatsLayout;

  /**
   * The four bar fields are typed as plain View, so bind passes their lookups through without a
   * cast and any view type with these ids is accepted.
   */
  @NonNull
  public final View barDeepOffTargetAway;

  @NonNull
  public final View barDeepOffTargetHome;

  @NonNull
  public final View barDeepOnTargetAway;

  @NonNull
  public final View barDeepOnTargetHome;

  /**
   * The three charts come from the MPAndroidChart library; bind casts their lookups to PieChart,
   * so a view of another type under these ids fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final PieChart chartDeepAttack;

  @NonNull
  public final PieChart chartDeepDanger;

  @NonNull
  public final PieChart chartDeepPossession;

  @NonNull
  public final ImageView ivDeepAwayLogo;

  @NonNull
  public final ImageView ivDeepHomeLogo;

  /**
   * Only the view is bound here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvDeepStats;

  /**
   * The TextViews come in Home and Away pairs resolved from separate ids, so each side of a
   * statistic can be updated on its own.
   */
  @NonNull
  public final TextView tvDeepAttackAway;

  @NonNull
  public final TextView tvDeepAttackHome;

  @NonNull
  public final TextView tvDeepAwayTeam;

  @NonNull
  public final TextView tvDeepCornerAway;

  @NonNull
  public final TextView tvDeepCornerHome;

  @NonNull
  public final TextView tvDeepDangerAway;

  @NonNull
  public final TextView tvDeepDangerHome;

  @NonNull
  public final TextView tvDeepHomeTeam;

  @NonNull
  public final TextView tvDeepOffTargetAway;

  @NonNull
  public final TextView tvDeepOffTargetHome;

  @NonNull
  public final TextView tvDeepOnTargetAway;

  @NonNull
  public final TextView tvDeepOnTargetHome;

  @NonNull
  public final TextView tvDeepPossessionAway;

  @NonNull
  public final TextView tvDeepPossessionHome;

  @NonNull
  public final TextView tvDeepRedAway;

  @NonNull
  public final TextView tvDeepRedHome;

  @NonNull
  public final TextView tvDeepYellowAway;

  @NonNull
  public final TextView tvDeepYellowHome;

  /**
   * Parameter order differs from field order (compactStatsLayout comes after the logos here but is
   * declared second), and the only call is in bind, which must follow this order. Most parameters
   * share a type, so swapping two of them, say tvDeepRedAway and tvDeepRedHome, still compiles and
   * silently wires home to away.
   */
  public DialogFootballDeepStatsBinding(@NonNull LinearLayout rootView,
      @NonNull View barDeepOffTargetAway,
      @NonNull View barDeepOffTargetHome, @NonNull View barDeepOnTargetAway,
      @NonNull View barDeepOnTargetHome, @NonNull PieChart chartDeepAttack,
      @NonNull PieChart chartDeepDanger, @NonNull PieChart chartDeepPossession,
      @NonNull ImageView ivDeepAwayLogo, @NonNull ImageView ivDeepHomeLogo,
      @NonNull ConstraintLayout compactStatsLayout, @NonNull RecyclerView rvDeepStats,
      @NonNull TextView tvDeepAttackAway, @NonNull TextView tvDeepAttackHome,
      @NonNull TextView tvDeepAwayTeam, @NonNull TextView tvDeepCornerAway,
      @NonNull TextView tvDeepCornerHome, @NonNull TextView tvDeepDangerAway,
      @NonNull TextView tvDeepDangerHome, @NonNull TextView tvDeepHomeTeam,
      @NonNull TextView tvDeepOffTargetAway, @NonNull TextView tvDeepOffTargetHome,
      @NonNull TextView tvDeepOnTargetAway, @NonNull TextView tvDeepOnTargetHome,
      @NonNull TextView tvDeepPossessionAway, @NonNull TextView tvDeepPossessionHome,
      @NonNull TextView tvDeepRedAway, @NonNull TextView tvDeepRedHome,
      @NonNull TextView tvDeepYellowAway, @NonNull TextView tvDeepYellowHome) {
    // The arguments are stored without null checks; @NonNull only documents the contract, which
    // bind meets by rejecting any null lookup before it calls this constructor.
    this.rootView = rootView;
    this.compactStatsLayout = compactStatsLayout;
    this.barDeepOffTargetAway = barDeepOffTargetAway;
    this.barDeepOffTargetHome = barDeepOffTargetHome;
    this.barDeepOnTargetAway = barDeepOnTargetAway;
    this.barDeepOnTargetHome = barDeepOnTargetHome;
    this.chartDeepAttack = chartDeepAttack;
    this.chartDeepDanger = chartDeepDanger;
    this.chartDeepPossession = chartDeepPossession;
    this.ivDeepAwayLogo = ivDeepAwayLogo;
    this.ivDeepHomeLogo = ivDeepHomeLogo;
    this.rvDeepStats = rvDeepStats;
    this.tvDeepAttackAway = tvDeepAttackAway;
    this.tvDeepAttackHome = tvDeepAttackHome;
    this.tvDeepAwayTeam = tvDeepAwayTeam;
    this.tvDeepCornerAway = tvDeepCornerAway;
    this.tvDeepCornerHome = tvDeepCornerHome;
    this.tvDeepDangerAway = tvDeepDangerAway;
    this.tvDeepDangerHome = tvDeepDangerHome;
    this.tvDeepHomeTeam = tvDeepHomeTeam;
    this.tvDeepOffTargetAway = tvDeepOffTargetAway;
    this.tvDeepOffTargetHome = tvDeepOffTargetHome;
    this.tvDeepOnTargetAway = tvDeepOnTargetAway;
    this.tvDeepOnTargetHome = tvDeepOnTargetHome;
    this.tvDeepPossessionAway = tvDeepPossessionAway;
    this.tvDeepPossessionHome = tvDeepPossessionHome;
    this.tvDeepRedAway = tvDeepRedAway;
    this.tvDeepRedHome = tvDeepRedHome;
    this.tvDeepYellowAway = tvDeepYellowAway;
    this.tvDeepYellowHome = tvDeepYellowHome;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout on every call; this is the view a caller hands to a dialog or
    // container as its content.
    return rootView;
  }

  @NonNull
  public static DialogFootballDeepStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout_
    // attributes on the root element are dropped until some container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFootballDeepStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through: a non-null parent is used only to build matching
    // layout params for the root, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_football_deep_stats, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required view has already been added to
    // the parent by the time the missing id is reported.
    return bind(root);
  }

  @NonNull
  public static DialogFootballDeepStatsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    // The block can only be left by the return at its end or by a break, so the code after it runs
    // only when some lookup returned null.
    missingId: {
      // Lookups run in the order listed, which decides which id is reported: if both
      // barDeepOnTargetHome and tvDeepTitle were absent, the message names barDeepOnTargetHome.
      id = R.id.barDeepOffTargetAway;
      View barDeepOffTargetAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barDeepOffTargetAway == null) {
        break missingId;
      }

      id = R.id.barDeepOffTargetHome;
      View barDeepOffTargetHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barDeepOffTargetHome == null) {
        break missingId;
      }

      id = R.id.barDeepOnTargetAway;
      View barDeepOnTargetAway = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barDeepOnTargetAway == null) {
        break missingId;
      }

      id = R.id.barDeepOnTargetHome;
      View barDeepOnTargetHome = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (barDeepOnTargetHome == null) {
        break missingId;
      }

      id = R.id.chartDeepAttack;
      PieChart chartDeepAttack = (PieChart) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (chartDeepAttack == null) {
        break missingId;
      }

      id = R.id.chartDeepDanger;
      PieChart chartDeepDanger = (PieChart) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (chartDeepDanger == null) {
        break missingId;
      }

      id = R.id.chartDeepPossession;
      PieChart chartDeepPossession = (PieChart) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (chartDeepPossession == null) {
        break missingId;
      }

      // Both guidelines must be present, but they are not passed to the constructor, so the
      // binding has no field for them.
      id = R.id.guidelineDeepCenterEnd;
      Guideline guidelineDeepCenterEnd = (Guideline) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (guidelineDeepCenterEnd == null) {
        break missingId;
      }

      id = R.id.guidelineDeepCenterStart;
      Guideline guidelineDeepCenterStart = (Guideline) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (guidelineDeepCenterStart == null) {
        break missingId;
      }

      id = R.id.ivDeepAwayLogo;
      ImageView ivDeepAwayLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivDeepAwayLogo == null) {
        break missingId;
      }

      id = R.id.ivDeepHomeLogo;
      ImageView ivDeepHomeLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivDeepHomeLogo == null) {
        break missingId;
      }

      // This lookup feeds the compactStatsLayout field; the id and field name differ.
      id = R.id.layoutDeepCompactStats;
      ConstraintLayout compactStatsLayout = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (compactStatsLayout == null) {
        break missingId;
      }

      // The label rows, tracks, summary and teams layouts are presence-checked and cast like the
      // rest, but none of them is handed to the constructor.
      id = R.id.layoutDeepOffTargetLabelRow;
      LinearLayout layoutDeepOffTargetLabelRow = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDeepOffTargetLabelRow == null) {
        break missingId;
      }

      id = R.id.layoutDeepOffTargetTrack;
      LinearLayout layoutDeepOffTargetTrack = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDeepOffTargetTrack == null) {
        break missingId;
      }

      id = R.id.layoutDeepOnTargetLabelRow;
      LinearLayout layoutDeepOnTargetLabelRow = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDeepOnTargetLabelRow == null) {
        break missingId;
      }

      id = R.id.layoutDeepOnTargetTrack;
      LinearLayout layoutDeepOnTargetTrack = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDeepOnTargetTrack == null) {
        break missingId;
      }

      id = R.id.layoutDeepSummary;
      LinearLayout layoutDeepSummary = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDeepSummary == null) {
        break missingId;
      }

      id = R.id.layoutDeepTeams;
      LinearLayout layoutDeepTeams = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDeepTeams == null) {
        break missingId;
      }

      id = R.id.rvDeepStats;
      RecyclerView rvDeepStats = (RecyclerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvDeepStats == null) {
        break missingId;
      }

      id = R.id.tvDeepAttackAway;
      TextView tvDeepAttackAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepAttackAway == null) {
        break missingId;
      }

      id = R.id.tvDeepAttackHome;
      TextView tvDeepAttackHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepAttackHome == null) {
        break missingId;
      }

      id = R.id.tvDeepAwayTeam;
      TextView tvDeepAwayTeam = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepAwayTeam == null) {
        break missingId;
      }

      id = R.id.tvDeepCornerAway;
      TextView tvDeepCornerAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepCornerAway == null) {
        break missingId;
      }

      id = R.id.tvDeepCornerHome;
      TextView tvDeepCornerHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepCornerHome == null) {
        break missingId;
      }

      id = R.id.tvDeepDangerAway;
      TextView tvDeepDangerAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepDangerAway == null) {
        break missingId;
      }

      id = R.id.tvDeepDangerHome;
      TextView tvDeepDangerHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepDangerHome == null) {
        break missingId;
      }

      id = R.id.tvDeepHomeTeam;
      TextView tvDeepHomeTeam = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvDeepOffTargetAway;
      TextView tvDeepOffTargetAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepOffTargetAway == null) {
        break missingId;
      }

      id = R.id.tvDeepOffTargetHome;
      TextView tvDeepOffTargetHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepOffTargetHome == null) {
        break missingId;
      }

      id = R.id.tvDeepOnTargetAway;
      TextView tvDeepOnTargetAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepOnTargetAway == null) {
        break missingId;
      }

      id = R.id.tvDeepOnTargetHome;
      TextView tvDeepOnTargetHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepOnTargetHome == null) {
        break missingId;
      }

      id = R.id.tvDeepPossessionAway;
      TextView tvDeepPossessionAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepPossessionAway == null) {
        break missingId;
      }

      id = R.id.tvDeepPossessionHome;
      TextView tvDeepPossessionHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepPossessionHome == null) {
        break missingId;
      }

      id = R.id.tvDeepRedAway;
      TextView tvDeepRedAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepRedAway == null) {
        break missingId;
      }

      id = R.id.tvDeepRedHome;
      TextView tvDeepRedHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepRedHome == null) {
        break missingId;
      }

      // tvDeepTitle is required for bind to succeed, yet it is not stored, so code that sets the
      // title must find it some other way.
      id = R.id.tvDeepTitle;
      TextView tvDeepTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepTitle == null) {
        break missingId;
      }

      id = R.id.tvDeepYellowAway;
      TextView tvDeepYellowAway = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepYellowAway == null) {
        break missingId;
      }

      id = R.id.tvDeepYellowHome;
      TextView tvDeepYellowHome = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDeepYellowHome == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a tree with every id but a
      // non-LinearLayout root fails here with ClassCastException and not with the missing-view
      // message.
      return new DialogFootballDeepStatsBinding((LinearLayout) rootView,
          barDeepOffTargetAway, barDeepOffTargetHome, barDeepOnTargetAway,
          barDeepOnTargetHome, chartDeepAttack, chartDeepDanger, chartDeepPossession,
          ivDeepAwayLogo, ivDeepHomeLogo, compactStatsLayout, rvDeepStats, tvDeepAttackAway,
          tvDeepAttackHome, tvDeepAwayTeam, tvDeepCornerAway, tvDeepCornerHome, tvDeepDangerAway,
          tvDeepDangerHome, tvDeepHomeTeam, tvDeepOffTargetAway, tvDeepOffTargetHome,
          tvDeepOnTargetAway, tvDeepOnTargetHome, tvDeepPossessionAway, tvDeepPossessionHome,
          tvDeepRedAway, tvDeepRedHome, tvDeepYellowAway, tvDeepYellowHome);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing tvDeepTitle
    // yields "Missing required view with ID: <package>:id/tvDeepTitle".
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    // This line is reached only if ThrowHelper.fail returns normally, and then the caller receives
    // null despite the @NonNull annotation.
    return null;
  }
}
