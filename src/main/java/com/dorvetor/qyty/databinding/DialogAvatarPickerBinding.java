/*
 * Checks that the avatar picker dialog has its RecyclerView and confirm text, then keeps only the
 * LinearLayout root for getRoot. inflate builds R.layout.dialog_avatar_picker and passes it to
 * bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class DialogAvatarPickerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public DialogAvatarPickerBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * rvAvatars is checked first and tvConfirm second, so if both are missing only rvAvatars is
     * named in the message.
     */
    public static DialogAvatarPickerBinding bind(View view) {
        int missingId = R.id.rvAvatars;
        if (((RecyclerView) CornerTreatmentHolder.findChildView(R.id.rvAvatars, view)) != null) {
            missingId = R.id.tvConfirm;
            if (((TextView) CornerTreatmentHolder.findChildView(R.id.tvConfirm, view)) != null) {
                // Neither checked child is stored, and the root must be a LinearLayout for this
                // cast to succeed.
                return new DialogAvatarPickerBinding((LinearLayout) view);
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public static DialogAvatarPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null if attachToParent is true, because addView is called on it.
     */
    public static DialogAvatarPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_avatar_picker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
