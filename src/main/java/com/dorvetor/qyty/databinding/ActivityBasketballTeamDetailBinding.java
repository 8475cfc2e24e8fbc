/*
 * View binding for the basketball team detail layout. inflate builds
 * R.layout.activity_basketball_team_detail without attaching it, optionally adds it to the parent,
 * and calls bind. bind checks each required child in a fixed order, including contentContainer and
 * layoutHeaderInfo, which are required but not kept. It builds the binding only when all lookups
 * succeed. Otherwise the first missing id's resource name goes to ThrowHelper.throwNpe. getRoot
 * returns the root, typed as ConstraintLayout.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityBasketballTeamDetailBinding implements ViewBinding {
    /**
     * The inflated root, distinct from headerLayout even though both are ConstraintLayouts.
     */
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout child found by the headerLayout id, kept separately from the root.
     */
    public final ConstraintLayout headerLayout;
    public final ImageView ivBack;
    public final ImageView ivTeamLogo;
    public final TabLayout tabTeam;
    public final TextView tvTeamEnName;
    public final TextView tvTeamName;
    public final ViewPager2 vpTeam;

        /**
         * Fields are assigned in parameter order. bind is the caller that ensures every argument
         * is non-null.
         */
        public ActivityBasketballTeamDetailBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, TabLayout tabLayout, TextView textView, TextView textView2, ViewPager2 viewPager2) {
                this.rootView = constraintLayout;
                this.headerLayout = constraintLayout2;
                this.ivBack = imageView;
                this.ivTeamLogo = imageView2;
                this.tabTeam = tabLayout;
                this.tvTeamEnName = textView;
                this.tvTeamName = textView2;
                this.vpTeam = viewPager2;
        }

        @Override
    public final View getRoot() {
                return this.rootView;
        }

    /**
     * Inflates with no parent and no attach, so the root gets no parent layout params.
     */
    public static ActivityBasketballTeamDetailBinding inflate(LayoutInflater layoutInflater) {
                return inflate(layoutInflater, null, false);
        }

    /**
     * Inflating with attach false and then calling addView lets the parent's layout params apply
     * while keeping control over attaching. When z is true, viewGroup must be non-null or addView
     * throws a NullPointerException.
     */
    public static ActivityBasketballTeamDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
                View viewInflate = layoutInflater.inflate(R.layout.activity_basketball_team_detail, viewGroup, false);
                if (z) {
                        viewGroup.addView(viewInflate);
                }
                return bind(viewInflate);
        }

    public static ActivityBasketballTeamDetailBinding bind(View view) {
                // Set to the id of the first lookup that returned null, and read only for the
                // error message.
                int missingId;
                // The check order is contentContainer, headerLayout, iv_back, ivTeamLogo,
                // layoutHeaderInfo, tabTeam, tvTeamEnName, tvTeamName, vpTeam. The first null ends
                // the chain. contentContainer must exist and be a LinearLayout, but it is not
                // stored.
                if (((LinearLayout) CornerTreatmentHolder.findViewById(R.id.contentContainer, view)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) CornerTreatmentHolder.findViewById(R.id.headerLayout, view);
                        if (constraintLayout != null) {
                                ImageView imageView = (ImageView) CornerTreatmentHolder.findViewById(R.id.iv_back, view);
                                if (imageView != null) {
                                        ImageView imageView2 = (ImageView) CornerTreatmentHolder.findViewById(R.id.ivTeamLogo, view);
                                        if (imageView2 != null) {
                                                // layoutHeaderInfo is required and must be a
                                                // LinearLayout, yet only its presence matters. It is
                                                // not passed to the constructor.
                                                if (((LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutHeaderInfo, view)) != null) {
                                                        TabLayout tabLayout = (TabLayout) CornerTreatmentHolder.findViewById(R.id.tabTeam, view);
                                                        if (tabLayout != null) {
                                                                TextView textView = (TextView) CornerTreatmentHolder.findViewById(R.id.tvTeamEnName, view);
                                                                if (textView != null) {
                                                                        TextView textView2 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvTeamName, view);
                                                                        if (textView2 != null) {
                                                                                // vpTeam is the last lookup. For example, a layout
                                                                                // missing both tabTeam and vpTeam reports tabTeam.
                                                                                ViewPager2 viewPager2 = (ViewPager2) CornerTreatmentHolder.findViewById(R.id.vpTeam, view);
                                                                                if (viewPager2 != null) {
                                                                                        // The root is cast to ConstraintLayout only after
                                                                                        // all nine lookups succeed. Another root type fails
                                                                                        // here with ClassCastException.
                                                                                        return new ActivityBasketballTeamDetailBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, tabLayout, textView, textView2, viewPager2);
                                                                                }
                                                                                missingId = R.id.vpTeam;
                                                                        } else {
                                                                                missingId = R.id.tvTeamName;
                                                                        }
                                                                } else {
                                                                        missingId = R.id.tvTeamEnName;
                                                                }
                                                        } else {
                                                                missingId = R.id.tabTeam;
                                                        }
                                                } else {
                                                        missingId = R.id.layoutHeaderInfo;
                                                }
                                        } else {
                                                missingId = R.id.ivTeamLogo;
                                        }
                                } else {
                                        missingId = R.id.iv_back;
                                }
                        } else {
                                missingId = R.id.headerLayout;
                        }
                } else {
                        missingId = R.id.contentContainer;
                }
                // getResourceName turns the id into "package:type/name" for the message. It throws
                // Resources.NotFoundException for an id these resources do not know.
                ThrowHelper.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
        }
}
