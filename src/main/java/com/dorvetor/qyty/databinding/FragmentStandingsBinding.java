/*
 * Holds typed references to the standings layout: a filter row, a column header row, a
 * RecyclerView list, a bracket area inside a ScrollView and a horizontally scrolling stage
 * container. The inflate overloads build the tree from R.layout.fragment_standings and hand it to
 * bind. bind looks up each of the fifteen IDs in alphabetical order and constructs the holder only
 * if all are found. Every view it finds is stored in a field, and a missing ID leads to one exit
 * that reports the resource name of the first absent view.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qyty.ui.database.view.BracketView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentStandingsBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root must be of that type.
   */
  public final LinearLayout rootView;

  public final LinearLayout basketballStageContainer;

  public final HorizontalScrollView basketballStageScroll;

  /**
   * The lookup result is cast straight to BracketView, so the view under R.id.bracketView must be
   * that class or a subclass.
   */
  public final BracketView bracketView;

  public final LinearLayout filterRow;

  public final RecyclerView rvStandings;

  public final LinearLayout standingHeaderRow;

  public final ScrollView svBracket;

  public final TextView tvBracketEmpty;

  public final TextView tvColGoals;

  public final TextView tvColPlayed;

  public final TextView tvColPoints;

  public final TextView tvColWDL;

  public final TextView tvFilterAway;

  public final TextView tvFilterHome;

  public final TextView tvFilterTotal;

  /**
   * Stores arguments unchecked; bind reaches this only once all fifteen lookups are non-null.
   */
  public FragmentStandingsBinding(LinearLayout rootView,
      LinearLayout basketballStageContainer,
      HorizontalScrollView basketballStageScroll, BracketView bracketView,
      LinearLayout filterRow, RecyclerView rvStandings,
      LinearLayout standingHeaderRow, ScrollView svBracket,
      TextView tvBracketEmpty, TextView tvColGoals, TextView tvColPlayed,
      TextView tvColPoints, TextView tvColWDL, TextView tvFilterAway,
      TextView tvFilterHome, TextView tvFilterTotal) {
    this.rootView = rootView;
    this.basketballStageContainer = basketballStageContainer;
    this.basketballStageScroll = basketballStageScroll;
    this.bracketView = bracketView;
    this.filterRow = filterRow;
    this.rvStandings = rvStandings;
    this.standingHeaderRow = standingHeaderRow;
    this.svBracket = svBracket;
    this.tvBracketEmpty = tvBracketEmpty;
    this.tvColGoals = tvColGoals;
    this.tvColPlayed = tvColPlayed;
    this.tvColPoints = tvColPoints;
    this.tvColWDL = tvColWDL;
    this.tvFilterAway = tvFilterAway;
    this.tvFilterHome = tvFilterHome;
    this.tvFilterTotal = tvFilterTotal;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container layout params and no attaching; the caller adds getRoot
   * itself.
   */
  public static FragmentStandingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call fails.
   */
  public static FragmentStandingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the inflated root rather than parent; attaching
    // happens on the following lines.
    View root = inflater.inflate(R.layout.fragment_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the final cast if rootView is not a LinearLayout, even after every lookup has
   * succeeded.
   */
  public static FragmentStandingsBinding bind(View rootView) {
    // Tracks the ID of the lookup in progress so the error line can name it.
    int id;
    // A null from any lookup breaks out here, skipping the return and reaching the error line.
    missingId: {
      id = R.id.basketballStageContainer;
      LinearLayout basketballStageContainer = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.basketballStageContainer, rootView);
      if (basketballStageContainer == null) {
        break missingId;
      }

      id = R.id.basketballStageScroll;
      HorizontalScrollView basketballStageScroll = (HorizontalScrollView) CornerTreatmentHolder.findChildView(R.id.basketballStageScroll, rootView);
      if (basketballStageScroll == null) {
        break missingId;
      }

      id = R.id.bracketView;
      BracketView bracketView = (BracketView) CornerTreatmentHolder.findChildView(R.id.bracketView, rootView);
      if (bracketView == null) {
        break missingId;
      }

      id = R.id.filterRow;
      LinearLayout filterRow = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.filterRow, rootView);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.rvStandings;
      RecyclerView rvStandings = (RecyclerView) CornerTreatmentHolder.findChildView(R.id.rvStandings, rootView);
      if (rvStandings == null) {
        break missingId;
      }

      id = R.id.standingHeaderRow;
      LinearLayout standingHeaderRow = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.standingHeaderRow, rootView);
      if (standingHeaderRow == null) {
        break missingId;
      }

      id = R.id.svBracket;
      ScrollView svBracket = (ScrollView) CornerTreatmentHolder.findChildView(R.id.svBracket, rootView);
      if (svBracket == null) {
        break missingId;
      }

      id = R.id.tvBracketEmpty;
      TextView tvBracketEmpty = (TextView) CornerTreatmentHolder.findChildView(R.id.tvBracketEmpty, rootView);
      if (tvBracketEmpty == null) {
        break missingId;
      }

      id = R.id.tvColGoals;
      TextView tvColGoals = (TextView) CornerTreatmentHolder.findChildView(R.id.tvColGoals, rootView);
      if (tvColGoals == null) {
        break missingId;
      }

      id = R.id.tvColPlayed;
      TextView tvColPlayed = (TextView) CornerTreatmentHolder.findChildView(R.id.tvColPlayed, rootView);
      if (tvColPlayed == null) {
        break missingId;
      }

      id = R.id.tvColPoints;
      TextView tvColPoints = (TextView) CornerTreatmentHolder.findChildView(R.id.tvColPoints, rootView);
      if (tvColPoints == null) {
        break missingId;
      }

      id = R.id.tvColWDL;
      TextView tvColWDL = (TextView) CornerTreatmentHolder.findChildView(R.id.tvColWDL, rootView);
      if (tvColWDL == null) {
        break missingId;
      }

      id = R.id.tvFilterAway;
      TextView tvFilterAway = (TextView) CornerTreatmentHolder.findChildView(R.id.tvFilterAway, rootView);
      if (tvFilterAway == null) {
        break missingId;
      }

      id = R.id.tvFilterHome;
      TextView tvFilterHome = (TextView) CornerTreatmentHolder.findChildView(R.id.tvFilterHome, rootView);
      if (tvFilterHome == null) {
        break missingId;
      }

      id = R.id.tvFilterTotal;
      TextView tvFilterTotal = (TextView) CornerTreatmentHolder.findChildView(R.id.tvFilterTotal, rootView);
      if (tvFilterTotal == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; eight consecutive TextView parameters
      // mean a swap would compile silently.
      return new FragmentStandingsBinding((LinearLayout) rootView, basketballStageContainer,
          basketballStageScroll, bracketView, filterRow, rvStandings, standingHeaderRow, svBracket,
          tvBracketEmpty, tvColGoals, tvColPlayed, tvColPoints, tvColWDL, tvFilterAway,
          tvFilterHome, tvFilterTotal);
    }
    // If tvColWDL is the first absent view, id still holds R.id.tvColWDL and the message ends with
    // id/tvColWDL.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Only reached if the helper returns normally, leaving the caller with null.
    return null;
  }
}
