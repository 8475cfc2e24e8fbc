/*
 * Binds the activity_my_groups layout. inflate inflates it and hands the root to bind, which
 * requires ivBack, page, rvGroups and titleLayout in that order. bind builds the binding from them
 * or names the first ID not found, and the ConstraintLayout root is what getRoot returns.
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

public final class ActivityMyGroupsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView backImage;

    public final RecyclerView groupsListView;

    public final PageRefreshLayout pageRefreshLayout;

    public final ConstraintLayout titleLayout;

    /**
     * Parameter order differs from field order, and titleLayout shares its type with rootLayout,
     * so swapping those two still compiles.
     */
    public ActivityMyGroupsBinding(ConstraintLayout rootLayout, ImageView backImage,
            PageRefreshLayout pageRefreshLayout, RecyclerView groupsListView,
            ConstraintLayout titleLayout) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.pageRefreshLayout = pageRefreshLayout;
        this.groupsListView = groupsListView;
        this.titleLayout = titleLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityMyGroupsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true calls addView on parent, so a null parent throws NullPointerException
     * there. Passing parent to inflate only supplies layout params.
     */
    public static ActivityMyGroupsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyGroupsBinding bind(View rootView) {
        // Reassigned before each lookup so the error path after a break can report which one
        // failed.
        int id;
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

            id = R.id.rvGroups;
            // Null means not found and leads to the error path. A view of another type under this
            // ID throws ClassCastException from the cast.
            RecyclerView groupsListView = (RecyclerView) CornerTreatmentHolder.findChildView(id, rootView);
            if (groupsListView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            // Casting rootView requires the layout root to be a ConstraintLayout.
            return new ActivityMyGroupsBinding((ConstraintLayout) rootView, backImage,
                    pageRefreshLayout, groupsListView, titleLayout);
        }
        // For example, a missing rvGroups yields a message ending in "id/rvGroups". If
        // throwNullPointer returns, bind returns null.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
