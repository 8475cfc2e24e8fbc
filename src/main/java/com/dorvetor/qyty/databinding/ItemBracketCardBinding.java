/*
 * Wraps the bracket card layout, R.layout.item_bracket_card, whose root is a ConstraintLayout.
 * inflate creates the view tree and hands it to bind. bind checks that ten children exist with the
 * expected types, stopping at the first ID whose lookup returns null. Only the root is stored in
 * the resulting binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * The only field is root; bind still requires every listed child to be present and of the expected
 * class before it builds the binding.
 */
public final class ItemBracketCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ItemBracketCardBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBracketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBracketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; addView
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bracket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBracketCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the listed order and the first null result breaks out with id naming that
    // view. For example, a layout lacking both ivLogo2 and tvScore reports ivLogo2.
    missingId: {
      id = R.id.guideline_center;
      // The Guideline and AppCompatImageView casts mean the layout must use these classes or their
      // subclasses at these IDs; otherwise ClassCastException is thrown before the null check.
      Guideline guidelineCenter = (Guideline) CornerTreatmentHolder.findChild(R.id.guideline_center, rootView);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivLogo1;
      AppCompatImageView ivLogo1 = (AppCompatImageView) CornerTreatmentHolder.findChild(R.id.ivLogo1, rootView);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.ivLogo2;
      AppCompatImageView ivLogo2 = (AppCompatImageView) CornerTreatmentHolder.findChild(R.id.ivLogo2, rootView);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.layoutScore;
      LinearLayout layoutScore = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutScore, rootView);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = (TextView) CornerTreatmentHolder.findChild(R.id.tvDetail, rootView);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = (TextView) CornerTreatmentHolder.findChild(R.id.tvName1, rootView);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = (TextView) CornerTreatmentHolder.findChild(R.id.tvName2, rootView);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) CornerTreatmentHolder.findChild(R.id.tvScore, rootView);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTbd1;
      TextView tvTbd1 = (TextView) CornerTreatmentHolder.findChild(R.id.tvTbd1, rootView);
      if (tvTbd1 == null) {
        break missingId;
      }

      id = R.id.tvTbd2;
      TextView tvTbd2 = (TextView) CornerTreatmentHolder.findChild(R.id.tvTbd2, rootView);
      if (tvTbd2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView must be a ConstraintLayout or this
      // cast throws.
      return new ItemBracketCardBinding((ConstraintLayout) rootView);
    }
    // Turns the failing ID into its resource name for the message passed to
    // ThrowHelper.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
