/*
 * Binds the item_message_notice_card layout and keeps only its ConstraintLayout root. Either
 * inflate overload produces the root view and passes it to bind. bind checks six child IDs one
 * after another and stops at the first lookup that returns null. A complete tree yields a new
 * binding. An incomplete one yields a message naming the missing ID, which is passed to
 * ThrowHelper.fail.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemMessageNoticeCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public ItemMessageNoticeCardBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemMessageNoticeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageNoticeCardBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater is always off. The parent only supplies LayoutParams
        // here, and the explicit addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.item_message_notice_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageNoticeCardBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for error reporting. ivAvatar is checked first and tvUnread last, so with
        // several views absent the message names the earliest one in this sequence.
        missingId: {
            id = R.id.ivAvatar;
            // This avatar is looked up as an AppCompatImageView, unlike the plain ImageView
            // avatars in the other item bindings.
            AppCompatImageView ivAvatar = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (ivAvatar == null) {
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

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnread;
            TextView tvUnread = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvUnread == null) {
                break missingId;
            }

            // The six lookups only confirm presence. The binding is built from the root alone,
            // cast to ConstraintLayout.
            return new ItemMessageNoticeCardBinding((ConstraintLayout) rootView);
        }
        // id still holds the value assigned just before the failed lookup, so the resource name
        // matches the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
