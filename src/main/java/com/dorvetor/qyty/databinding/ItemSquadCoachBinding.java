/*
 * Inflates the coach item and binds its ConstraintLayout root. bind checks three children in
 * order: the avatar image, the name text and the role text. It stores the avatar and name in the
 * binding's fields, while the role text only has to exist. Both inflate overloads route through
 * bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemSquadCoachBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Coach avatar image, the view found under R.id.ivCoachAvatar.
     */
    @NonNull
    public final ImageView avatar;

    /**
     * Coach name text, the view found under R.id.tvCoachName.
     */
    @NonNull
    public final TextView name;

    public ItemSquadCoachBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
                                 @NonNull TextView name) {
        this.root = rootView;
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSquadCoachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSquadCoachBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params here; it is joined below when attachToParent is
        // true and must then be non-null.
        View root = inflater.inflate(R.layout.item_squad_coach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSquadCoachBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after an early break it holds the first missing ID, for
        // example R.id.tvCoachRole when only the role text is absent.
        int id;
        missingId: {
            id = R.id.ivCoachAvatar;
            ImageView ivCoachAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivCoachAvatar == null) {
                break missingId;
            }

            id = R.id.tvCoachName;
            TextView tvCoachName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvCoachName == null) {
                break missingId;
            }

            id = R.id.tvCoachRole;
            TextView tvCoachRole = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvCoachRole == null) {
                break missingId;
            }

            // The role text passed the check above but is not part of the binding; the root cast
            // fails if the layout root is not a ConstraintLayout.
            return new ItemSquadCoachBinding((ConstraintLayout) rootView, ivCoachAvatar,
                    tvCoachName);
        }
        // Builds the error message from the missing ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
