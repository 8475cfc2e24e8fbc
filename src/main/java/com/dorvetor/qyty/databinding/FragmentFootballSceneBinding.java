/*
 * Gives typed, final handles to the views of the fragment_football_scene layout. Both inflate
 * overloads end in bind, which looks up thirteen child ids against the root in a fixed order,
 * casts each result to its expected widget class, and stops at the first lookup that returns null.
 * When every lookup succeeds, bind builds the binding from the root, cast to LinearLayout, plus
 * twelve of those children. Otherwise it passes the resource name of the failing id to
 * ThrowHelper. The object keeps no state beyond these references, and all of them point into one
 * inflated view tree.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentFootballSceneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView calendarImage;

  @NonNull
  public final ConstraintLayout dateFilterLayout;

  @NonNull
  public final PageRefreshLayout pageLayout;

  @NonNull
  public final RecyclerView matchList;

  /**
   * The fields day0Text through day6Text come from tvDay0 to tvDay6 in that order. The binding
   * keeps them as seven separate fields, so code that walks the week has to name each one.
   */
  @NonNull
  public final TextView day0Text;

  @NonNull
  public final TextView day1Text;

  @NonNull
  public final TextView day2Text;

  @NonNull
  public final TextView day3Text;

  @NonNull
  public final TextView day4Text;

  @NonNull
  public final TextView day5Text;

  @NonNull
  public final TextView day6Text;

  @NonNull
  public final TextView liveFilterFloatText;

  public FragmentFootballSceneBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView calendarImage, @NonNull ConstraintLayout dateFilterLayout,
      @NonNull PageRefreshLayout pageLayout, @NonNull RecyclerView matchList,
      @NonNull TextView day0Text, @NonNull TextView day1Text, @NonNull TextView day2Text,
      @NonNull TextView day3Text, @NonNull TextView day4Text, @NonNull TextView day5Text,
      @NonNull TextView day6Text, @NonNull TextView liveFilterFloatText) {
    this.rootLayout = rootLayout;
    this.calendarImage = calendarImage;
    this.dateFilterLayout = dateFilterLayout;
    this.pageLayout = pageLayout;
    this.matchList = matchList;
    this.day0Text = day0Text;
    this.day1Text = day1Text;
    this.day2Text = day2Text;
    this.day3Text = day3Text;
    this.day4Text = day4Text;
    this.day5Text = day5Text;
    this.day6Text = day6Text;
    this.liveFilterFloatText = liveFilterFloatText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view object that bind received, not a copy.
    return rootLayout;
  }

  @NonNull
  public static FragmentFootballSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootballSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here. With a non-null parent it can still build layout
    // params from that parent, and attaching, if asked for, is done by hand on the next step.
    View root = inflater.inflate(R.layout.fragment_football_scene, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootballSceneBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the error code after this block. Because id is set before
    // each lookup, it names the first view that was not found after a break.
    missingId: {
      id = R.id.ivCalendar;
      // The cast assumes the layout declares this id with this widget class. A view of an
      // unrelated class under the id fails here with ClassCastException, not with the missing-view
      // message.
      AppCompatImageView calendarImage = (AppCompatImageView) CornerTreatmentHolder.findView(id, rootView);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.layoutDateFilter;
      ConstraintLayout dateFilterLayout = (ConstraintLayout) CornerTreatmentHolder.findView(id, rootView);
      if (dateFilterLayout == null) {
        break missingId;
      }

      // This view is required like the others, so a layout without layoutWeekDays makes bind fail,
      // although the constructor takes no argument for it.
      id = R.id.layoutWeekDays;
      LinearLayout layoutWeekDays = (LinearLayout) CornerTreatmentHolder.findView(id, rootView);
      if (layoutWeekDays == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout pageLayout = (PageRefreshLayout) CornerTreatmentHolder.findView(id, rootView);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.rvMatches;
      RecyclerView matchList = (RecyclerView) CornerTreatmentHolder.findView(id, rootView);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.tvDay0;
      TextView day0Text = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (day0Text == null) {
        break missingId;
      }

      id = R.id.tvDay1;
      TextView day1Text = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (day1Text == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView day2Text = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (day2Text == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView day3Text = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (day3Text == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView day4Text = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (day4Text == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView day5Text = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (day5Text == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      TextView day6Text = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (day6Text == null) {
        break missingId;
      }

      id = R.id.tvLiveFilterFloat;
      TextView liveFilterFloatText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (liveFilterFloatText == null) {
        break missingId;
      }

      // This line runs only after all thirteen lookups succeed. The root cast means the layout's
      // top element must be a LinearLayout.
      return new FragmentFootballSceneBinding((LinearLayout) rootView, calendarImage, dateFilterLayout,
          pageLayout, matchList, day0Text, day1Text, day2Text, day3Text, day4Text, day5Text,
          day6Text, liveFilterFloatText);
    }
    // Suppose tvDay3 is absent. The eight lookups before it pass, id holds R.id.tvDay3, and
    // getResourceName supplies the full name in package:type/entry form, ending in id/tvDay3,
    // which is appended to the message.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
