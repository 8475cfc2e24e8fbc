/*
 * Wraps the sign-in center layout in a typed holder, so callers reach its views through final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_sign_in_center and passes it to bind. bind searches that tree for each
 * required ID in a fixed order and builds the holder only when every one is found. Two included
 * headers are exposed as nested LayoutSignTaskHeaderBinding objects rather than raw views. A
 * missing ID sends control to a single exit that reports the resource name of the first ID not
 * found.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Every field is final and set once by the constructor, so a re-inflated view tree needs a new
 * binding instance.
 */
public final class FragmentSignInCenterBinding implements ViewBinding {
  /**
   * The outermost view, cast from the argument to bind; getRoot hands back this same object.
   */
  public final FrameLayout rootView;

  /**
   * A nested binding built from the view found under R.id.dailyTaskHeader, so the header's
   * children are reached through this object and not through this class.
   */
  public final LayoutSignTaskHeaderBinding dailyTaskHeader;

  /**
   * Same arrangement as dailyTaskHeader, built from the view found under R.id.fixedTaskHeader.
   */
  public final LayoutSignTaskHeaderBinding fixedTaskHeader;

  public final AppCompatImageView ivAvatar;

  public final ImageView ivBack;

  public final LinearLayout layoutDailyTasks;

  public final LinearLayout layoutDailyTasksCard;

  public final LinearLayout layoutFixedTasks;

  public final LinearLayout layoutFixedTasksCard;

  public final ConstraintLayout layoutScoreCard;

  public final LinearLayout layoutSignDays;

  public final ProgressBar progressLevel;

  public final TextView tvContinuousDays;

  public final TextView tvExchangeEntry;

  public final TextView tvLevel;

  public final TextView tvMissHint;

  public final TextView tvNotice;

  public final TextView tvPoints;

  public final TextView tvSignToday;

  public final TextView tvUpgrade;

  /**
   * Stores each argument as given, with no null checks; bind only calls this after every lookup
   * has returned non-null.
   */
  public FragmentSignInCenterBinding(FrameLayout rootView,
      LayoutSignTaskHeaderBinding dailyTaskHeader,
      LayoutSignTaskHeaderBinding fixedTaskHeader,
      AppCompatImageView ivAvatar, ImageView ivBack,
      LinearLayout layoutDailyTasks, LinearLayout layoutDailyTasksCard,
      LinearLayout layoutFixedTasks, LinearLayout layoutFixedTasksCard,
      ConstraintLayout layoutScoreCard, LinearLayout layoutSignDays,
      ProgressBar progressLevel, TextView tvContinuousDays,
      TextView tvExchangeEntry, TextView tvLevel, TextView tvMissHint,
      TextView tvNotice, TextView tvPoints, TextView tvSignToday,
      TextView tvUpgrade) {
    this.rootView = rootView;
    this.dailyTaskHeader = dailyTaskHeader;
    this.fixedTaskHeader = fixedTaskHeader;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.layoutDailyTasks = layoutDailyTasks;
    this.layoutDailyTasksCard = layoutDailyTasksCard;
    this.layoutFixedTasks = layoutFixedTasks;
    this.layoutFixedTasksCard = layoutFixedTasksCard;
    this.layoutScoreCard = layoutScoreCard;
    this.layoutSignDays = layoutSignDays;
    this.progressLevel = progressLevel;
    this.tvContinuousDays = tvContinuousDays;
    this.tvExchangeEntry = tvExchangeEntry;
    this.tvLevel = tvLevel;
    this.tvMissHint = tvMissHint;
    this.tvNotice = tvNotice;
    this.tvPoints = tvPoints;
    this.tvSignToday = tvSignToday;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a container itself.
   */
  public static FragmentSignInCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  public static FragmentSignInCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the new root
    // itself rather than the parent, while a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_sign_in_center, parent, false);
    // Attaching by hand here keeps root pointing at the inflated view, which bind needs as its
    // search root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because the final step casts it; any other type fails with a
   * ClassCastException even after all lookups pass.
   */
  public static FragmentSignInCenterBinding bind(View rootView) {
    // Holds the ID being looked up, so when a break leaves the block it still names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the return and landing on the
    // error line below.
    missingId: {
      // Lookups follow alphabetical ID order, so when several views are missing only the first in
      // this order is reported; with tvLevel and tvNotice both absent, the message names tvLevel.
      id = R.id.avatarCard;
      // Checked for presence only and not kept in a field, yet its absence still fails the whole
      // bind.
      MaterialCardView avatarCard = (MaterialCardView) CornerTreatmentHolder.findChildView(R.id.avatarCard, rootView);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.dailyTaskHeader;
      View dailyTaskHeader = CornerTreatmentHolder.findChildView(R.id.dailyTaskHeader, rootView);
      if (dailyTaskHeader == null) {
        break missingId;
      }
      // The header binding is built right after its root is found, before the remaining lookups
      // run.
      LayoutSignTaskHeaderBinding binding_dailyTaskHeader = LayoutSignTaskHeaderBinding.bind(dailyTaskHeader);

      id = R.id.fixedTaskHeader;
      View fixedTaskHeader = CornerTreatmentHolder.findChildView(R.id.fixedTaskHeader, rootView);
      if (fixedTaskHeader == null) {
        break missingId;
      }
      LayoutSignTaskHeaderBinding binding_fixedTaskHeader = LayoutSignTaskHeaderBinding.bind(fixedTaskHeader);

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) CornerTreatmentHolder.findChildView(R.id.ivAvatar, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildView(R.id.iv_back, rootView);
      if (ivBack == null) {
        break missingId;
      }

      // ivHeaderBg, ivHeroCalendar, layoutContinuous, layoutLoginCard, layoutNotice,
      // layoutPointLabel, nestedScroll, titleLayout and tvLoginPointsTitle are, like avatarCard,
      // required but not stored.
      id = R.id.ivHeaderBg;
      ImageView ivHeaderBg = (ImageView) CornerTreatmentHolder.findChildView(R.id.ivHeaderBg, rootView);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivHeroCalendar;
      ImageView ivHeroCalendar = (ImageView) CornerTreatmentHolder.findChildView(R.id.ivHeroCalendar, rootView);
      if (ivHeroCalendar == null) {
        break missingId;
      }

      id = R.id.layoutContinuous;
      LinearLayout layoutContinuous = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutContinuous, rootView);
      if (layoutContinuous == null) {
        break missingId;
      }

      id = R.id.layoutDailyTasks;
      LinearLayout layoutDailyTasks = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutDailyTasks, rootView);
      if (layoutDailyTasks == null) {
        break missingId;
      }

      id = R.id.layoutDailyTasksCard;
      LinearLayout layoutDailyTasksCard = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutDailyTasksCard, rootView);
      if (layoutDailyTasksCard == null) {
        break missingId;
      }

