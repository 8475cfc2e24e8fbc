/*
 * Binds the item_points_record layout and exposes its ConstraintLayout root plus four text views
 * for a record's description, points, time and type. bind verifies the four IDs in a fixed order
 * and forwards the found views to the constructor. Both inflate overloads end in bind, so a layout
 * missing any of these views always ends in a ThrowHelper.fail call naming the first missing one.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemPointsRecordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvRecordDesc;

    @NonNull
    public final TextView tvRecordPoints;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvRecordType;

    /**
     * Assigns the five references as given. The argument order matches the order in which bind
     * looks the views up.
     */
    public ItemPointsRecordBinding(@NonNull ConstraintLayout root,
                                   @NonNull TextView tvRecordDesc,
                                   @NonNull TextView tvRecordPoints,
                                   @NonNull TextView tvRecordTime,
                                   @NonNull TextView tvRecordType) {
        this.root = root;
        this.tvRecordDesc = tvRecordDesc;
        this.tvRecordPoints = tvRecordPoints;
        this.tvRecordTime = tvRecordTime;
        this.tvRecordType = tvRecordType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemPointsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is available, so the root's XML layout parameters have nothing to be resolved
        // against, and the view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching is always left to the explicit addView below. Passing the parent here still
        // gives the root LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.item_points_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPointsRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before the lookup and breaks on null. If only tvRecordTime is
        // absent, tvRecordDesc and tvRecordPoints pass, and the message names tvRecordTime.
        missingId: {
            id = R.id.tvRecordDesc;
            TextView tvRecordDesc = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvRecordDesc == null) {
                break missingId;
            }

            id = R.id.tvRecordPoints;
            TextView tvRecordPoints = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvRecordPoints == null) {
                break missingId;
            }

            id = R.id.tvRecordTime;
            TextView tvRecordTime = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tvRecordType;
            TextView tvRecordType = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvRecordType == null) {
                break missingId;
            }

            // The root is cast here, after the lookups, so a non-ConstraintLayout root with all
            // four children present fails at this cast instead of producing the missing-view
            // message.
            return new ItemPointsRecordBinding((ConstraintLayout) rootView, tvRecordDesc,
                    tvRecordPoints, tvRecordTime, tvRecordType);
        }
        // id holds the ID of the view whose lookup failed, and getResourceName turns it into the
        // package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
