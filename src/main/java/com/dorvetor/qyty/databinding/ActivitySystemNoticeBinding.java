/*
 * Binds the system notice screen from R.layout.activity_system_notice. The screen has a back icon,
 * a title bar with a title and a mark-all-read label, and a PageRefreshLayout that wraps a
 * RecyclerView of notices. inflate builds the tree and passes its root to bind. bind requires all
 * six ids and stores every view it finds. Unlike the other bindings here, the root is a
 * ConstraintLayout.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.ef2;
import unnamed.lx1;

public final class ActivitySystemNoticeBinding implements ViewBinding {

    /**
     * Cast from the view passed to bind; any root type other than ConstraintLayout makes bind
     * throw ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView ivBack;

    /**
     * PageRefreshLayout from the BRV library; bind only locates and stores it.
     */
    public final PageRefreshLayout page;

    public final RecyclerView rvNotices;

    public final ConstraintLayout titleLayout;

    public final TextView tvMarkAllRead;

    public final TextView tvTitle;

    /**
     * Plain assignment; there are two TextView parameters, so swapping tvMarkAllRead and tvTitle
     * at a call site would still compile.
     */
    public ActivitySystemNoticeBinding(ConstraintLayout rootView,
            ImageView ivBack,
            PageRefreshLayout page,
            RecyclerView rvNotices,
            ConstraintLayout titleLayout,
            TextView tvMarkAllRead,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.page = page;
        this.rvNotices = rvNotices;
        this.titleLayout = titleLayout;
        this.tvMarkAllRead = tvMarkAllRead;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivitySystemNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since the root is added through
     * parent.addView.
     */
    public static ActivitySystemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_system_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySystemNoticeBinding bind(View rootView) {
        int id;
        missingId: {
            // This layout uses R.id.ivBack rather than the R.id.iv_back used by the other screens
            // here, so the two are distinct resources.
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ef2.s(R.id.ivBack, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.page;
            PageRefreshLayout page = (PageRefreshLayout) ef2.s(R.id.page, rootView);
            if (page == null) {
                break missingId;
            }

            id = R.id.rvNotices;
            RecyclerView rvNotices = (RecyclerView) ef2.s(R.id.rvNotices, rootView);
            if (rvNotices == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) ef2.s(R.id.titleLayout, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvMarkAllRead;
            TextView tvMarkAllRead = (TextView) ef2.s(R.id.tvMarkAllRead, rootView);
            if (tvMarkAllRead == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ef2.s(R.id.tvTitle, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // Every view looked up is kept, so the constructor receives all six plus the cast
            // root.
            return new ActivitySystemNoticeBinding((ConstraintLayout) rootView, ivBack, page,
                    rvNotices, titleLayout, tvMarkAllRead, tvTitle);
        }
        // After a break, id holds the first missing id in check order. Its resource name goes into
        // the message, and if lx1.p returns, bind gives null.
        String missingId = rootView.getResources().getResourceName(id);
        lx1.p("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
