/*
 * Binds the match settings layout, whose root is a LinearLayout. The inflate overloads build
 * R.layout.activity_match_setting and call bind, which walks the required ids in order. For the
 * goal preview, bind wraps the found view in a nested LayoutGoalNotificationBinding, so callers
 * reach the preview's own views through goalPreview. The five switches and two range labels are
 * kept in final fields. The first id that cannot be found is reported by resource name instead of
 * building a binding.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityMatchSettingBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final ImageView ivBack;

  public final LinearLayout layoutGoalAlertOptions;

  /**
   * A nested binding rather than a view; its root is the view found under layoutGoalPreview.
   */
  public final LayoutGoalNotificationBinding goalPreview;

  public final SwitchCompat swAnimation;

  public final SwitchCompat swCards;

  public final SwitchCompat swGoalAlert;

  public final SwitchCompat swSound;

  public final SwitchCompat swTeamRank;

  public final TextView tvRangeAll;

  public final TextView tvRangeFollow;

  public ActivityMatchSettingBinding(LinearLayout rootLayout, ImageView ivBack,
      LinearLayout layoutGoalAlertOptions, LayoutGoalNotificationBinding goalPreview,
      SwitchCompat swAnimation, SwitchCompat swCards,
      SwitchCompat swGoalAlert, SwitchCompat swSound,
      SwitchCompat swTeamRank, TextView tvRangeAll,
      TextView tvRangeFollow) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.layoutGoalAlertOptions = layoutGoalAlertOptions;
    this.goalPreview = goalPreview;
    this.swAnimation = swAnimation;
    this.swCards = swCards;
    this.swGoalAlert = swGoalAlert;
    this.swSound = swSound;
    this.swTeamRank = swTeamRank;
    this.tvRangeAll = tvRangeAll;
    this.tvRangeFollow = tvRangeFollow;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ActivityMatchSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMatchSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the result even when a parent is given; here the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_match_setting, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMatchSettingBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // On a failed lookup control leaves this block with id set to that view's id, skipping the
    // constructor.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutGoalAlertOptions;
      LinearLayout layoutGoalAlertOptions = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutGoalAlertOptions == null) {
        break missingId;
      }

      // The preview is found as a plain View first, so its root type does not matter for this
      // lookup.
      id = R.id.layoutGoalPreview;
      View layoutGoalPreview = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutGoalPreview == null) {
        break missingId;
      }
      // The nested bind runs at once, so its own required views are checked before the range
      // segment and switches below. Whatever it reports or returns comes from
      // LayoutGoalNotificationBinding.
      LayoutGoalNotificationBinding goalPreview = LayoutGoalNotificationBinding.bind(layoutGoalPreview);

      // The range segment container and titleLayout take part in the checks; a layout lacking
      // either fails the bind.
      id = R.id.layoutRangeSegment;
      LinearLayout layoutRangeSegment = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutRangeSegment == null) {
        break missingId;
      }

      id = R.id.swAnimation;
      SwitchCompat swAnimation = (SwitchCompat) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (swAnimation == null) {
        break missingId;
      }

      id = R.id.swCards;
      SwitchCompat swCards = (SwitchCompat) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (swCards == null) {
        break missingId;
      }

      id = R.id.swGoalAlert;
      SwitchCompat swGoalAlert = (SwitchCompat) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (swGoalAlert == null) {
        break missingId;
      }

      id = R.id.swSound;
      SwitchCompat swSound = (SwitchCompat) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.swTeamRank;
      SwitchCompat swTeamRank = (SwitchCompat) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (swTeamRank == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvRangeAll;
      TextView tvRangeAll = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRangeAll == null) {
        break missingId;
      }

      id = R.id.tvRangeFollow;
      TextView tvRangeFollow = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRangeFollow == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so binding a tree with another root type throws
      // ClassCastException.
      return new ActivityMatchSettingBinding((LinearLayout) rootView, ivBack,
          layoutGoalAlertOptions, goalPreview, swAnimation, swCards, swGoalAlert, swSound,
          swTeamRank, tvRangeAll, tvRangeFollow);
    }
    // Turns the failed id into its package:type/entry name. When the sound switch is absent, for
    // example, the message ends in ":id/swSound".
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when the helper above returns normally.
    return null;
  }
}
