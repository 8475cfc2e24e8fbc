/*
 * Wraps the layout_sign_task_header layout, a ConstraintLayout with a section title and a total
 * points text view. bind verifies three ids in order (title, total label and total points) and
 * builds the binding when all are present. inflate always finishes through bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class LayoutSignTaskHeaderBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final TextView tvSectionTitle;

   public final TextView tvSectionTotalPoints;

   public LayoutSignTaskHeaderBinding(ConstraintLayout rootView, TextView tvSectionTitle,
      TextView tvSectionTotalPoints) {
      this.rootView = rootView;
      this.tvSectionTitle = tvSectionTitle;
      this.tvSectionTotalPoints = tvSectionTotalPoints;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static LayoutSignTaskHeaderBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static LayoutSignTaskHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // The returned root is the header itself, since attachToRoot is false. addView runs only
      // when attachToParent is true and needs parent to be non-null.
      View root = inflater.inflate(R.layout.layout_sign_task_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LayoutSignTaskHeaderBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.tvSectionTitle;
        TextView tvSectionTitle = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvSectionTitle, rootView);
        if (tvSectionTitle == null) {
          break missingId;
        }

        // tvSectionTotalLabel must exist for binding to succeed, though it is not stored.
        id = R.id.tvSectionTotalLabel;
        TextView tvSectionTotalLabel = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvSectionTotalLabel, rootView);
        if (tvSectionTotalLabel == null) {
          break missingId;
        }

        id = R.id.tvSectionTotalPoints;
        TextView tvSectionTotalPoints = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvSectionTotalPoints, rootView);
        if (tvSectionTotalPoints == null) {
          break missingId;
        }

        // The cast requires the root to be a ConstraintLayout.
        return new LayoutSignTaskHeaderBinding((ConstraintLayout) rootView, tvSectionTitle, tvSectionTotalPoints);
      }
      // id holds the first id whose lookup returned null. For example, a missing label gives
      // R.id.tvSectionTotalLabel, and tvSectionTotalPoints is then never looked up.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
