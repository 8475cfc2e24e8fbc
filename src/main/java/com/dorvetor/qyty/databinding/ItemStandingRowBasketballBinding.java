/*
 * Inflates a basketball standings row and binds seven children of its LinearLayout root: the team
 * logo image and six texts for games behind, rank, streak, team name, win-loss and win rate. bind
 * looks them up in a fixed order, stops at the first missing ID and reports its resource name.
 * When all are present, each view goes into the field of the same meaning. Both inflate overloads
 * finish in bind.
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

public final class ItemStandingRowBasketballBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Team logo, from R.id.ivTeamLogo.
     */
    @NonNull
    public final ImageView logo;

    /**
     * Games-behind text, from R.id.tvGamesBehind.
     */
    @NonNull
    public final TextView gamesBehind;

    /**
     * Rank text, from R.id.tvRank.
     */
    @NonNull
    public final TextView rank;

    /**
     * Streak text, from R.id.tvStreak.
     */
    @NonNull
    public final TextView streak;

    /**
     * Team name text, from R.id.tvTeamName.
     */
    @NonNull
    public final TextView teamName;

    /**
     * Win-loss text, from R.id.tvWinLoss.
     */
    @NonNull
    public final TextView winLoss;

    /**
     * Win-rate text, from R.id.tvWinRate.
     */
    @NonNull
    public final TextView winRate;

    /**
     * Arguments are assigned in declaration order; the six TextView parameters share a type, so
     * swapping two of them would compile but bind the wrong views to these fields.
     */
    public ItemStandingRowBasketballBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
                                            @NonNull TextView gamesBehind, @NonNull TextView rank,
                                            @NonNull TextView streak, @NonNull TextView teamName,
                                            @NonNull TextView winLoss, @NonNull TextView winRate) {
        this.root = rootView;
        this.logo = logo;
        this.gamesBehind = gamesBehind;
        this.rank = rank;
        this.streak = streak;
        this.teamName = teamName;
        this.winLoss = winLoss;
        this.winRate = winRate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemStandingRowBasketballBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStandingRowBasketballBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The manual attach below keeps bind on the item root; an attachToParent of true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_standing_row_basketball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStandingRowBasketballBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. If tvStreak were missing it would equal
        // R.id.tvStreak, and tvTeamName, tvWinLoss and tvWinRate would not be searched.
        int id;
        missingId: {
            id = R.id.ivTeamLogo;
            ImageView ivTeamLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivTeamLogo == null) {
                break missingId;
            }

            id = R.id.tvGamesBehind;
            TextView tvGamesBehind = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvGamesBehind == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvStreak;
            TextView tvStreak = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvStreak == null) {
                break missingId;
            }

            id = R.id.tvTeamName;
            TextView tvTeamName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTeamName == null) {
                break missingId;
            }

            id = R.id.tvWinLoss;
            TextView tvWinLoss = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvWinLoss == null) {
                break missingId;
            }

            id = R.id.tvWinRate;
            TextView tvWinRate = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvWinRate == null) {
                break missingId;
            }

            // Argument order must match the constructor: logo, games behind, rank, streak, team
            // name, win-loss, win rate. The root cast needs a LinearLayout.
            return new ItemStandingRowBasketballBinding((LinearLayout) rootView, ivTeamLogo,
                    tvGamesBehind, tvRank, tvStreak, tvTeamName, tvWinLoss, tvWinRate);
        }
        // Names the missing view through its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
