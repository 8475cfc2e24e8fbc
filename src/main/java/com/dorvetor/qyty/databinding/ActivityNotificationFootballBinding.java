/*
 * Binds the activity_notification_football layout: a LinearLayout root, a back image, a content
 * group and seven SwitchCompat toggles. bind checks ten IDs in fixed order and stops at the first
 * not found, putting its resource name into the error message. titleLayout is checked last and
 * must exist but is not stored. Both inflate overloads inflate the layout and then call bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityNotificationFootballBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ImageView backImage;

    public final LinearLayout contentLayout;

    public final SwitchCompat cornerSwitch;

    public final SwitchCompat endSwitch;

    public final SwitchCompat followMatchSwitch;

    public final SwitchCompat goalSwitch;

    /**
     * Bound from R.id.swRed, and yellowCardSwitch likewise from R.id.swYellow, so field names and
     * IDs do not match word for word.
     */
    public final SwitchCompat redCardSwitch;

    public final SwitchCompat startSwitch;

    public final SwitchCompat yellowCardSwitch;

    /**
     * Seven SwitchCompat parameters in a row, ordered corner, end, follow-match, goal, red, start,
     * yellow. The compiler cannot catch a swap among them.
     */
    public ActivityNotificationFootballBinding(LinearLayout rootLayout, ImageView backImage,
            LinearLayout contentLayout, SwitchCompat cornerSwitch, SwitchCompat endSwitch,
            SwitchCompat followMatchSwitch, SwitchCompat goalSwitch, SwitchCompat redCardSwitch,
            SwitchCompat startSwitch, SwitchCompat yellowCardSwitch) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.cornerSwitch = cornerSwitch;
        this.endSwitch = endSwitch;
        this.followMatchSwitch = followMatchSwitch;
        this.goalSwitch = goalSwitch;
        this.redCardSwitch = redCardSwitch;
        this.startSwitch = startSwitch;
        this.yellowCardSwitch = yellowCardSwitch;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent the inflated root gets no parent-derived layout params and stays
     * detached.
     */
    public static ActivityNotificationFootballBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent makes addView throw NullPointerException. Since
     * attachToRoot is false, inflate never attaches the view by itself.
     */
    public static ActivityNotificationFootballBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notification_football, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if bind then fails the root stays added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationFootballBinding bind(View rootView) {
        int id;
        // The ten lookups run in order and the first failure skips the rest; id then holds the
        // failing lookup's ID.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutContentGroup;
            LinearLayout layoutContentGroup = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (layoutContentGroup == null) {
                break missingId;
            }

            id = R.id.swCorner;
            SwitchCompat swCorner = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swCorner == null) {
                break missingId;
            }

            id = R.id.swEnd;
            SwitchCompat swEnd = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swEnd == null) {
                break missingId;
            }

            id = R.id.swFollowMatch;
            SwitchCompat swFollowMatch = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swFollowMatch == null) {
                break missingId;
            }

            id = R.id.swGoal;
            SwitchCompat swGoal = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swGoal == null) {
                break missingId;
            }

            id = R.id.swRed;
            // Null is the only condition that breaks out. A non-SwitchCompat view under swRed
            // throws ClassCastException at the cast.
            SwitchCompat swRed = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swRed == null) {
                break missingId;
            }

            id = R.id.swStart;
            SwitchCompat swStart = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swStart == null) {
                break missingId;
            }

            id = R.id.swYellow;
            SwitchCompat swYellow = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swYellow == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after every child
            // lookup has passed.
            return new ActivityNotificationFootballBinding((LinearLayout) rootView, ivBack,
                    layoutContentGroup, swCorner, swEnd, swFollowMatch, swGoal, swRed, swStart,
                    swYellow);
        }
        // For example, a missing swYellow gives a message ending in "id/swYellow". Null is
        // returned only if throwNullPointer returns.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
