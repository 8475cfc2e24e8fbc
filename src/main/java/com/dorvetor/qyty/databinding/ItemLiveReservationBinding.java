/*
 * Builds the view binding for the item_live_reservation layout. inflate produces the view tree and
 * bind looks up eleven child IDs in order. It stores nine of them and the root ConstraintLayout in
 * final fields. The pattern image must exist but is not kept. A failed lookup stops the chain, and
 * the error names that ID.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemLiveReservationBinding implements ViewBinding {
    public final TextView action;
    /**
     * Set from ivReservationAwayLogo; homeLogo comes from ivReservationHomeLogo.
     */
    public final ImageView awayLogo;
    public final TextView awayTeam;
    public final TextView day;
    /**
     * Holds the View under viewReservationHeader, with no narrower type.
     */
    public final View header;
    public final ImageView homeLogo;
    public final TextView homeTeam;
    public final TextView league;
    public final TextView time;
    /**
     * The root of the inflated layout, returned by getRoot.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional, and same-typed ones can be swapped without a compile error. bind
     * passes the away logo, then the home logo. It then passes the text views as action, away
     * team, day, home team, league and time, followed by the header view.
     */
    public ItemLiveReservationBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        this.rootLayout = constraintLayout;
        this.awayLogo = imageView;
        this.homeLogo = imageView2;
        this.action = textView;
        this.awayTeam = textView2;
        this.day = textView3;
        this.homeTeam = textView4;
        this.league = textView5;
        this.time = textView6;
        this.header = view;
    }

    public static ItemLiveReservationBinding bind(View view) {
        // id is updated before every lookup so the error reports the view that was not found. For
        // example, a missing tvReservationDay leaves id at R.id.tvReservationDay.
        int id = R.id.ivReservationAwayLogo;
        ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(id, view);
        if (imageView != null) {
            id = R.id.ivReservationHomeLogo;
            ImageView imageView2 = (ImageView) CornerTreatmentHolder.findChildView(id, view);
            if (imageView2 != null) {
                id = R.id.ivReservationPattern;
                // The pattern image is only tested for presence; its absence still fails the bind
                // with this ID.
                if (((ImageView) CornerTreatmentHolder.findChildView(id, view)) != null) {
                    id = R.id.tvReservationAction;
                    TextView textView = (TextView) CornerTreatmentHolder.findChildView(id, view);
                    if (textView != null) {
                        id = R.id.tvReservationAwayTeam;
                        TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                        if (textView2 != null) {
                            id = R.id.tvReservationDay;
                            TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                            if (textView3 != null) {
                                id = R.id.tvReservationHomeTeam;
                                TextView textView4 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                if (textView4 != null) {
                                    id = R.id.tvReservationLeague;
                                    TextView textView5 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                    if (textView5 != null) {
                                        id = R.id.tvReservationTime;
                                        TextView textView6 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                                        if (textView6 != null) {
                                            id = R.id.viewReservationHeader;
                                            View findChildView = CornerTreatmentHolder.findChildView(id, view);
                                            if (findChildView != null) {
                                                // The root is cast only after all eleven lookups
                                                // succeed. A non-ConstraintLayout root throws
                                                // ClassCastException here rather than a missing-view
                                                // error.
                                                return new ItemLiveReservationBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3, textView4, textView5, textView6, findChildView);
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
        // getResourceName expands the last attempted id into the full name used in the message.
        // The return null after the helper call only satisfies Java's need for a return value.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The parent supplies layout params during inflation. The view is attached by hand only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static ItemLiveReservationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_reservation, viewGroup, false);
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
    public static ItemLiveReservationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