      id = R.id.layoutFixedTasks;
      LinearLayout layoutFixedTasks = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutFixedTasks, rootView);
      if (layoutFixedTasks == null) {
        break missingId;
      }

      id = R.id.layoutFixedTasksCard;
      LinearLayout layoutFixedTasksCard = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutFixedTasksCard, rootView);
      if (layoutFixedTasksCard == null) {
        break missingId;
      }

      id = R.id.layoutLoginCard;
      LinearLayout layoutLoginCard = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutLoginCard, rootView);
      if (layoutLoginCard == null) {
        break missingId;
      }

      id = R.id.layoutNotice;
      LinearLayout layoutNotice = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutNotice, rootView);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layoutPointLabel;
      LinearLayout layoutPointLabel = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutPointLabel, rootView);
      if (layoutPointLabel == null) {
        break missingId;
      }

      id = R.id.layoutScoreCard;
      ConstraintLayout layoutScoreCard = (ConstraintLayout) CornerTreatmentHolder.findChildView(R.id.layoutScoreCard, rootView);
      if (layoutScoreCard == null) {
        break missingId;
      }

      id = R.id.layoutSignDays;
      LinearLayout layoutSignDays = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutSignDays, rootView);
      if (layoutSignDays == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = (NestedScrollView) CornerTreatmentHolder.findChildView(R.id.nestedScroll, rootView);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progressLevel;
      ProgressBar progressLevel = (ProgressBar) CornerTreatmentHolder.findChildView(R.id.progressLevel, rootView);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(R.id.titleLayout, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvContinuousDays;
      TextView tvContinuousDays = (TextView) CornerTreatmentHolder.findChildView(R.id.tvContinuousDays, rootView);
      if (tvContinuousDays == null) {
        break missingId;
      }

      id = R.id.tvExchangeEntry;
      TextView tvExchangeEntry = (TextView) CornerTreatmentHolder.findChildView(R.id.tvExchangeEntry, rootView);
      if (tvExchangeEntry == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = (TextView) CornerTreatmentHolder.findChildView(R.id.tvLevel, rootView);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLoginPointsTitle;
      TextView tvLoginPointsTitle = (TextView) CornerTreatmentHolder.findChildView(R.id.tvLoginPointsTitle, rootView);
      if (tvLoginPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvMissHint;
      TextView tvMissHint = (TextView) CornerTreatmentHolder.findChildView(R.id.tvMissHint, rootView);
      if (tvMissHint == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = (TextView) CornerTreatmentHolder.findChildView(R.id.tvNotice, rootView);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = (TextView) CornerTreatmentHolder.findChildView(R.id.tvPoints, rootView);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSignToday;
      TextView tvSignToday = (TextView) CornerTreatmentHolder.findChildView(R.id.tvSignToday, rootView);
      if (tvSignToday == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = (TextView) CornerTreatmentHolder.findChildView(R.id.tvUpgrade, rootView);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbouring parameters
      // share a type, so a swap would compile and bind the wrong view.
      return new FragmentSignInCenterBinding((FrameLayout) rootView, binding_dailyTaskHeader,
          binding_fixedTaskHeader, ivAvatar, ivBack, layoutDailyTasks, layoutDailyTasksCard,
          layoutFixedTasks, layoutFixedTasksCard, layoutScoreCard, layoutSignDays, progressLevel,
          tvContinuousDays, tvExchangeEntry, tvLevel, tvMissHint, tvNotice, tvPoints, tvSignToday,
          tvUpgrade);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, ending
    // in id/tvNotice when that view is the one absent, and the message goes to
    // ThrowHelper.throwNullPointer.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Reached only if that helper call returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
