/*
 * Wraps the item_key_event_timeline layout, a LinearLayout root holding a custom
 * KeyEventTimelineView and matching home and away groups. Each group has a LinearLayout and three
 * TextViews. bind checks the nine children in a fixed order and builds a binding that keeps only
 * the root. If a child is missing, it reports the first absent id by resource name. The inflate
 * overloads inflate the layout, optionally attach it to a parent, then delegate to bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qyty.ui.event.view.KeyEventTimelineView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemKeyEventTimelineBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemKeyEventTimelineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout given to bind, typed as View.
    return rootView;
  }

  @NonNull
  public static ItemKeyEventTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is created detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyEventTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only gives layout params. Attaching is manual
    // below, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_key_event_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyEventTimelineBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The away ids are checked before the home ids, so a layout missing both layoutAwayCard and
      // layoutHomeCard reports only layoutAwayCard.
      id = R.id.layoutAwayCard;
      LinearLayout layoutAwayCard = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutAwayCard, rootView);
      if (layoutAwayCard == null) {
        break missingId;
      }

      id = R.id.layoutHomeCard;
      LinearLayout layoutHomeCard = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutHomeCard, rootView);
      if (layoutHomeCard == null) {
        break missingId;
      }

      id = R.id.timelineView;
      // The element with id timelineView must be a KeyEventTimelineView or a subclass; any other
      // view throws ClassCastException here instead of producing a missing-id report.
      KeyEventTimelineView timelineView = (KeyEventTimelineView) CornerTreatmentHolder.findChildView(R.id.timelineView, rootView);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.tvAwayContent;
      TextView tvAwayContent = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAwayContent, rootView);
      if (tvAwayContent == null) {
        break missingId;
      }

      // tvAwayContent2 is a separate id from tvAwayContent, and both are required. If only this
      // one is absent, id ends as R.id.tvAwayContent2 after four successful lookups.
      id = R.id.tvAwayContent2;
      TextView tvAwayContent2 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAwayContent2, rootView);
      if (tvAwayContent2 == null) {
        break missingId;
      }

      id = R.id.tvAwayIcon;
      TextView tvAwayIcon = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAwayIcon, rootView);
      if (tvAwayIcon == null) {
        break missingId;
      }

      id = R.id.tvHomeContent;
      TextView tvHomeContent = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHomeContent, rootView);
      if (tvHomeContent == null) {
        break missingId;
      }

      id = R.id.tvHomeContent2;
      TextView tvHomeContent2 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHomeContent2, rootView);
      if (tvHomeContent2 == null) {
        break missingId;
      }

      id = R.id.tvHomeIcon;
      TextView tvHomeIcon = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHomeIcon, rootView);
      if (tvHomeIcon == null) {
        break missingId;
      }

      // All nine lookups passed, but none of the found views is stored. The cast requires a
      // LinearLayout root.
      return new ItemKeyEventTimelineBinding((LinearLayout) rootView);
    }
    // This is reached only through a break. The message names the saved id as "package:id/name",
    // and the return after the call gives the method a value on every path.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
