/*
 * Holds references into the item_team_rank layout: a team logo image and text views for rank, team
 * name, value and average, under a LinearLayout root. inflate creates the tree without attaching
 * it, optionally adds it to the parent, then calls bind. bind resolves the five ids in order and
 * returns a binding only if every one is found.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemTeamRankBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView ivTeamLogo;

   public final TextView tvAvg;

   public final TextView tvRank;

   public final TextView tvTeamName;

   public final TextView tvValue;

   /**
    * Fields are assigned once and never change, so the binding stays tied to one inflated tree.
    */
   public ItemTeamRankBinding(LinearLayout rootView, ImageView ivTeamLogo, TextView tvAvg,
      TextView tvRank, TextView tvTeamName, TextView tvValue) {
      this.rootView = rootView;
      this.ivTeamLogo = ivTeamLogo;
      this.tvAvg = tvAvg;
      this.tvRank = tvRank;
      this.tvTeamName = tvTeamName;
      this.tvValue = tvValue;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static ItemTeamRankBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemTeamRankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // With false, inflate returns the item root, which bind needs. addView runs only on request,
      // so parent may be null only when attachToParent is false.
      View root = inflater.inflate(R.layout.item_team_rank, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemTeamRankBinding bind(View rootView) {
      int id;
      // The lookups run logo, average, rank, name, value. The first null exits the block with id
      // set to that view, so later views are not searched.
      missingId: {
        id = R.id.ivTeamLogo;
        ImageView ivTeamLogo = (ImageView) CornerTreatmentHolder.findRequiredView(R.id.ivTeamLogo, rootView);
        if (ivTeamLogo == null) {
          break missingId;
        }

        id = R.id.tvAvg;
        TextView tvAvg = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvAvg, rootView);
        if (tvAvg == null) {
          break missingId;
        }

        id = R.id.tvRank;
        TextView tvRank = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvRank, rootView);
        if (tvRank == null) {
          break missingId;
        }

        id = R.id.tvTeamName;
        TextView tvTeamName = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvTeamName, rootView);
        if (tvTeamName == null) {
          break missingId;
        }

        id = R.id.tvValue;
        TextView tvValue = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvValue, rootView);
        if (tvValue == null) {
          break missingId;
        }

        return new ItemTeamRankBinding((LinearLayout) rootView, ivTeamLogo, tvAvg, tvRank, tvTeamName, tvValue);
      }
      // Converts the failed id into a readable package:id/name string for the message.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
