/*
 * Holds typed references to the four text views of the team ranking row and to its LinearLayout
 * root. inflate builds the layout view without attaching it, adds it to the parent itself when
 * asked, and passes it to bind. bind looks up each child by ID, and if one is not found it fails
 * with that child's resource name.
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

/**
 * Binding for item_team_ranking: one row of rank, team, points and goals under a LinearLayout root.
 */
public final class ItemTeamRankingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvGoals;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  public ItemTeamRankingBinding(@NonNull LinearLayout root, @NonNull TextView tvClub,
      @NonNull TextView tvGoals, @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.root = root;
    this.tvClub = tvClub;
    this.tvGoals = tvGoals;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemTeamRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_team_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRankingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null check. A break therefore leaves id naming the
    // first view not found, checked in the order tvClub, tvGoals, tvName, tvRank.
    missingId: {
      id = R.id.tvClub;
      TextView tvClub = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tvGoals;
      TextView tvGoals = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvGoals == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRank == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given the layout's own root view and not
      // one of its descendants.
      return new ItemTeamRankingBinding((LinearLayout) rootView, tvClub, tvGoals, tvName, tvRank);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
