/*
 * Gives typed access to the views of the team detail screen. The inflate overloads build the tree
 * from R.layout.activity_team_detail and pass its root to bind. bind checks a fixed list of child
 * IDs, keeps the ones exposed as fields and hands them to the constructor. getRoot then returns
 * that root so the caller can display it. A layout that lacks any listed ID, or whose root is not
 * a ConstraintLayout, yields no binding.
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

/**
 * Every field is final and set once in the constructor, so a binding always refers to the single
 * view tree it was built from.
 */
public final class ActivityTeamDetailBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout rather than found by ID, and it is
     * what getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout headerLayout;
    public final ImageView ivBack;
    public final ImageView ivTeamLogo;
    public final TabLayout tabTeam;
    public final TextView tvTeamEnName;
    public final TextView tvTeamName;
    public final TextView tvTeamRank;
    public final TextView tvTeamValue;
    public final TextView tvTeamValueUnit;
    public final ViewPager2 vpTeam;

    /**
     * Arguments are purely positional. The five TextViews share a type, so swapping two of them
     * still compiles but points each field at the wrong label.
     */
    public ActivityTeamDetailBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
            ImageView imageView, ImageView imageView2, TabLayout tabLayout, TextView textView, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.ivBack = imageView;
        this.ivTeamLogo = imageView2;
        this.tabTeam = tabLayout;
        this.tvTeamEnName = textView;
        this.tvTeamName = textView2;
        this.tvTeamRank = textView3;
        this.tvTeamValue = textView4;
        this.tvTeamValueUnit = textView5;
        this.vpTeam = viewPager2;
    }

    /**
     * Looks up each ID under view in a fixed order through CornerTreatmentHolder.findChildView and
     * stops at the first null result. missingId is set just before every lookup, so when the chain
     * exits it holds the ID that was not found. For example, if tvTeamRank is absent, the
     * tvTeamName check passes and the next one fails, leaving missingId equal to R.id.tvTeamRank.
     */
    public static ActivityTeamDetailBinding bind(View view) {
        int missingId = R.id.contentContainer;
        // contentContainer, layoutHeaderInfo, layoutTeamMetrics and tvTeamValueLabel are only
        // checked for presence. Their results are discarded and no field keeps them, but a layout
        // without any of them still fails to bind.
        if (((LinearLayout) CornerTreatmentHolder.findChildView(R.id.contentContainer, view)) != null) {
            missingId = R.id.headerLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(R.id.headerLayout, view);
            if (constraintLayout != null) {
                missingId = R.id.iv_back;
                ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(R.id.iv_back, view);
                if (imageView != null) {
                    missingId = R.id.ivTeamLogo;
                    ImageView imageView2 = (ImageView) CornerTreatmentHolder.findChildView(R.id.ivTeamLogo, view);
                    if (imageView2 != null) {
                        missingId = R.id.layoutHeaderInfo;
                        if (((LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutHeaderInfo, view)) != null) {
                            missingId = R.id.layoutTeamMetrics;
                            if (((LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutTeamMetrics, view)) != null) {
                                missingId = R.id.tabTeam;
                                TabLayout tabLayout = (TabLayout) CornerTreatmentHolder.findChildView(R.id.tabTeam, view);
                                if (tabLayout != null) {
                                    missingId = R.id.tvTeamEnName;
                                    TextView textView = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTeamEnName, view);
                                    if (textView != null) {
                                        missingId = R.id.tvTeamName;
                                        TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTeamName, view);
                                        if (textView2 != null) {
                                            missingId = R.id.tvTeamRank;
                                            TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTeamRank, view);
                                            if (textView3 != null) {
                                                missingId = R.id.tvTeamValue;
                                                TextView textView4 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTeamValue, view);
                                                if (textView4 != null) {
                                                    missingId = R.id.tvTeamValueLabel;
                                                    if (((TextView) CornerTreatmentHolder.findChildView(R.id.tvTeamValueLabel, view)) != null) {
                                                        missingId = R.id.tvTeamValueUnit;
                                                        TextView textView5 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTeamValueUnit, view);
                                                        if (textView5 != null) {
                                                            missingId = R.id.vpTeam;
                                                            ViewPager2 viewPager2 = (ViewPager2) CornerTreatmentHolder.findChildView(R.id.vpTeam, view);
                                                            if (viewPager2 != null) {
                                                                // The root is cast instead of looked up, so view
                                                                // must be a ConstraintLayout or this cast throws
                                                                // ClassCastException.
                                                                return new ActivityTeamDetailBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, tabLayout, textView, textView2, textView3, textView4, textView5, viewPager2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/entry form, one ending in id/tvTeamRank in the example above, for the
        // message. The return null that follows runs only if this call returns normally.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Passing no parent means the XML root's layout parameters are not resolved against any
     * container.
     */
    public static ActivityTeamDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, so layout params come from viewGroup
     * but the view is added here by addView. viewGroup must therefore be non-null whenever
     * attachToParent is true.
     */
    public static ActivityTeamDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_team_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
