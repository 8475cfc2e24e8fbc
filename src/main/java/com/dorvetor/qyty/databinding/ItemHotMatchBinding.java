/*
 * Wraps the item_hot_match layout, a LinearLayout root with one nested LinearLayout and seven
 * TextViews. bind looks up all eight children by id, in a fixed order, and stops at the first
 * null, reporting that id by resource name. On success only the root is stored; the children are
 * verified but not exposed as fields.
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

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemHotMatchBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemHotMatchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed to bind, typed as View.
    return rootView;
  }

  @NonNull
  public static ItemHotMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout params. The addView below throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_hot_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotMatchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it names the one that failed. If
      // tvSportTag is absent, the first five lookups succeed, id ends as R.id.tvSportTag, and
      // tvStatus and tvTime are not checked.
      id = R.id.layoutCenter;
      LinearLayout layoutCenter = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutCenter, rootView);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.tvAwayTeam;
      TextView tvAwayTeam = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAwayTeam, rootView);
      if (tvAwayTeam == null) {
        break missingId;
      }

      id = R.id.tvHomeTeam;
      TextView tvHomeTeam = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHomeTeam, rootView);
      if (tvHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvLeague;
      TextView tvLeague = (TextView) CornerTreatmentHolder.findChildView(R.id.tvLeague, rootView);
      if (tvLeague == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) CornerTreatmentHolder.findChildView(R.id.tvScore, rootView);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSportTag;
      TextView tvSportTag = (TextView) CornerTreatmentHolder.findChildView(R.id.tvSportTag, rootView);
      if (tvSportTag == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) CornerTreatmentHolder.findChildView(R.id.tvStatus, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // All eight lookups passed. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemHotMatchBinding((LinearLayout) rootView);
    }
    // getResourceName formats the saved id as "package:id/name". The return after the call gives
    // the method a value on every path.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
