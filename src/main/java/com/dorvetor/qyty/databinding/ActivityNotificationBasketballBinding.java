/*
 * Binds the activity_notification_basketball layout, whose root is a LinearLayout. bind looks up
 * seven IDs in order: the back image, the content group, four SwitchCompat toggles and
 * titleLayout. It builds the binding from all but titleLayout, which only needs to exist, and
 * reports the first ID not found by name. The inflate overloads inflate the layout and delegate to
 * bind.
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

public final class ActivityNotificationBasketballBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootLayout;

    public final ImageView backImage;

    public final LinearLayout contentLayout;

    public final SwitchCompat endSwitch;

    public final SwitchCompat followMatchSwitch;

    public final SwitchCompat startSwitch;

    public final SwitchCompat timeoutSwitch;

    /**
     * Four SwitchCompat arguments sit side by side in the order end, follow-match, start, timeout.
     * A swapped pair compiles and binds the wrong switch to a field.
     */
    public ActivityNotificationBasketballBinding(LinearLayout rootLayout, ImageView backImage,
            LinearLayout contentLayout, SwitchCompat endSwitch, SwitchCompat followMatchSwitch,
            SwitchCompat startSwitch, SwitchCompat timeoutSwitch) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.endSwitch = endSwitch;
        this.followMatchSwitch = followMatchSwitch;
        this.startSwitch = startSwitch;
        this.timeoutSwitch = timeoutSwitch;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityNotificationBasketballBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationBasketballBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent only supplies layout params and gets the
        // view through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_notification_basketball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationBasketballBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID first, so a break leaves the ID that failed. For example, if
        // swStart is absent, id is R.id.swStart and swTimeout and titleLayout are never looked up.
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

            id = R.id.swEnd;
            // Null sends control to the error path. A view of another class under swEnd throws
            // ClassCastException from the cast instead.
            SwitchCompat swEnd = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swEnd == null) {
                break missingId;
            }

            id = R.id.swFollowMatch;
            SwitchCompat swFollowMatch = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swFollowMatch == null) {
                break missingId;
            }

            id = R.id.swStart;
            SwitchCompat swStart = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swStart == null) {
                break missingId;
            }

            id = R.id.swTimeout;
            SwitchCompat swTimeout = (SwitchCompat) CornerTreatmentHolder.findChildView(id, rootView);
            if (swTimeout == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            // Found and null-checked only; the result is not given to the constructor.
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            // Needs a LinearLayout root; any other root type throws ClassCastException here.
            return new ActivityNotificationBasketballBinding((LinearLayout) rootView, ivBack,
                    layoutContentGroup, swEnd, swFollowMatch, swStart, swTimeout);
        }
        // The resource name has the package:type/entry form, so the message ends with, for
        // example, "id/swTimeout". A null return follows only if throwNullPointer returns.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
