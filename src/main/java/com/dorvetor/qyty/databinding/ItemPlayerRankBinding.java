/*
 * Binds the item_player_rank layout, which has a LinearLayout as its top view, and exposes two
 * image views and three text views. bind checks the five child IDs in the order ivPlayerLogo,
 * ivTeamLogo, tvPlayerName, tvRank, tvValue. It passes them to the constructor in that same order
 * once all are found. The first null lookup instead produces a message naming that ID, which is
 * given to ThrowHelper.fail.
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

public final class ItemPlayerRankBinding implements ViewBinding {

    /**
     * Typed as LinearLayout, so bind's cast requires a LinearLayout at the top of the layout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivPlayerLogo;

    @NonNull
    public final ImageView ivTeamLogo;

    @NonNull
    public final TextView tvPlayerName;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvValue;

    /**
     * The fields are assigned straight from the arguments, so views passed here directly are not
     * checked against the layout.
     */
    public ItemPlayerRankBinding(@NonNull LinearLayout root, @NonNull ImageView ivPlayerLogo,
                                 @NonNull ImageView ivTeamLogo, @NonNull TextView tvPlayerName,
                                 @NonNull TextView tvRank, @NonNull TextView tvValue) {
        this.root = root;
        this.ivPlayerLogo = ivPlayerLogo;
        this.ivTeamLogo = ivTeamLogo;
        this.tvPlayerName = tvPlayerName;
        this.tvRank = tvRank;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemPlayerRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayerRankBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for LayoutParams. The root is attached by the
        // addView call below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_player_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayerRankBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id already set to that view's ID. With tvRank and
        // tvValue both absent, the break comes at tvRank and tvValue is never queried.
        missingId: {
            id = R.id.ivPlayerLogo;
            ImageView ivPlayerLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivPlayerLogo == null) {
                break missingId;
            }

            id = R.id.ivTeamLogo;
            ImageView ivTeamLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivTeamLogo == null) {
                break missingId;
            }

            id = R.id.tvPlayerName;
            TextView tvPlayerName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvPlayerName == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvValue == null) {
                break missingId;
            }

            // At this point all five children are non-null, so every public final field of the new
            // binding is filled.
            return new ItemPlayerRankBinding((LinearLayout) rootView, ivPlayerLogo, ivTeamLogo,
                    tvPlayerName, tvRank, tvValue);
        }
        // The resource name resolves the numeric ID back to a package:id/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
