/*
 * Inflates a standings row and binds eight children of its LinearLayout root: the team logo, texts
 * for goals, played, points, rank, team name and win-draw-loss, and a plain View stored as
 * promoBar. Lookups run in a fixed order and stop at the first ID not found, which is reported by
 * resource name. Otherwise all eight views are passed to the constructor and held in fields.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemStandingRowBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Team logo, from R.id.ivTeamLogo.
     */
    @NonNull
    public final ImageView logo;

    /**
     * Goals text, from R.id.tvGoals.
     */
    @NonNull
    public final TextView goals;

    /**
     * Played text, from R.id.tvPlayed.
     */
    @NonNull
    public final TextView played;

    /**
     * Points text, from R.id.tvPoints.
     */
    @NonNull
    public final TextView points;

    /**
     * Rank text, from R.id.tvRank.
     */
    @NonNull
    public final TextView rank;

    /**
     * Team name text, from R.id.tvTeamName.
     */
    @NonNull
    public final TextView teamName;

    /**
     * Win-draw-loss text, from R.id.tvWDL.
     */
    @NonNull
    public final TextView winDrawLoss;

    /**
     * Looked up as a plain View, so any view class under R.id.vPromoBar is accepted.
     */
    @NonNull
    public final View promoBar;

    /**
     * Assigned in argument order; the TextView arguments share a type, so a swap compiles but
     * binds the wrong views.
     */
    public ItemStandingRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
                                  @NonNull TextView goals, @NonNull TextView played,
                                  @NonNull TextView points, @NonNull TextView rank,
                                  @NonNull TextView teamName, @NonNull TextView winDrawLoss,
                                  @NonNull View promoBar) {
        this.root = rootView;
        this.logo = logo;
        this.goals = goals;
        this.played = played;
        this.points = points;
        this.rank = rank;
        this.teamName = teamName;
        this.winDrawLoss = winDrawLoss;
        this.promoBar = promoBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemStandingRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStandingRowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is done by hand below, so bind gets the item root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_standing_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStandingRowBinding bind(@NonNull View rootView) {
        int id;
        // id tracks each lookup; for example, with tvWDL absent the block exits holding R.id.tvWDL
        // and vPromoBar is not searched.
        missingId: {
            id = R.id.ivTeamLogo;
            ImageView ivTeamLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivTeamLogo == null) {
                break missingId;
            }

            id = R.id.tvGoals;
            TextView tvGoals = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvGoals == null) {
                break missingId;
            }

            id = R.id.tvPlayed;
            TextView tvPlayed = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvPlayed == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            TextView tvPoints = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvTeamName;
            TextView tvTeamName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTeamName == null) {
                break missingId;
            }

            id = R.id.tvWDL;
            TextView tvWDL = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvWDL == null) {
                break missingId;
            }

            id = R.id.vPromoBar;
            // No cast here, unlike the other lookups, so only a missing ID can fail this step.
            View vPromoBar = CornerTreatmentHolder.findChildViewById(id, rootView);
            if (vPromoBar == null) {
                break missingId;
            }

            // Order must match the constructor: logo, goals, played, points, rank, team name,
            // win-draw-loss, then the bar view. The root must be a LinearLayout.
            return new ItemStandingRowBinding((LinearLayout) rootView, ivTeamLogo, tvGoals, tvPlayed,
                    tvPoints, tvRank, tvTeamName, tvWDL, vPromoBar);
        }
        // Converts the missing ID to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
