/*
 * Binds the activity_points_record layout, a ConstraintLayout root with a back image, a
 * PageRefreshLayout and a points log list. inflate inflates the layout and forwards the root to
 * bind. bind looks up ivBack, page, rvPointsLog and titleLayout in that order. It returns the
 * binding when all are found and otherwise reports the first missing ID by name.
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

public final class ActivityPointsRecordBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView backImage;

    public final PageRefreshLayout pageRefreshLayout;

    public final RecyclerView pointsLogListView;

    public final ConstraintLayout titleLayout;

    /**
     * titleLayout and rootLayout are both ConstraintLayout, so swapping those arguments compiles
     * and getRoot would then return the title bar.
     */
    public ActivityPointsRecordBinding(ConstraintLayout rootLayout, ImageView backImage,
            PageRefreshLayout pageRefreshLayout, RecyclerView pointsLogListView,
            ConstraintLayout titleLayout) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.pageRefreshLayout = pageRefreshLayout;
        this.pointsLogListView = pointsLogListView;
        this.titleLayout = titleLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityPointsRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, addView adds the root before bind runs, so a failing bind leaves
     * it attached; a null parent throws NullPointerException there.
     */
    public static ActivityPointsRecordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_points_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPointsRecordBinding bind(View rootView) {
        int id;
        // The error path reads id, which each step sets before its lookup.
        missingId: {
            id = R.id.ivBack;
            ImageView backImage = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.page;
            PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (pageRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rvPointsLog;
            // Null triggers the error path. A view of another type under rvPointsLog throws
            // ClassCastException from the cast.
            RecyclerView pointsLogListView = (RecyclerView) CornerTreatmentHolder.findChildView(id, rootView);
            if (pointsLogListView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            return new ActivityPointsRecordBinding((ConstraintLayout) rootView, backImage,
                    pageRefreshLayout, pointsLogListView, titleLayout);
        }
        // For example, a missing titleLayout gives a message ending in "id/titleLayout". bind
        // returns null only if throwNullPointer returns.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
