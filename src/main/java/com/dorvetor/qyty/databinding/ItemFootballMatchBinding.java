/*
 * Gives typed access to the views of the item_football_match layout: a LinearLayout root and 29
 * child views, most of them TextViews. The inflate overloads both end in bind, which runs 30 id
 * lookups under the root in a fixed order and stops at the first one that returns null. That
 * missing id is reported by resource name. When every lookup succeeds, 29 of the found views plus
 * the root go to the constructor, which stores each in a final field. layoutScoreCenter is one of
 * the views checked but is not kept as a field.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qyty.ui.event.view.MatchProgressBar;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemFootballMatchBinding implements ViewBinding {

  /**
   * The root of the inflated tree. Every other field is a descendant found by bind, and none of
   * them is null once bind returns a binding.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only ImageView field. bind casts the view with id ivWatchIcon to ImageView, so the layout
   * must declare it as ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivWatchIcon;

  /**
   * The eight LinearLayout fields from here down to layoutWatchCount are containers found by id.
   * The binding exposes them but adds nothing to them.
   */
  @NonNull
  public final LinearLayout layoutAnchorAvatarStack;

  @NonNull
  public final LinearLayout layoutAnchorLiveStrip;

  @NonNull
  public final LinearLayout layoutAwayBadges;

  @NonNull
  public final LinearLayout layoutHomeBadges;

  @NonNull
  public final LinearLayout layoutMatchCard;

  @NonNull
  public final LinearLayout layoutMatchMeta;

  @NonNull
  public final LinearLayout layoutMatchStats;

  @NonNull
  public final LinearLayout layoutWatchCount;

  /**
   * Typed as the app's MatchProgressBar class, so the layout element with id progressBar must be
   * that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MatchProgressBar progressBar;

  /**
   * The 19 TextView fields from here on share one type. The compiler cannot catch a swapped pair,
   * such as tvHomeTeam and tvAwayTeam, so it is the argument order in bind's constructor call that
   * keeps each field on its own view.
   */
  @NonNull
  public final TextView tvAwayRedBadge;

  @NonNull
  public final TextView tvAwayTeam;

  @NonNull
  public final TextView tvAwayYellowBadge;

  @NonNull
  public final TextView tvCenterStatus;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHalfTime;

  @NonNull
  public final TextView tvHomeRedBadge;

  @NonNull
  public final TextView tvHomeTeam;

  @NonNull
  public final TextView tvHomeYellowBadge;

  @NonNull
  public final TextView tvHotFire;

  @NonNull
  public final TextView tvHotTop;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvLineupTag;

  @NonNull
  public final TextView tvLiveDot;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSectionHeader;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWatchCount;

  /**
   * Takes the root followed by the 29 children, in the same order as the fields. bind passes them
   * positionally, so reordering parameters here means reordering that call to match. Otherwise
   * same-typed views, such as two TextViews, are silently exchanged.
   */
  public ItemFootballMatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWatchIcon,
      @NonNull LinearLayout layoutAnchorAvatarStack, @NonNull LinearLayout layoutAnchorLiveStrip,
      @NonNull LinearLayout layoutAwayBadges, @NonNull LinearLayout layoutHomeBadges,
      @NonNull LinearLayout layoutMatchCard, @NonNull LinearLayout layoutMatchMeta,
      @NonNull LinearLayout layoutMatchStats, @NonNull LinearLayout layoutWatchCount,
      @NonNull MatchProgressBar progressBar, @NonNull TextView tvAwayRedBadge,
      @NonNull TextView tvAwayTeam, @NonNull TextView tvAwayYellowBadge,
      @NonNull TextView tvCenterStatus, @NonNull TextView tvCorner, @NonNull TextView tvFollow,
      @NonNull TextView tvHalfTime, @NonNull TextView tvHomeRedBadge, @NonNull TextView tvHomeTeam,
      @NonNull TextView tvHomeYellowBadge, @NonNull TextView tvHotFire, @NonNull TextView tvHotTop,
      @NonNull TextView tvLeague, @NonNull TextView tvLineupTag, @NonNull TextView tvLiveDot,
      @NonNull TextView tvScore, @NonNull TextView tvSectionHeader, @NonNull TextView tvTime,
      @NonNull TextView tvWatchCount) {
    this.rootView = rootView;
    this.ivWatchIcon = ivWatchIcon;
    this.layoutAnchorAvatarStack = layoutAnchorAvatarStack;
    this.layoutAnchorLiveStrip = layoutAnchorLiveStrip;
    this.layoutAwayBadges = layoutAwayBadges;
    this.layoutHomeBadges = layoutHomeBadges;
    this.layoutMatchCard = layoutMatchCard;
    this.layoutMatchMeta = layoutMatchMeta;
    this.layoutMatchStats = layoutMatchStats;
    this.layoutWatchCount = layoutWatchCount;
    this.progressBar = progressBar;
    this.tvAwayRedBadge = tvAwayRedBadge;
    this.tvAwayTeam = tvAwayTeam;
    this.tvAwayYellowBadge = tvAwayYellowBadge;
    this.tvCenterStatus = tvCenterStatus;
    this.tvCorner = tvCorner;
    this.tvFollow = tvFollow;
    this.tvHalfTime = tvHalfTime;
    this.tvHomeRedBadge = tvHomeRedBadge;
    this.tvHomeTeam = tvHomeTeam;
    this.tvHomeYellowBadge = tvHomeYellowBadge;
    this.tvHotFire = tvHotFire;
    this.tvHotTop = tvHotTop;
    this.tvLeague = tvLeague;
    this.tvLineupTag = tvLineupTag;
    this.tvLiveDot = tvLiveDot;
    this.tvScore = tvScore;
    this.tvSectionHeader = tvSectionHeader;
    this.tvTime = tvTime;
    this.tvWatchCount = tvWatchCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed to bind, typed as View for ViewBinding.
    return rootView;
  }

  @NonNull
  public static ItemFootballMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootballMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params. The manual addView
    // below does the attaching, and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_football_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already be attached, so a missing child is reported after the
    // view is in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemFootballMatchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the lookup that returned null.
      // For example, if tvCorner is absent, the first 15 lookups succeed and id ends as
      // R.id.tvCorner. tvFollow through tvWatchCount are never checked, so a layout also missing
      // tvWatchCount still reports only tvCorner.
      id = R.id.ivWatchIcon;
      ImageView ivWatchIcon = (ImageView) CornerTreatmentHolder.findChildView(R.id.ivWatchIcon, rootView);
      if (ivWatchIcon == null) {
        break missingId;
      }

      id = R.id.layoutAnchorAvatarStack;
      LinearLayout layoutAnchorAvatarStack = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutAnchorAvatarStack, rootView);
      if (layoutAnchorAvatarStack == null) {
        break missingId;
      }

      id = R.id.layoutAnchorLiveStrip;
      LinearLayout layoutAnchorLiveStrip = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutAnchorLiveStrip, rootView);
      if (layoutAnchorLiveStrip == null) {
        break missingId;
      }

      id = R.id.layoutAwayBadges;
      LinearLayout layoutAwayBadges = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutAwayBadges, rootView);
      if (layoutAwayBadges == null) {
        break missingId;
      }

      id = R.id.layoutHomeBadges;
      LinearLayout layoutHomeBadges = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutHomeBadges, rootView);
      if (layoutHomeBadges == null) {
        break missingId;
      }

      id = R.id.layoutMatchCard;
      LinearLayout layoutMatchCard = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutMatchCard, rootView);
      if (layoutMatchCard == null) {
        break missingId;
      }

      id = R.id.layoutMatchMeta;
      LinearLayout layoutMatchMeta = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutMatchMeta, rootView);
      if (layoutMatchMeta == null) {
        break missingId;
      }

      id = R.id.layoutMatchStats;
      LinearLayout layoutMatchStats = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutMatchStats, rootView);
      if (layoutMatchStats == null) {
        break missingId;
      }

      // layoutScoreCenter must be present, and must be a ConstraintLayout for the cast to pass. It
      // is not passed to the constructor and has no field, so callers cannot reach it through this
      // binding.
      id = R.id.layoutScoreCenter;
      ConstraintLayout layoutScoreCenter = (ConstraintLayout) CornerTreatmentHolder.findChildView(R.id.layoutScoreCenter, rootView);
      if (layoutScoreCenter == null) {
        break missingId;
      }

      id = R.id.layoutWatchCount;
      LinearLayout layoutWatchCount = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutWatchCount, rootView);
      if (layoutWatchCount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The cast requires the progressBar element to be a MatchProgressBar; a plain ProgressBar or
      // other view throws ClassCastException here rather than a missing-view report.
      MatchProgressBar progressBar = (MatchProgressBar) CornerTreatmentHolder.findChildView(R.id.progressBar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAwayRedBadge;
      TextView tvAwayRedBadge = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAwayRedBadge, rootView);
      if (tvAwayRedBadge == null) {
        break missingId;
      }

      id = R.id.tvAwayTeam;
      TextView tvAwayTeam = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAwayTeam, rootView);
      if (tvAwayTeam == null) {
        break missingId;
      }

      id = R.id.tvAwayYellowBadge;
      TextView tvAwayYellowBadge = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAwayYellowBadge, rootView);
      if (tvAwayYellowBadge == null) {
        break missingId;
      }

      id = R.id.tvCenterStatus;
      TextView tvCenterStatus = (TextView) CornerTreatmentHolder.findChildView(R.id.tvCenterStatus, rootView);
      if (tvCenterStatus == null) {
        break missingId;
      }

      id = R.id.tvCorner;
      TextView tvCorner = (TextView) CornerTreatmentHolder.findChildView(R.id.tvCorner, rootView);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) CornerTreatmentHolder.findChildView(R.id.tvFollow, rootView);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvHalfTime;
      TextView tvHalfTime = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHalfTime, rootView);
      if (tvHalfTime == null) {
        break missingId;
      }

      id = R.id.tvHomeRedBadge;
      TextView tvHomeRedBadge = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHomeRedBadge, rootView);
      if (tvHomeRedBadge == null) {
        break missingId;
      }

      id = R.id.tvHomeTeam;
      TextView tvHomeTeam = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHomeTeam, rootView);
      if (tvHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvHomeYellowBadge;
      TextView tvHomeYellowBadge = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHomeYellowBadge, rootView);
      if (tvHomeYellowBadge == null) {
        break missingId;
      }

      id = R.id.tvHotFire;
      TextView tvHotFire = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHotFire, rootView);
      if (tvHotFire == null) {
        break missingId;
      }

      id = R.id.tvHotTop;
      TextView tvHotTop = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHotTop, rootView);
      if (tvHotTop == null) {
        break missingId;
      }

      id = R.id.tvLeague;
      TextView tvLeague = (TextView) CornerTreatmentHolder.findChildView(R.id.tvLeague, rootView);
      if (tvLeague == null) {
        break missingId;
      }

      id = R.id.tvLineupTag;
      TextView tvLineupTag = (TextView) CornerTreatmentHolder.findChildView(R.id.tvLineupTag, rootView);
      if (tvLineupTag == null) {
        break missingId;
      }

      id = R.id.tvLiveDot;
      TextView tvLiveDot = (TextView) CornerTreatmentHolder.findChildView(R.id.tvLiveDot, rootView);
      if (tvLiveDot == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) CornerTreatmentHolder.findChildView(R.id.tvScore, rootView);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSectionHeader;
      TextView tvSectionHeader = (TextView) CornerTreatmentHolder.findChildView(R.id.tvSectionHeader, rootView);
      if (tvSectionHeader == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last of the 30 lookups. Reaching the return below means every id resolved to a
      // non-null view of the expected type.
      id = R.id.tvWatchCount;
      TextView tvWatchCount = (TextView) CornerTreatmentHolder.findChildView(R.id.tvWatchCount, rootView);
      if (tvWatchCount == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. The root is cast to
      // LinearLayout, so a layout with a different root type throws ClassCastException.
      return new ItemFootballMatchBinding((LinearLayout) rootView, ivWatchIcon,
          layoutAnchorAvatarStack, layoutAnchorLiveStrip, layoutAwayBadges, layoutHomeBadges,
          layoutMatchCard, layoutMatchMeta, layoutMatchStats, layoutWatchCount, progressBar,
          tvAwayRedBadge, tvAwayTeam, tvAwayYellowBadge, tvCenterStatus, tvCorner, tvFollow,
          tvHalfTime, tvHomeRedBadge, tvHomeTeam, tvHomeYellowBadge, tvHotFire, tvHotTop, tvLeague,
          tvLineupTag, tvLiveDot, tvScore, tvSectionHeader, tvTime, tvWatchCount);
    }
    // This is reached only via a break. getResourceName formats the saved id as "package:id/name"
    // for the message. The return after the call gives the method a value on every path for the
    // compiler.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
