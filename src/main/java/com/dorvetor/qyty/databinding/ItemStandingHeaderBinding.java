/*
 * Inflates the standing header item, which has a FrameLayout root, and checks three children in
 * order: a flag image, a badge LinearLayout and a header text. The flag and text are stored in the
 * binding; the badge container must exist but is not kept. Both inflate overloads finish in bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemStandingHeaderBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * Flag image, the view under R.id.ivHeaderFlag.
     */
    @NonNull
    public final ImageView flag;

    /**
     * Header text, the view under R.id.tvHeader.
     */
    @NonNull
    public final TextView header;

    public ItemStandingHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView flag,
                                     @NonNull TextView header) {
        this.root = rootView;
        this.flag = flag;
        this.header = header;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemStandingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStandingHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent lends layout params only; addView below attaches when asked and requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_standing_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStandingHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id follows the current lookup so an early break names the first missing view. If the
        // badge is absent, the message names R.id.layoutHeaderBadge and tvHeader is never
        // searched.
        missingId: {
            id = R.id.ivHeaderFlag;
            ImageView ivHeaderFlag = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivHeaderFlag == null) {
                break missingId;
            }

            id = R.id.layoutHeaderBadge;
            // The badge must be a LinearLayout; another view type under this ID fails the cast.
            LinearLayout layoutHeaderBadge = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutHeaderBadge == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvHeader == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a FrameLayout.
            return new ItemStandingHeaderBinding((FrameLayout) rootView, ivHeaderFlag, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
