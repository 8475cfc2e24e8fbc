/*
 * Binds the item_my_follow layout and exposes the root plus three child views: an avatar image, a
 * name text and a follow text. bind looks the children up in the order ivAvatar, tvAnchorName,
 * tvFollow and hands them to the constructor in that same order. The first null lookup leaves the
 * block with id naming that view, and the resulting message goes to ThrowHelper.fail.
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

public final class ItemMyFollowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvFollow;

    /**
     * The constructor stores its arguments without checking them. Code that calls it directly
     * instead of through bind gets no check that the views come from this layout.
     */
    public ItemMyFollowBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAvatar,
                               @NonNull TextView tvAnchorName, @NonNull TextView tvFollow) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvAnchorName = tvAnchorName;
        this.tvFollow = tvFollow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for LayoutParams generation. When attachToParent is true,
        // addView attaches the root and parent must not be null.
        View root = inflater.inflate(R.layout.item_my_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyFollowBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in sequence, and each one updates id first. If tvFollow alone is
        // absent, the first two succeed and the message names tvFollow.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnchorName;
            TextView tvAnchorName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvFollow == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout. The three found
            // views become the public final fields.
            return new ItemMyFollowBinding((ConstraintLayout) rootView, ivAvatar, tvAnchorName,
                    tvFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
