/*
 * Collects typed references to the views of the sign-in center screen, built from
 * R.layout.activity_sign_in_center. inflate builds the tree and passes its root to bind. bind runs
 * thirty-one lookups in a fixed order and keeps twenty of the results. Two of those twenty are not
 * raw views: each task header is found as a plain View and wrapped by
 * LayoutSignTaskHeaderBinding.bind, and the nested binding is what this class stores. The first
 * lookup that gives null stops the run and names its id in the error message. A binding is built
 * only after every lookup passes.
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

import unnamed.ef2;
import unnamed.lx1;

public final class ActivitySignInCenterBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to FrameLayout; a layout with any other root type makes bind
     * throw ClassCastException.
     */
    public final FrameLayout rootView;

    /**
     * Nested binding made by LayoutSignTaskHeaderBinding.bind from the view under
     * R.id.dailyTaskHeader, so callers reach the header's children through it rather than through
     * this class.
     */
    public final LayoutSignTaskHeaderBinding dailyTaskHeader;

    /**
     * Same as dailyTaskHeader, built from the view under R.id.fixedTaskHeader.
     */
    public final LayoutSignTaskHeaderBinding fixedTaskHeader;

    public final AppCompatImageView ivAvatar;

    /**
     * layoutDailyTasks and layoutDailyTasksCard are separate ids, each looked up on its own; the
     * same holds for the two fixed-task layouts below.
     */
    public final LinearLayout layoutDailyTasks;

    public final LinearLayout layoutDailyTasksCard;

    public final LinearLayout layoutFixedTasks;

    public final LinearLayout layoutFixedTasksCard;

    public final ConstraintLayout layoutScoreCard;

    public final LinearLayout layoutSignDays;

    /**
     * Kept as ProgressBar, so the view under R.id.progressLevel must be one or the cast in bind
     * fails.
     */
    public final ProgressBar progressLevel;

    public final TextView tvContinuousDays;

    public final TextView tvExchangeEntry;

    public final TextView tvGreeting;

    public final TextView tvLevel;

    public final TextView tvLevelBadge;

    public final TextView tvMissHint;

    public final TextView tvNotice;

    public final TextView tvPoints;

    public final TextView tvSignToday;

    public final TextView tvUpgrade;

    /**
     * Stores its arguments unchanged. Twelve parameters are TextView and five are LinearLayout, so
     * argument order at the call site alone decides which view each field gets.
     */
    public ActivitySignInCenterBinding(FrameLayout rootView,
            LayoutSignTaskHeaderBinding dailyTaskHeader,
            LayoutSignTaskHeaderBinding fixedTaskHeader,
            AppCompatImageView ivAvatar,
            LinearLayout layoutDailyTasks,
            LinearLayout layoutDailyTasksCard,
            LinearLayout layoutFixedTasks,
            LinearLayout layoutFixedTasksCard,
            ConstraintLayout layoutScoreCard,
            LinearLayout layoutSignDays,
            ProgressBar progressLevel,
            TextView tvContinuousDays,
            TextView tvExchangeEntry,
            TextView tvGreeting,
            TextView tvLevel,
            TextView tvLevelBadge,
            TextView tvMissHint,
            TextView tvNotice,
            TextView tvPoints,
            TextView tvSignToday,
            TextView tvUpgrade) {
        this.rootView = rootView;
        this.dailyTaskHeader = dailyTaskHeader;
        this.fixedTaskHeader = fixedTaskHeader;
        this.ivAvatar = ivAvatar;
        this.layoutDailyTasks = layoutDailyTasks;
        this.layoutDailyTasksCard = layoutDailyTasksCard;
        this.layoutFixedTasks = layoutFixedTasks;
        this.layoutFixedTasksCard = layoutFixedTasksCard;
        this.layoutScoreCard = layoutScoreCard;
        this.layoutSignDays = layoutSignDays;
        this.progressLevel = progressLevel;
        this.tvContinuousDays = tvContinuousDays;
        this.tvExchangeEntry = tvExchangeEntry;
        this.tvGreeting = tvGreeting;
        this.tvLevel = tvLevel;
        this.tvLevelBadge = tvLevelBadge;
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

    public static ActivitySignInCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false and then added by hand only when attachToParent
     * is true, which requires parent to be non-null.
     */
    public static ActivitySignInCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sign_in_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySignInCenterBinding bind(View rootView) {
        // Updated before every lookup, including the two header includes, so a break always leaves
        // the missing view's id here.
        int id;
        missingId: {
            // avatarCard must exist and be a MaterialCardView, but no field keeps it.
            id = R.id.avatarCard;
            MaterialCardView avatarCard = (MaterialCardView) ef2.s(R.id.avatarCard, rootView);
            if (avatarCard == null) {
                break missingId;
            }

            // The include is found as a plain View first; because id is set before the lookup, a
            // missing include is reported as dailyTaskHeader.
            id = R.id.dailyTaskHeader;
            View dailyTaskHeader = ef2.s(R.id.dailyTaskHeader, rootView);
            if (dailyTaskHeader == null) {
                break missingId;
            }
            // The header's own binding is built before the remaining lookups run. What it does
            // when its inner views are missing is decided inside that class.
            LayoutSignTaskHeaderBinding binding_dailyTaskHeader = LayoutSignTaskHeaderBinding.bind(dailyTaskHeader);

            id = R.id.fixedTaskHeader;
            View fixedTaskHeader = ef2.s(R.id.fixedTaskHeader, rootView);
            if (fixedTaskHeader == null) {
                break missingId;
            }
            // Built the same way as the daily header, from the view found under fixedTaskHeader.
            LayoutSignTaskHeaderBinding binding_fixedTaskHeader = LayoutSignTaskHeaderBinding.bind(fixedTaskHeader);

            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) ef2.s(R.id.ivAvatar, rootView);
            if (ivAvatar == null) {
                break missingId;
            }

            // iv_back, ivHeaderBg, ivHeroCalendar and layoutContinuous are required here but not
            // stored; a layout lacking any of them fails bind.
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ef2.s(R.id.iv_back, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivHeaderBg;
            ImageView ivHeaderBg = (ImageView) ef2.s(R.id.ivHeaderBg, rootView);
            if (ivHeaderBg == null) {
                break missingId;
            }

            id = R.id.ivHeroCalendar;
            ImageView ivHeroCalendar = (ImageView) ef2.s(R.id.ivHeroCalendar, rootView);
            if (ivHeroCalendar == null) {
                break missingId;
            }

            id = R.id.layoutContinuous;
            LinearLayout layoutContinuous = (LinearLayout) ef2.s(R.id.layoutContinuous, rootView);
            if (layoutContinuous == null) {
                break missingId;
            }

            id = R.id.layoutDailyTasks;
            LinearLayout layoutDailyTasks = (LinearLayout) ef2.s(R.id.layoutDailyTasks, rootView);
            if (layoutDailyTasks == null) {
                break missingId;
            }

            id = R.id.layoutDailyTasksCard;
            LinearLayout layoutDailyTasksCard = (LinearLayout) ef2.s(R.id.layoutDailyTasksCard, rootView);
            if (layoutDailyTasksCard == null) {
                break missingId;
            }

            id = R.id.layoutFixedTasks;
            LinearLayout layoutFixedTasks = (LinearLayout) ef2.s(R.id.layoutFixedTasks, rootView);
            if (layoutFixedTasks == null) {
                break missingId;
            }

            id = R.id.layoutFixedTasksCard;
            LinearLayout layoutFixedTasksCard = (LinearLayout) ef2.s(R.id.layoutFixedTasksCard, rootView);
            if (layoutFixedTasksCard == null) {
                break missingId;
            }

            // layoutLoginCard, layoutNotice and layoutPointLabel are checked for presence and then
            // dropped.
            id = R.id.layoutLoginCard;
            LinearLayout layoutLoginCard = (LinearLayout) ef2.s(R.id.layoutLoginCard, rootView);
            if (layoutLoginCard == null) {
                break missingId;
            }

            id = R.id.layoutNotice;
            LinearLayout layoutNotice = (LinearLayout) ef2.s(R.id.layoutNotice, rootView);
            if (layoutNotice == null) {
                break missingId;
            }

            id = R.id.layoutPointLabel;
            LinearLayout layoutPointLabel = (LinearLayout) ef2.s(R.id.layoutPointLabel, rootView);
            if (layoutPointLabel == null) {
                break missingId;
            }

            id = R.id.layoutScoreCard;
            ConstraintLayout layoutScoreCard = (ConstraintLayout) ef2.s(R.id.layoutScoreCard, rootView);
            if (layoutScoreCard == null) {
                break missingId;
            }

            id = R.id.layoutSignDays;
            LinearLayout layoutSignDays = (LinearLayout) ef2.s(R.id.layoutSignDays, rootView);
            if (layoutSignDays == null) {
                break missingId;
            }

            // nestedScroll and titleLayout are also required without being kept; nestedScroll must
            // be a NestedScrollView for its cast to pass.
            id = R.id.nestedScroll;
            NestedScrollView nestedScroll = (NestedScrollView) ef2.s(R.id.nestedScroll, rootView);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.progressLevel;
            ProgressBar progressLevel = (ProgressBar) ef2.s(R.id.progressLevel, rootView);
            if (progressLevel == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) ef2.s(R.id.titleLayout, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvContinuousDays;
            TextView tvContinuousDays = (TextView) ef2.s(R.id.tvContinuousDays, rootView);
            if (tvContinuousDays == null) {
                break missingId;
            }

            id = R.id.tvExchangeEntry;
            TextView tvExchangeEntry = (TextView) ef2.s(R.id.tvExchangeEntry, rootView);
            if (tvExchangeEntry == null) {
                break missingId;
            }

            id = R.id.tvGreeting;
            TextView tvGreeting = (TextView) ef2.s(R.id.tvGreeting, rootView);
            if (tvGreeting == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = (TextView) ef2.s(R.id.tvLevel, rootView);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvLevelBadge;
            TextView tvLevelBadge = (TextView) ef2.s(R.id.tvLevelBadge, rootView);
            if (tvLevelBadge == null) {
                break missingId;
            }

            // tvLoginPointsTitle is the last required view that no field keeps, making eleven such
            // views in all.
            id = R.id.tvLoginPointsTitle;
            TextView tvLoginPointsTitle = (TextView) ef2.s(R.id.tvLoginPointsTitle, rootView);
            if (tvLoginPointsTitle == null) {
                break missingId;
            }

            id = R.id.tvMissHint;
            TextView tvMissHint = (TextView) ef2.s(R.id.tvMissHint, rootView);
            if (tvMissHint == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = (TextView) ef2.s(R.id.tvNotice, rootView);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            TextView tvPoints = (TextView) ef2.s(R.id.tvPoints, rootView);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tvSignToday;
            TextView tvSignToday = (TextView) ef2.s(R.id.tvSignToday, rootView);
            if (tvSignToday == null) {
                break missingId;
            }

            id = R.id.tvUpgrade;
            TextView tvUpgrade = (TextView) ef2.s(R.id.tvUpgrade, rootView);
            if (tvUpgrade == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups succeeded. The constructor gets the two
            // nested header bindings in place of the header views.
            return new ActivitySignInCenterBinding((FrameLayout) rootView, binding_dailyTaskHeader,
                    binding_fixedTaskHeader, ivAvatar, layoutDailyTasks, layoutDailyTasksCard,
                    layoutFixedTasks, layoutFixedTasksCard, layoutScoreCard, layoutSignDays,
                    progressLevel, tvContinuousDays, tvExchangeEntry, tvGreeting, tvLevel,
                    tvLevelBadge, tvMissHint, tvNotice, tvPoints, tvSignToday, tvUpgrade);
        }
        // Only a break leads here. The id left from the failed step becomes its package:type/entry
        // name in the message, and if lx1.p returns, bind gives null.
        String missingId = rootView.getResources().getResourceName(id);
        lx1.p("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
