/*
 * Builds the view binding for the item_live_top_banner layout. inflate creates the tree and bind
 * runs fourteen ordered child lookups, each guarded by the success of the one before. Thirteen
 * found views and the root FrameLayout are stored in final fields. The match content container
 * must exist but is not kept. The first missing ID ends the chain and is named in the error.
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
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemLiveTopBannerBinding implements ViewBinding {
    /**
     * Set from tvBannerAwayName; homeName comes from tvBannerHomeName.
     */
    public final TextView awayName;
    public final ImageView awayLogo;
    /**
     * Set from tvBannerLeague, while matchLeague comes from the separate tvMatchBannerLeague.
     */
    public final TextView bannerLeague;
    /**
     * Set from layoutLiveBannerText.
     */
    public final LinearLayout bannerTextLayout;
    public final ImageView cover;
    public final TextView homeName;
    public final ImageView homeLogo;
    /**
     * Set from layoutMatchBanner. The layoutMatchContent view is also required but is not stored
     * in any field.
     */
    public final ConstraintLayout matchBannerLayout;
    public final TextView matchLeague;
    public final TextView matchStatus;
    public final TextView matchTime;
    /**
     * Holds the View under viewBannerMask, with no narrower type.
     */
    public final View mask;
    /**
     * The root of the inflated layout, returned by getRoot.
     */
    public final FrameLayout rootLayout;
    public final TextView title;

    /**
     * Arguments are positional, and same-typed groups can be swapped silently. bind passes the
     * image views as away logo, cover and home logo. It then passes the text layout and the match
     * banner layout. The text views follow as away name, home name, banner league, title, match
     * league, match status and match time, with the mask last.
     */
    public ItemLiveTopBannerBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view) {
        this.rootLayout = frameLayout;
        this.awayLogo = imageView;
        this.cover = imageView2;
        this.homeLogo = imageView3;
        this.bannerTextLayout = linearLayout;
        this.matchBannerLayout = constraintLayout;
        this.awayName = textView;
        this.homeName = textView2;
        this.bannerLeague = textView3;
        this.title = textView4;
        this.matchLeague = textView5;
        this.matchStatus = textView6;
        this.matchTime = textView7;
        this.mask = view;
    }

    public static ItemLiveTopBannerBinding bind(View view) {
        // id is reassigned before each lookup so the error names the failing view. For example, a
        // missing tvMatchBannerStatus leaves id at R.id.tvMatchBannerStatus.
        int id = R.id.ivBannerAwayLogo;
        ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(id, view);
        if (imageView != null) {
            id = R.id.ivBannerCover;
            ImageView imageView2 = (ImageView) CornerTreatmentHolder.findChildView(id, view);
            if (imageView2 != null) {
                id = R.id.ivBannerHomeLogo;
                ImageView imageView3 = (ImageView) CornerTreatmentHolder.findChildView(id, view);
                if (imageView3 != null) {
                    id = R.id.layoutLiveBannerText;
                    LinearLayout linearLayout = (LinearLayout) CornerTreatmentHolder.findChildView(id, view);
                    if (linearLayout != null) {
                        id = R.id.layoutMatchBanner;
                        ConstraintLayout constraintLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, view);
                        if (constraintLayout != null) {
                            id = R.id.layoutMatchContent;
                            // This container is only checked for presence. If it is missing, bind
                            // still fails with this ID.
                            if (((LinearLayout) CornerTreatmentHolder.findChildView(id, view)) != null) {
                                id = R.id.tvBannerAwayName;
                                TextView textView = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                if (textView != null) {
                                    id = R.id.tvBannerHomeName;
                                    TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                    if (textView2 != null) {
                                        id = R.id.tvBannerLeague;
                                        TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                        if (textView3 != null) {
                                            id = R.id.tvBannerTitle;
                                            TextView textView4 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                            if (textView4 != null) {
                                                id = R.id.tvMatchBannerLeague;
                                                TextView textView5 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                                if (textView5 != null) {
                                                    id = R.id.tvMatchBannerStatus;
                                                    TextView textView6 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                                    if (textView6 != null) {
                                                        id = R.id.tvMatchBannerTime;
                                                        TextView textView7 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                                        if (textView7 != null) {
                                                            id = R.id.viewBannerMask;
                                                            View findChildView = CornerTreatmentHolder.findChildView(id, view);
                                                            if (findChildView != null) {
                                                                // The root is cast to FrameLayout only after all
                                                                // fourteen lookups succeed. A different root type
                                                                // throws ClassCastException here.
                                                                return new ItemLiveTopBannerBinding((FrameLayout) view, imageView, imageView2, imageView3, linearLayout, constraintLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, findChildView);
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
        // The message carries the full resource name of the first missing ID. The return null
        // after the helper call only satisfies Java's need for a return value.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The parent shapes the layout params during inflation, but attachment happens only through
     * the explicit addView when attachToParent is true. That path requires a non-null parent.
     */
    public static ItemLiveTopBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_top_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root stored by bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * With no parent, the root is neither attached nor given parent-derived layout params.
     */
    public static ItemLiveTopBannerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
