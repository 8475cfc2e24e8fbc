/*
 * Binds the item_my_reservation layout and exposes eleven child views as public final fields: two
 * team logos, two avatar containers and seven text views. Both inflate overloads route into bind.
 * bind runs eleven lookups in a fixed order and, if all of them succeed, passes the results to the
 * constructor in that same order. A lookup that returns null ends the sequence, and a message
 * naming that ID is passed to ThrowHelper.fail. No state is kept between calls, so bind can be
 * applied to any view inflated from this layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemMyReservationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivAwayLogo;

    @NonNull
    public final ImageView ivHomeLogo;

    @NonNull
    public final LinearLayout layoutAnchorAvatarStack;

    @NonNull
    public final LinearLayout layoutAnchorAvatars;

    @NonNull
    public final TextView tvAnchorMore;

    @NonNull
    public final TextView tvAwayTeam;

    @NonNull
    public final TextView tvHomeTeam;

    @NonNull
    public final TextView tvKickoff;

    @NonNull
    public final TextView tvLeague;

    @NonNull
    public final TextView tvReservationAction;

    @NonNull
    public final TextView tvSportTag;

    /**
     * The parameter order matches the lookup order in bind. Every argument is assigned to its
     * field unchanged, with no null or type check, so callers that skip bind must supply matching
     * views themselves.
     */
    public ItemMyReservationBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAwayLogo,
                                    @NonNull ImageView ivHomeLogo,
                                    @NonNull LinearLayout layoutAnchorAvatarStack,
                                    @NonNull LinearLayout layoutAnchorAvatars,
                                    @NonNull TextView tvAnchorMore, @NonNull TextView tvAwayTeam,
                                    @NonNull TextView tvHomeTeam, @NonNull TextView tvKickoff,
                                    @NonNull TextView tvLeague,
                                    @NonNull TextView tvReservationAction,
                                    @NonNull TextView tvSportTag) {
        this.root = root;
        this.ivAwayLogo = ivAwayLogo;
        this.ivHomeLogo = ivHomeLogo;
        this.layoutAnchorAvatarStack = layoutAnchorAvatarStack;
        this.layoutAnchorAvatars = layoutAnchorAvatars;
        this.tvAnchorMore = tvAnchorMore;
        this.tvAwayTeam = tvAwayTeam;
        this.tvHomeTeam = tvHomeTeam;
        this.tvKickoff = tvKickoff;
        this.tvLeague = tvLeague;
        this.tvReservationAction = tvReservationAction;
        this.tvSportTag = tvSportTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemMyReservationBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attach, which leaves the root's
        // layout_ attributes unresolved until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyReservationBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is hard-wired to false, so the parent only shapes LayoutParams. The
        // explicit addView below then attaches the root when asked.
        View root = inflater.inflate(R.layout.item_my_reservation, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent reaches this call, so callers that attach
            // must pass a container.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyReservationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before calling findChildViewById, so a break leaves id naming the
        // failing view. For example, if ivAwayLogo through tvHomeTeam are found but tvKickoff is
        // not, the seven earlier lookups pass and the message reports tvKickoff.
        missingId: {
            id = R.id.ivAwayLogo;
            ImageView ivAwayLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivAwayLogo == null) {
                break missingId;
            }

            id = R.id.ivHomeLogo;
            ImageView ivHomeLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivHomeLogo == null) {
                break missingId;
            }

            // layoutAnchorAvatarStack and layoutAnchorAvatars are separate IDs, and each must be
            // present as a LinearLayout.
            id = R.id.layoutAnchorAvatarStack;
            LinearLayout layoutAnchorAvatarStack = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutAnchorAvatarStack == null) {
                break missingId;
            }

            id = R.id.layoutAnchorAvatars;
            LinearLayout layoutAnchorAvatars = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutAnchorAvatars == null) {
                break missingId;
            }

            id = R.id.tvAnchorMore;
            TextView tvAnchorMore = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvAnchorMore == null) {
                break missingId;
            }

            id = R.id.tvAwayTeam;
            TextView tvAwayTeam = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvAwayTeam == null) {
                break missingId;
            }

            id = R.id.tvHomeTeam;
            TextView tvHomeTeam = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvHomeTeam == null) {
                break missingId;
            }

            id = R.id.tvKickoff;
            TextView tvKickoff = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvKickoff == null) {
                break missingId;
            }

            id = R.id.tvLeague;
            TextView tvLeague = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvLeague == null) {
                break missingId;
            }

            id = R.id.tvReservationAction;
            TextView tvReservationAction = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvReservationAction == null) {
                break missingId;
            }

            id = R.id.tvSportTag;
            TextView tvSportTag = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvSportTag == null) {
                break missingId;
            }

            // Reached only after all eleven lookups return non-null. The root must be a
            // ConstraintLayout for this cast to succeed.
            return new ItemMyReservationBinding((ConstraintLayout) rootView, ivAwayLogo, ivHomeLogo,
                    layoutAnchorAvatarStack, layoutAnchorAvatars, tvAnchorMore, tvAwayTeam,
                    tvHomeTeam, tvKickoff, tvLeague, tvReservationAction, tvSportTag);
        }
        // The message joins a fixed prefix with the resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
