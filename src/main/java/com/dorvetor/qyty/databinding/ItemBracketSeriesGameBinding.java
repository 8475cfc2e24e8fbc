/*
 * Wraps R.layout.item_bracket_series_game, whose ConstraintLayout root is the binding's only
 * field. bind requires four children, found by ID through CornerTreatmentHolder.findChild: the
 * arrow image, the game date and the two team score views. It stops at the first one missing.
 * Since inflate always ends in bind, a layout lacking any of them fails at inflation time.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemBracketSeriesGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ItemBracketSeriesGameBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBracketSeriesGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBracketSeriesGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; addView attaches when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bracket_series_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBracketSeriesGameBinding bind(@NonNull View rootView) {
    int id;
    // If tvTeam1Score is missing, id holds R.id.tvTeam1Score at the break and tvTeam2Score is
    // never looked up.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) CornerTreatmentHolder.findChild(R.id.ivArrow, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvGameDate;
      TextView tvGameDate = (TextView) CornerTreatmentHolder.findChild(R.id.tvGameDate, rootView);
      if (tvGameDate == null) {
        break missingId;
      }

      id = R.id.tvTeam1Score;
      TextView tvTeam1Score = (TextView) CornerTreatmentHolder.findChild(R.id.tvTeam1Score, rootView);
      if (tvTeam1Score == null) {
        break missingId;
      }

      id = R.id.tvTeam2Score;
      TextView tvTeam2Score = (TextView) CornerTreatmentHolder.findChild(R.id.tvTeam2Score, rootView);
      if (tvTeam2Score == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast; the four views found above are checked
      // but not kept.
      return new ItemBracketSeriesGameBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
