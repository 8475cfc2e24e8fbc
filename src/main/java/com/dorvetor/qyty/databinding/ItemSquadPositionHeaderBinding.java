/*
 * Inflates the squad position header, whose root is a LinearLayout, and binds its single
 * tvPosition TextView into the position field.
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

public final class ItemSquadPositionHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * The header text, found under R.id.tvPosition inside the root.
     */
    @NonNull
    public final TextView position;

    public ItemSquadPositionHeaderBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView position) {
        this.root = rootView;
        this.position = position;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSquadPositionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSquadPositionHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated without attaching; the manual addView below keeps bind working on the item
        // root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_squad_position_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSquadPositionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The block exits early only if tvPosition is missing, leaving id set to it for the
        // message.
        missingId: {
            id = R.id.tvPosition;
            // A view with this ID that is not a TextView fails the cast rather than taking the
            // missing-ID path.
            TextView tvPosition = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvPosition == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast raises ClassCastException.
            return new ItemSquadPositionHeaderBinding((LinearLayout) rootView, tvPosition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
