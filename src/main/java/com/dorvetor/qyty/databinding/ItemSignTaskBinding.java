/*
 * Binds the item_sign_task layout and exposes its ConstraintLayout root plus four text views for a
 * task's action, description, reward and title. bind first requires two container views,
 * layoutReward and layoutText, then casts the root, then checks the four text views. The binding
 * is built only when all six lookups succeed. Otherwise the first missing ID is named in a message
 * passed to ThrowHelper.fail.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemSignTaskBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvTaskDesc;

    @NonNull
    public final TextView tvTaskReward;

    @NonNull
    public final TextView tvTaskTitle;

    /**
     * The constructor takes only the root and the four text views. Its argument order matches the
     * lookup order of the text views in bind.
     */
    public ItemSignTaskBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAction,
                               @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskReward,
                               @NonNull TextView tvTaskTitle) {
        this.root = root;
        this.tvAction = tvAction;
        this.tvTaskDesc = tvTaskDesc;
        this.tvTaskReward = tvTaskReward;
        this.tvTaskTitle = tvTaskTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams to the inflater. The explicit addView attaches the
        // root, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sign_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignTaskBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // layoutReward and layoutText are checked for presence and their types, but neither is
            // passed to the constructor.
            id = R.id.layoutReward;
            FrameLayout layoutReward = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutReward == null) {
                break missingId;
            }

            id = R.id.layoutText;
            LinearLayout layoutText = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (layoutText == null) {
                break missingId;
            }

            // The cast comes after the two container lookups. If either container is missing, the
            // missing-ID path runs before the root's type is ever checked. If both exist, a root
            // that is not a ConstraintLayout fails here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // The checks run in the order tvAction, tvTaskDesc, tvTaskReward, tvTaskTitle. With
            // tvTaskReward absent, the first two pass and the break reports tvTaskReward.
            id = R.id.tvAction;
            TextView tvAction = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvTaskDesc;
            TextView tvTaskDesc = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTaskDesc == null) {
                break missingId;
            }

            id = R.id.tvTaskReward;
            TextView tvTaskReward = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTaskReward == null) {
                break missingId;
            }

            id = R.id.tvTaskTitle;
            TextView tvTaskTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvTaskTitle == null) {
                break missingId;
            }

            // At this point all six lookups are non-null, and the four text views become the
            // binding's public final fields.
            return new ItemSignTaskBinding(root, tvAction, tvTaskDesc, tvTaskReward, tvTaskTitle);
        }
        // The message names the view that failed by its full package:id/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
