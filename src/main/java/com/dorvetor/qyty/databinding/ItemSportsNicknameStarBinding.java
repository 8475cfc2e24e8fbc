/*
 * Inflates the star item layout, whose root is a LinearLayout, and checks for two TextViews,
 * tvStarName then tvStarTeam, before returning a binding that holds only the root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemSportsNicknameStarBinding implements ViewBinding {
    public final LinearLayout root;

    public ItemSportsNicknameStarBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSportsNicknameStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportsNicknameStarBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflated unattached and added manually, so an attachToParent of true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_sports_nickname_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportsNicknameStarBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
        // here with ClassCastException before either ID is checked.
        LinearLayout layout = (LinearLayout) rootView;
        // Tracks the ID being looked up; if tvStarName is found and tvStarTeam is not, it holds
        // R.id.tvStarTeam when the block is left.
        int id;
        missingId: {
            id = R.id.tvStarName;
            TextView tvStarName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvStarName == null) {
                break missingId;
            }

            id = R.id.tvStarTeam;
            TextView tvStarTeam = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvStarTeam == null) {
                break missingId;
            }

            return new ItemSportsNicknameStarBinding(layout);
        }
        // Converts the missing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
