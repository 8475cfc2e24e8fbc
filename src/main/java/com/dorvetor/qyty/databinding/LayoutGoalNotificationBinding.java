/*
 * Gives typed access to the layout_goal_notification layout, a CardView holding a goal icon and
 * text views for both teams, their indicators, the minute and the score. inflate creates the card
 * without attaching it, optionally adds it to the parent and then calls bind. bind looks up seven
 * child ids in order, and only a complete set produces a binding. Otherwise the first absent id is
 * named in the message.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class LayoutGoalNotificationBinding implements ViewBinding {
   /**
    * The card itself, which getRoot returns; bind casts the root to CardView, so the layout's top
    * element must be one.
    */
   public final CardView rootView;

   public final ImageView ivGoalIcon;

   public final TextView tvGoalAway;

   public final TextView tvGoalAwayIndicator;

   public final TextView tvGoalHome;

   public final TextView tvGoalHomeIndicator;

   public final TextView tvGoalMinute;

   public final TextView tvGoalScore;

   /**
    * Assigns each view once; the parameter order matches the lookup order in bind.
    */
   public LayoutGoalNotificationBinding(CardView rootView, ImageView ivGoalIcon, TextView tvGoalAway,
      TextView tvGoalAwayIndicator, TextView tvGoalHome, TextView tvGoalHomeIndicator,
      TextView tvGoalMinute, TextView tvGoalScore) {
      this.rootView = rootView;
      this.ivGoalIcon = ivGoalIcon;
      this.tvGoalAway = tvGoalAway;
      this.tvGoalAwayIndicator = tvGoalAwayIndicator;
      this.tvGoalHome = tvGoalHome;
      this.tvGoalHomeIndicator = tvGoalHomeIndicator;
      this.tvGoalMinute = tvGoalMinute;
      this.tvGoalScore = tvGoalScore;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static LayoutGoalNotificationBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static LayoutGoalNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // false is needed so the inflater hands back the card rather than parent. attachToParent
      // true then relies on a non-null parent for addView.
      View root = inflater.inflate(R.layout.layout_goal_notification, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LayoutGoalNotificationBinding bind(View rootView) {
      int id;
      // Each step sets id before the lookup, so a break leaves it equal to the view that was not
      // found, e.g. R.id.tvGoalMinute when only the minute text is missing. Later views are then
      // not searched.
      missingId: {
        id = R.id.ivGoalIcon;
        ImageView ivGoalIcon = (ImageView) CornerTreatmentHolder.findRequiredView(R.id.ivGoalIcon, rootView);
        if (ivGoalIcon == null) {
          break missingId;
        }

        id = R.id.tvGoalAway;
        TextView tvGoalAway = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvGoalAway, rootView);
        if (tvGoalAway == null) {
          break missingId;
        }

        id = R.id.tvGoalAwayIndicator;
        TextView tvGoalAwayIndicator = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvGoalAwayIndicator, rootView);
        if (tvGoalAwayIndicator == null) {
          break missingId;
        }

        id = R.id.tvGoalHome;
        TextView tvGoalHome = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvGoalHome, rootView);
        if (tvGoalHome == null) {
          break missingId;
        }

        id = R.id.tvGoalHomeIndicator;
        TextView tvGoalHomeIndicator = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvGoalHomeIndicator, rootView);
        if (tvGoalHomeIndicator == null) {
          break missingId;
        }

        id = R.id.tvGoalMinute;
        TextView tvGoalMinute = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvGoalMinute, rootView);
        if (tvGoalMinute == null) {
          break missingId;
        }

        id = R.id.tvGoalScore;
        TextView tvGoalScore = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvGoalScore, rootView);
        if (tvGoalScore == null) {
          break missingId;
        }

        // Reached only when all seven lookups returned views.
        return new LayoutGoalNotificationBinding((CardView) rootView, ivGoalIcon, tvGoalAway,
            tvGoalAwayIndicator, tvGoalHome, tvGoalHomeIndicator, tvGoalMinute, tvGoalScore);
      }
      // getResourceName yields the id in package:id/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
