/*
 * Binds the item_sign_in_day layout, which has a FrameLayout as its top view, and exposes that
 * root along with an inner FrameLayout tile, an icon and two text views. bind casts the root first
 * and then checks the four child IDs in order. It passes the root and the found children to the
 * constructor only when every lookup succeeds. The first null lookup leads to a ThrowHelper.fail
 * message naming that ID.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemSignInDayBinding implements ViewBinding {

    /**
     * This field shares its name with bind's parameter. Inside bind, rootView means the argument,
     * and the cast copy is held in the local root.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * A second FrameLayout found by ID inside the root. It is a separate view from the root field.
     */
    @NonNull
    public final FrameLayout dayTile;

    @NonNull
    public final ImageView ivDayIcon;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvReward;

    public ItemSignInDayBinding(@NonNull FrameLayout rootView,
                                @NonNull FrameLayout dayTile, @NonNull ImageView ivDayIcon,
                                @NonNull TextView tvDay, @NonNull TextView tvReward) {
        this.rootView = rootView;
        this.dayTile = dayTile;
        this.ivDayIcon = ivDayIcon;
        this.tvDay = tvDay;
        this.tvReward = tvReward;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignInDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignInDayBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater. The explicit addView handles it, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sign_in_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignInDayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a FrameLayout fails here,
            // before any child ID is checked.
            FrameLayout root = (FrameLayout) rootView;

            // id is set before every lookup, so a break reports the view being sought. If tvDay is
            // absent, dayTile and ivDayIcon pass and the message names tvDay.
            id = R.id.dayTile;
            FrameLayout dayTile = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (dayTile == null) {
                break missingId;
            }

            id = R.id.ivDayIcon;
            ImageView ivDayIcon = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivDayIcon == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvReward;
            TextView tvReward = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvReward == null) {
                break missingId;
            }

            // Passes the locally cast root, not the View parameter, so the field's FrameLayout
            // type is satisfied without another cast.
            return new ItemSignInDayBinding(root, dayTile, ivDayIcon, tvDay, tvReward);
        }
        // The package:id/entry name comes from the id value left by the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
