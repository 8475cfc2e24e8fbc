/*
 * View binding for the anchor profile layout. inflate builds R.layout.activity_anchor_profile
 * without attaching it, optionally adds it to the given parent, and calls bind. bind looks up each
 * required child in a fixed order and builds the binding from the views it keeps. titleLayout and
 * tvFanGroupTag are required but not stored. If any lookup returns null, nothing is constructed
 * and the first missing id's resource name goes to ThrowHelper.throwNpe. getRoot returns the root,
 * typed as ConstraintLayout.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityAnchorProfileBinding implements ViewBinding {
    /**
     * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    public final ConstraintLayout rootView;
    /**
     * Typed as AppCompatImageView, unlike the other two images, so the layout must declare that
     * class or a subclass for ivAvatar.
     */
    public final AppCompatImageView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivPrivateChat;
    public final LinearLayout layoutFanGroupEntry;
    public final RecyclerView rvGroups;
    /**
     * Held as a plain View, so any view type with the statusBar id satisfies bind.
     */
    public final View statusBar;
    /**
     * The Material TabLayout from the layout, checked in bind before titleLayout and the text
     * views.
     */
    public final TabLayout tabLayout;
    public final TextView tvEmpty;
    public final TextView tvFanGroupName;
    public final TextView tvFanGroupOnline;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvIntro;
    public final TextView tvName;
    public final TextView tvSectionTitle;

        /**
         * Assigns the views exactly as passed, with the parameter order matching the field order.
         * bind is the path that ensures none of them is null. A direct caller gets no such check.
         */
        public ActivityAnchorProfileBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RecyclerView recyclerView, View view, TabLayout tabLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
                this.rootView = constraintLayout;
                this.ivAvatar = appCompatImageView;
                this.ivBack = imageView;
                this.ivPrivateChat = imageView2;
                this.layoutFanGroupEntry = linearLayout;
                this.rvGroups = recyclerView;
                this.statusBar = view;
                this.tabLayout = tabLayout;
                this.tvEmpty = textView;
                this.tvFanGroupName = textView2;
                this.tvFanGroupOnline = textView3;
                this.tvFans = textView4;
                this.tvFollow = textView5;
                this.tvIntro = textView6;
                this.tvName = textView7;
                this.tvSectionTitle = textView8;
        }

        @Override
    public final View getRoot() {
                return this.rootView;
        }

    /**
     * Inflates with no parent and no attach, so no parent layout params are applied to the root.
     */
    public static ActivityAnchorProfileBinding inflate(LayoutInflater layoutInflater) {
                return inflate(layoutInflater, null, false);
        }

    /**
     * Inflating with attach false and then calling addView applies the parent's layout params
     * while keeping the attach decision here. When z is true, viewGroup must be non-null or
     * addView throws a NullPointerException.
     */
    public static ActivityAnchorProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
                View viewInflate = layoutInflater.inflate(R.layout.activity_anchor_profile, viewGroup, false);
                if (z) {
                        viewGroup.addView(viewInflate);
                }
                return bind(viewInflate);
        }

    /**
     * Each lookup is nested inside the previous success, so the checks stop at the first null. The
     * order runs: ivAvatar, ivBack, ivPrivateChat, layoutFanGroupEntry, rvGroups, statusBar,
     * tabLayout, titleLayout, tvEmpty, tvFanGroupName, tvFanGroupOnline, tvFanGroupTag, tvFans,
     * tvFollow, tvIntro, tvName, tvSectionTitle.
     */
    public static ActivityAnchorProfileBinding bind(View view) {
                // Set once, in the else branch of whichever lookup failed first, and read only for
                // the error message.
                int missingId;
                // For example, a layout lacking both tvFans and tvName reports only tvFans,
                // because tvFans comes earlier in the chain.
                AppCompatImageView appCompatImageView = (AppCompatImageView) CornerTreatmentHolder.findViewById(R.id.ivAvatar, view);
                if (appCompatImageView != null) {
                        ImageView imageView = (ImageView) CornerTreatmentHolder.findViewById(R.id.ivBack, view);
                        if (imageView != null) {
                                ImageView imageView2 = (ImageView) CornerTreatmentHolder.findViewById(R.id.ivPrivateChat, view);
                                if (imageView2 != null) {
                                        LinearLayout linearLayout = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutFanGroupEntry, view);
                                        if (linearLayout != null) {
                                                RecyclerView recyclerView = (RecyclerView) CornerTreatmentHolder.findViewById(R.id.rvGroups, view);
                                                if (recyclerView != null) {
                                                        // Kept without a cast, matching the plain View type
                                                        // of the statusBar field.
                                                        View viewFindViewById = CornerTreatmentHolder.findViewById(R.id.statusBar, view);
                                                        if (viewFindViewById != null) {
                                                                TabLayout tabLayout = (TabLayout) CornerTreatmentHolder.findViewById(R.id.tabLayout, view);
                                                                if (tabLayout != null) {
                                                                        // titleLayout must exist and be a LinearLayout, but
                                                                        // it is only checked here and not stored.
                                                                        if (((LinearLayout) CornerTreatmentHolder.findViewById(R.id.titleLayout, view)) != null) {
                                                                                TextView textView = (TextView) CornerTreatmentHolder.findViewById(R.id.tvEmpty, view);
                                                                                if (textView != null) {
                                                                                        TextView textView2 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvFanGroupName, view);
                                                                                        if (textView2 != null) {
                                                                                                TextView textView3 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvFanGroupOnline, view);
                                                                                                if (textView3 != null) {
                                                                                                        // tvFanGroupTag is likewise required but not kept in
                                                                                                        // the binding. Removing it from the layout makes
                                                                                                        // bind fail even though no field refers to it.
                                                                                                        if (((TextView) CornerTreatmentHolder.findViewById(R.id.tvFanGroupTag, view)) != null) {
                                                                                                                TextView textView4 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvFans, view);
                                                                                                                if (textView4 != null) {
                                                                                                                        TextView textView5 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvFollow, view);
                                                                                                                        if (textView5 != null) {
                                                                                                                                TextView textView6 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvIntro, view);
                                                                                                                                if (textView6 != null) {
                                                                                                                                        TextView textView7 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvName, view);
                                                                                                                                        if (textView7 != null) {
                                                                                                                                                TextView textView8 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvSectionTitle, view);
                                                                                                                                                if (textView8 != null) {
                                                                                                                                                        // The root is cast to ConstraintLayout only after
                                                                                                                                                        // all seventeen lookups succeed. A layout whose root
                                                                                                                                                        // has another type fails here with
                                                                                                                                                        // ClassCastException rather than reporting a missing
                                                                                                                                                        // id.
                                                                                                                                                        return new ActivityAnchorProfileBinding((ConstraintLayout) view, appCompatImageView, imageView, imageView2, linearLayout, recyclerView, viewFindViewById, tabLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                                                                                                                }
                                                                                                                                                missingId = R.id.tvSectionTitle;
                                                                                                                                        } else {
                                                                                                                                                missingId = R.id.tvName;
                                                                                                                                        }
                                                                                                                                } else {
                                                                                                                                        missingId = R.id.tvIntro;
                                                                                                                                }
                                                                                                                        } else {
                                                                                                                                missingId = R.id.tvFollow;
                                                                                                                        }
                                                                                                                } else {
                                                                                                                        missingId = R.id.tvFans;
                                                                                                                }
                                                                                                        } else {
                                                                                                                missingId = R.id.tvFanGroupTag;
                                                                                                        }
                                                                                                } else {
                                                                                                        missingId = R.id.tvFanGroupOnline;
                                                                                                }
                                                                                        } else {
                                                                                                missingId = R.id.tvFanGroupName;
                                                                                        }
                                                                                } else {
                                                                                        missingId = R.id.tvEmpty;
                                                                                }
                                                                        } else {
                                                                                missingId = R.id.titleLayout;
                                                                        }
                                                                } else {
                                                                        missingId = R.id.tabLayout;
                                                                }
                                                        } else {
                                                                missingId = R.id.statusBar;
                                                        }
                                                } else {
                                                        missingId = R.id.rvGroups;
                                                }
                                        } else {
                                                missingId = R.id.layoutFanGroupEntry;
                                        }
                                } else {
                                        missingId = R.id.ivPrivateChat;
                                }
                        } else {
                                missingId = R.id.ivBack;
                        }
                } else {
                        missingId = R.id.ivAvatar;
                }
                // getResourceName converts the numeric id into "package:type/name" for the
                // message. An id unknown to these resources makes it throw
                // Resources.NotFoundException instead.
                ThrowHelper.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
        }
}
