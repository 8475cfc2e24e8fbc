/*
 * Binds the item_recommend_anchor layout, which has a LinearLayout as its top view, and exposes
 * only that root. bind requires three child IDs to be present: an avatar image and two text views.
 * If any lookup returns null, bind stops there and passes a message naming that ID to
 * ThrowHelper.fail. Otherwise it wraps the cast root.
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

public final class ItemRecommendAnchorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ItemRecommendAnchorBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemRecommendAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendAnchorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches here. The parent only determines the LayoutParams type, and
        // the addView below attaches the root when requested.
        View root = inflater.inflate(R.layout.item_recommend_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendAnchorBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order ivAvatar, tvAnchorHot, tvAnchorName. The first null result
        // ends the block with id naming it.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnchorHot;
            TextView tvAnchorHot = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvAnchorHot == null) {
                break missingId;
            }

            id = R.id.tvAnchorName;
            TextView tvAnchorName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvAnchorName == null) {
                break missingId;
            }

            // The three lookups only confirm the views exist. The binding is built from the root
            // alone, cast to LinearLayout.
            return new ItemRecommendAnchorBinding((LinearLayout) rootView);
        }
        // The message uses the full package:id/entry name of the view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
