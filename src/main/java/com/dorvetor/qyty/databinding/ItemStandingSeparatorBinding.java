/*
 * Inflates a standings separator item with a LinearLayout root and checks three children in order:
 * a flag image, a badge LinearLayout and a separator text. Only the flag and text go into fields;
 * the badge must be present but is not kept. Both inflate overloads end in bind.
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

public final class ItemStandingSeparatorBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Flag image, from R.id.ivSeparatorFlag.
     */
    @NonNull
    public final ImageView flag;

    /**
     * Separator text, from R.id.tvSeparator.
     */
    @NonNull
    public final TextView separator;

    public ItemStandingSeparatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView flag,
                                        @NonNull TextView separator) {
        this.root = rootView;
        this.flag = flag;
        this.separator = separator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemStandingSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStandingSeparatorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated unattached so bind receives the item root; the addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_standing_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStandingSeparatorBinding bind(@NonNull View rootView) {
        int id;
        // An early exit leaves id on the first missing view; with the badge absent it names
        // R.id.layoutSeparatorBadge and tvSeparator is skipped.
        missingId: {
            id = R.id.ivSeparatorFlag;
            ImageView ivSeparatorFlag = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivSeparatorFlag == null) {
                break missingId;
            }

            id = R.id.layoutSeparatorBadge;
            // A view under this ID that is not a LinearLayout fails the cast instead of taking the
            // missing-ID path.
            LinearLayout layoutSeparatorBadge = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutSeparatorBadge == null) {
                break missingId;
            }

            id = R.id.tvSeparator;
            TextView tvSeparator = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvSeparator == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root must be a LinearLayout.
            return new ItemStandingSeparatorBinding((LinearLayout) rootView, ivSeparatorFlag,
                    tvSeparator);
        }
        // Converts the ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
