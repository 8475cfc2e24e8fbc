/*
 * Inflates the chat message item layout and checks that it contains sixteen child views: four
 * image views, two ConstraintLayout containers, two progress bars and eight text views. Both
 * inflate overloads end in bind, which looks the IDs up in a fixed order and stops at the first
 * one not found, reporting its resource name. The resulting binding holds only the root
 * FrameLayout, so the children are reachable only through that root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemSocialChatMessageBinding implements ViewBinding {
    /**
     * The inflated item root, also returned by getRoot; it is the same object passed to bind, cast
     * to FrameLayout.
     */
    public final FrameLayout root;

    public ItemSocialChatMessageBinding(@NonNull FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSocialChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflated root gets no layout params from a parent and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSocialChatMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false here. The parent is still passed so the inflater can build
        // layout params for the root. Attaching is done by hand below, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_social_chat_message, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSocialChatMessageBinding bind(@NonNull View rootView) {
        // Before each lookup id is set to the ID being searched, so an early exit from the block
        // leaves it holding the first missing ID. For example, if ivMineAvatar is found but
        // ivMineImage is not, id equals R.id.ivMineImage and no later ID is tried.
        int id;
        missingId: {
            id = R.id.ivMineAvatar;
            // Each found view is cast to its expected widget type, so a view with the right ID but
            // another class raises ClassCastException instead of taking the missing-ID path.
            ImageView ivMineAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivMineAvatar == null) {
                break missingId;
            }

            id = R.id.ivMineImage;
            ImageView ivMineImage = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivMineImage == null) {
                break missingId;
            }

            id = R.id.ivOtherAvatar;
            ImageView ivOtherAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivOtherAvatar == null) {
                break missingId;
            }

            id = R.id.ivOtherImage;
            ImageView ivOtherImage = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivOtherImage == null) {
                break missingId;
            }

            id = R.id.layoutMine;
            ConstraintLayout layoutMine = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutMine == null) {
                break missingId;
            }

            id = R.id.layoutOther;
            ConstraintLayout layoutOther = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutOther == null) {
                break missingId;
            }

            id = R.id.pbMineImageSending;
            ProgressBar pbMineImageSending = (ProgressBar) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (pbMineImageSending == null) {
                break missingId;
            }

            id = R.id.pbOtherImageSending;
            ProgressBar pbOtherImageSending = (ProgressBar) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (pbOtherImageSending == null) {
                break missingId;
            }

            id = R.id.tvMineContent;
            TextView tvMineContent = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvMineContent == null) {
                break missingId;
            }

            id = R.id.tvMineImageStatus;
            TextView tvMineImageStatus = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvMineImageStatus == null) {
                break missingId;
            }

            id = R.id.tvMineReply;
            TextView tvMineReply = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvMineReply == null) {
                break missingId;
            }

            id = R.id.tvOtherContent;
            TextView tvOtherContent = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvOtherContent == null) {
                break missingId;
            }

            id = R.id.tvOtherImageStatus;
            TextView tvOtherImageStatus = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvOtherImageStatus == null) {
                break missingId;
            }

            id = R.id.tvOtherName;
            TextView tvOtherName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvOtherName == null) {
                break missingId;
            }

            id = R.id.tvOtherReply;
            TextView tvOtherReply = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvOtherReply == null) {
                break missingId;
            }

            id = R.id.tvSystemTip;
            TextView tvSystemTip = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvSystemTip == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the root itself must be a
            // FrameLayout or the cast fails.
            return new ItemSocialChatMessageBinding((FrameLayout) rootView);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // This return follows the throw helper call and is only reached if that call returns.
        return null;
    }
}
