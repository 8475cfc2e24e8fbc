/*
 * Inflates the nickname option item, checks that its FrameLayout root contains a tvNickname
 * TextView, and returns a binding that keeps only the root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemSportsNicknameOptionBinding implements ViewBinding {
    public final FrameLayout root;

    public ItemSportsNicknameOptionBinding(@NonNull FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSportsNicknameOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportsNicknameOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Attaching is done by hand after inflation so bind is given the item root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sports_nickname_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportsNicknameOptionBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup so the error path below can name it.
        missingId: {
            id = R.id.tvNickname;
            TextView tvNickname = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (tvNickname == null) {
                break missingId;
            }

            // The root must be a FrameLayout, else the cast raises ClassCastException.
            return new ItemSportsNicknameOptionBinding((FrameLayout) rootView);
        }
        // Reached only when tvNickname is absent; getResourceName yields the ID's
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
