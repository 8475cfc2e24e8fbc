/*
 * Gives typed access to the item_team_honor layout: a LinearLayout root with an AppCompatImageView
 * icon, a nested LinearLayout for years and a title text view. bind checks these three ids in
 * order and stops at the first missing one; inflate always routes through bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemTeamHonorBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final AppCompatImageView ivHonorIcon;

   /**
    * Container typed as LinearLayout; bind's cast fails if the layout declares another class under
    * that id.
    */
   public final LinearLayout layoutHonorYears;

   public final TextView tvHonorTitle;

   public ItemTeamHonorBinding(LinearLayout rootView, AppCompatImageView ivHonorIcon,
      LinearLayout layoutHonorYears, TextView tvHonorTitle) {
      this.rootView = rootView;
      this.ivHonorIcon = ivHonorIcon;
      this.layoutHonorYears = layoutHonorYears;
      this.tvHonorTitle = tvHonorTitle;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static ItemTeamHonorBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemTeamHonorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // The root comes back unattached so bind sees the item root. attachToParent true adds it by
      // hand and needs a non-null parent.
      View root = inflater.inflate(R.layout.item_team_honor, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemTeamHonorBinding bind(View rootView) {
      int id;
      // Each step records its id before the lookup, so breaking out leaves id equal to the missing
      // view's id.
      missingId: {
        id = R.id.ivHonorIcon;
        AppCompatImageView ivHonorIcon = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(R.id.ivHonorIcon, rootView);
        if (ivHonorIcon == null) {
          break missingId;
        }

        id = R.id.layoutHonorYears;
        LinearLayout layoutHonorYears = (LinearLayout) CornerTreatmentHolder.findRequiredView(R.id.layoutHonorYears, rootView);
        if (layoutHonorYears == null) {
          break missingId;
        }

        id = R.id.tvHonorTitle;
        TextView tvHonorTitle = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvHonorTitle, rootView);
        if (tvHonorTitle == null) {
          break missingId;
        }

        return new ItemTeamHonorBinding((LinearLayout) rootView, ivHonorIcon, layoutHonorYears,
            tvHonorTitle);
      }
      // The resource name, in package:id/name form, identifies which of the three views was
      // missing.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
