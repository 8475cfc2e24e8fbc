/*
 * Builds the view binding for the item_live_anchor_schedule layout. inflate produces the view tree
 * and hands it to bind. bind looks up thirteen child IDs one after another, each lookup running
 * only if the previous one succeeded. Nine of the found views, plus the root ConstraintLayout, go
 * into final fields. The clock icon, the schedule card and the vs label must exist but are not
 * kept. A missing child ends the chain with an error naming its resource ID.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemLiveAnchorScheduleBinding implements ViewBinding {
    /**
     * Set from ivScheduleAwayLogo; homeLogo comes from ivScheduleHomeLogo.
     */
    public final ImageView awayLogo;
    public final TextView awayTeam;
    /**
     * Set from tvScheduleClock, the text beside the ivScheduleClock icon, which bind checks but
     * does not keep.
     */
    public final TextView clock;
    public final TextView date;
    public final ImageView homeLogo;
    public final TextView homeTeam;
    public final TextView league;
    /**
     * Holds whatever View sits under viewScheduleLine; its type is not narrowed, so only View
     * methods are available without a cast.
     */
    public final View line;
    public final TextView reserve;
    /**
     * The root of the inflated layout, returned by getRoot.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional, and several share a type, so a reordering still compiles but fills
     * the wrong fields. bind passes the away logo before the home logo. It passes the text views
     * as away team, clock, date, home team, league and reserve, with the line view last.
     */
    public ItemLiveAnchorScheduleBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        this.rootLayout = constraintLayout;
        this.awayLogo = imageView;
        this.homeLogo = imageView2;
        this.awayTeam = textView;
        this.clock = textView2;
        this.date = textView3;
        this.homeTeam = textView4;
        this.league = textView5;
        this.reserve = textView6;
        this.line = view;
    }

    public static ItemLiveAnchorScheduleBinding bind(View view) {
        // id always holds the ID of the current lookup, so when a lookup returns null the error
        // names that view. For example, a missing tvScheduleDate leaves id at R.id.tvScheduleDate.
        int id = R.id.ivScheduleAwayLogo;
        ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(id, view);
        if (imageView != null) {
            id = R.id.ivScheduleClock;
            // The clock icon is only tested for presence; a null result still ends the chain with
            // this ID in the error.
            if (((AppCompatImageView) CornerTreatmentHolder.findChildView(id, view)) != null) {
                id = R.id.ivScheduleHomeLogo;
                ImageView imageView2 = (ImageView) CornerTreatmentHolder.findChildView(id, view);
                if (imageView2 != null) {
                    id = R.id.layoutScheduleCard;
                    // The card container is required in the same way, yet the binding does not
                    // store it.
                    if (((ConstraintLayout) CornerTreatmentHolder.findChildView(id, view)) != null) {
                        id = R.id.tvScheduleAway;
                        TextView textView = (TextView) CornerTreatmentHolder.findChildView(id, view);
                        if (textView != null) {
                            id = R.id.tvScheduleClock;
                            TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                            if (textView2 != null) {
                                id = R.id.tvScheduleDate;
                                TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                if (textView3 != null) {
                                    id = R.id.tvScheduleHome;
                                    TextView textView4 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                    if (textView4 != null) {
                                        id = R.id.tvScheduleLeague;
                                        TextView textView5 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                        if (textView5 != null) {
                                            id = R.id.tvScheduleReserve;
                                            TextView textView6 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                            if (textView6 != null) {
                                                id = R.id.tvScheduleVs;
                                                // The vs label must exist for bind to succeed,
                                                // though no field keeps it.
                                                if (((TextView) CornerTreatmentHolder.findChildView(id, view)) != null) {
                                                    id = R.id.viewScheduleLine;
                                                    View findChildView = CornerTreatmentHolder.findChildView(id, view);
                                                    if (findChildView != null) {
                                                        // The root is cast to ConstraintLayout only here,
                                                        // after every lookup has passed. A different root
                                                        // type throws ClassCastException instead of the
                                                        // missing-view error.
                                                        return new ItemLiveAnchorScheduleBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3, textView4, textView5, textView6, findChildView);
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
        // The message ends with the full resource name of the first ID whose lookup returned null.
        // The return null after the helper call only satisfies Java's need for a return value.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The layout is inflated against the parent without attaching it, so the parent's layout
     * params still apply. It is added afterwards only when attachToParent is true. A true flag
     * with a null parent fails in addView.
     */
    public static ItemLiveAnchorScheduleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_anchor_schedule, viewGroup, false);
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
    public static ItemLiveAnchorScheduleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
