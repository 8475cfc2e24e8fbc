/*
 * Binds the activity_my_reservation layout, keeping only the refresh layout and reservation list
 * as fields alongside the root. bind still requires iv_back and titleLayout to be present. It
 * checks four IDs in order and names the first missing one. inflate simply inflates the layout and
 * delegates to bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityMyReservationBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final PageRefreshLayout pageRefreshLayout;

    public final RecyclerView reservationListView;

    /**
     * No field holds the back image or title layout, so they must be found from rootLayout if
     * needed.
     */
    public ActivityMyReservationBinding(ConstraintLayout rootLayout,
            PageRefreshLayout pageRefreshLayout, RecyclerView reservationListView) {
        this.rootLayout = rootLayout;
        this.pageRefreshLayout = pageRefreshLayout;
        this.reservationListView = reservationListView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityMyReservationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyReservationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyReservationBinding bind(View rootView) {
        int id;
        missingId: {
            // This lookup and the titleLayout lookup only decide whether bind succeeds. Their
            // results are null-checked and cast, then not passed to the constructor.
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.page;
            PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (pageRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rvReservationList;
            RecyclerView reservationListView = (RecyclerView) CornerTreatmentHolder.findChildView(id, rootView);
            if (reservationListView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityMyReservationBinding((ConstraintLayout) rootView, pageRefreshLayout,
                    reservationListView);
        }
        // Names the first missing ID, for example one ending in "id/iv_back" when the back image
        // is absent even though no field holds it. If throwNullPointer returns, bind returns null.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
