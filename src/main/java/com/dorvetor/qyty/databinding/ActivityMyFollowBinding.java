/*
 * Wraps the views of the activity_my_follow layout in typed final fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and stops at the first one not found, reporting that ID by name. When all fourteen are
 * present, bind builds the binding through the constructor, and the root becomes getRoot's result.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityMyFollowBinding implements ViewBinding {
    /**
     * The view handed to bind rather than a child found by ID; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView backImage;

    /**
     * Each of the three tabs has a FrameLayout container, a TextView label and a plain View
     * indicator. For this tab they come from tabAllFollow, tvTabAllFollow and viewAllIndicator,
     * and the Anchor and Fans tabs have matching IDs.
     */
    public final TextView allFollowText;

    public final FrameLayout allFollowTab;

    public final View allFollowIndicator;

    public final TextView anchorFollowText;

    public final FrameLayout anchorFollowTab;

    public final View anchorFollowIndicator;

    public final TextView fansText;

    public final FrameLayout fansTab;

    public final View fansIndicator;

    public final RecyclerView followListView;

    public final PageRefreshLayout pageRefreshLayout;

    public final LinearLayout tabsLayout;

    public final ConstraintLayout titleLayout;

    /**
     * Arguments are positional and several share a type (three FrameLayouts, three TextViews,
     * three Views), so swapping a pair still compiles but wires the wrong view into a field. The
     * order here also differs from the field order.
     */
    public ActivityMyFollowBinding(ConstraintLayout rootLayout, ImageView backImage, LinearLayout tabsLayout,
            PageRefreshLayout pageRefreshLayout, RecyclerView followListView, FrameLayout allFollowTab,
            FrameLayout anchorFollowTab, FrameLayout fansTab, ConstraintLayout titleLayout, TextView allFollowText,
            TextView anchorFollowText, TextView fansText, View allFollowIndicator, View anchorFollowIndicator,
            View fansIndicator) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.tabsLayout = tabsLayout;
        this.pageRefreshLayout = pageRefreshLayout;
        this.followListView = followListView;
        this.allFollowTab = allFollowTab;
        this.anchorFollowTab = anchorFollowTab;
        this.fansTab = fansTab;
        this.titleLayout = titleLayout;
        this.allFollowText = allFollowText;
        this.anchorFollowText = anchorFollowText;
        this.fansText = fansText;
        this.allFollowIndicator = allFollowIndicator;
        this.anchorFollowIndicator = anchorFollowIndicator;
        this.fansIndicator = fansIndicator;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityMyFollowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate with attachToRoot false lets LayoutInflater build layout params
     * from the parent without adding the view. Attaching is done by addView only when asked, so
     * attachToParent true needs a non-null parent.
     */
    public static ActivityMyFollowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a child is missing the root stays added to parent.
        return bind(root);
    }

    public static ActivityMyFollowBinding bind(View rootView) {
        // Set before each lookup so that a break leaves the failing ID here for the error message.
        int id;
        // Any break skips the return and goes to the error path below the block; the return inside
        // is reached only when every lookup succeeds.
        missingId: {
            id = R.id.ivBack;
            // A null result is treated as a missing view. If a view with this ID exists but has
            // another type, the cast throws ClassCastException instead.
            ImageView backImage = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.layoutTabs;
            LinearLayout tabsLayout = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (tabsLayout == null) {
                break missingId;
            }

            id = R.id.page;
            PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (pageRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rvFollowList;
            RecyclerView followListView = (RecyclerView) CornerTreatmentHolder.findChildView(id, rootView);
            if (followListView == null) {
                break missingId;
            }

            id = R.id.tabAllFollow;
            FrameLayout allFollowTab = (FrameLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (allFollowTab == null) {
                break missingId;
            }

            id = R.id.tabAnchorFollow;
            FrameLayout anchorFollowTab = (FrameLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (anchorFollowTab == null) {
                break missingId;
            }

            id = R.id.tabFans;
            FrameLayout fansTab = (FrameLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (fansTab == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvTabAllFollow;
            TextView allFollowText = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
            if (allFollowText == null) {
                break missingId;
            }

            id = R.id.tvTabAnchorFollow;
            TextView anchorFollowText = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
            if (anchorFollowText == null) {
                break missingId;
            }

            id = R.id.tvTabFans;
            TextView fansText = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.viewAllIndicator;
            // Indicators are kept as plain View, so no cast is applied and any view type under
            // this ID is accepted.
            View allFollowIndicator = CornerTreatmentHolder.findChildView(id, rootView);
            if (allFollowIndicator == null) {
                break missingId;
            }

            id = R.id.viewAnchorIndicator;
            View anchorFollowIndicator = CornerTreatmentHolder.findChildView(id, rootView);
            if (anchorFollowIndicator == null) {
                break missingId;
            }

            id = R.id.viewFansIndicator;
            View fansIndicator = CornerTreatmentHolder.findChildView(id, rootView);
            if (fansIndicator == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException even
            // when every child was found.
            return new ActivityMyFollowBinding((ConstraintLayout) rootView, backImage, tabsLayout,
                    pageRefreshLayout, followListView, allFollowTab, anchorFollowTab, fansTab,
                    titleLayout, allFollowText, anchorFollowText, fansText, allFollowIndicator,
                    anchorFollowIndicator, fansIndicator);
        }
        // getResourceName gives the package:type/entry form, so a missing page view yields a
        // message ending in "id/page". Only the first missing ID in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
