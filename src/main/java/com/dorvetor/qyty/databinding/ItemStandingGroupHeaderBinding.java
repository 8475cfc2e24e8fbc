/*
 * Inflates the standing group header, a LinearLayout root holding a tvGroupHeader TextView, and
 * binds that text into the header field.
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

public final class ItemStandingGroupHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Group header text found under R.id.tvGroupHeader.
     */
    @NonNull
    public final TextView header;

    public ItemStandingGroupHeaderBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView header) {
        this.root = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemStandingGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStandingGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Attaching happens by hand below, so a true attachToParent needs a non-null parent; bind
        // always gets the item root.
        View root = inflater.inflate(R.layout.item_standing_group_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStandingGroupHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Left early only when tvGroupHeader is absent; id then names it for the error.
        missingId: {
            id = R.id.tvGroupHeader;
            TextView tvGroupHeader = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvGroupHeader == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemStandingGroupHeaderBinding((LinearLayout) rootView, tvGroupHeader);
        }
        // Converts the ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
