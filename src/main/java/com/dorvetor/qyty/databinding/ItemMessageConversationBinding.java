/*
 * Wraps the item_message_conversation layout in a ViewBinding that exposes only its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up ten child IDs in a
 * fixed order through CornerTreatmentHolder.findChildViewById. If all ten are found, bind casts
 * the root and wraps it. Otherwise it builds a message naming the first ID that was not found and
 * passes that message to ThrowHelper.fail.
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

public final class ItemMessageConversationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public ItemMessageConversationBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemMessageConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's layout_
        // attributes against, and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageConversationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, but the parent is still passed so it can
        // build LayoutParams for the root. Attaching is done by hand just below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageConversationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup. id is set before each lookup,
        // so after a break it holds the view that was not found. If both ivMuted and tvTime were
        // absent, the break happens at ivMuted and only that ID is reported.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivMuted;
            ImageView ivMuted = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivMuted == null) {
                break missingId;
            }

            id = R.id.ivOfficial;
            ImageView ivOfficial = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivOfficial == null) {
                break missingId;
            }

            id = R.id.ivPinTop;
            ImageView ivPinTop = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivPinTop == null) {
                break missingId;
            }

            id = R.id.layoutNameRow;
            LinearLayout layoutNameRow = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutNameRow == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPreview;
            TextView tvPreview = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvUnreadDot;
            TextView tvUnreadDot = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvUnreadDot == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The cast requires the layout's
            // top view to be a ConstraintLayout.
            return new ItemMessageConversationBinding((ConstraintLayout) rootView);
        }
        // getResourceName returns the full package:type/entry form, so a missing tvName produces a
        // message ending in id/tvName.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
