/*
 * Binds the item_schedule_round_header layout, whose top view is a single TextView with no
 * children to look up. bind rejects a null argument through ThrowHelper.fail, then casts the view
 * and wraps it. The inflate overloads produce that view and delegate to bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ThrowHelper;

public final class ItemScheduleRoundHeaderBinding implements ViewBinding {

    @NonNull
    public final TextView rootText;

    public ItemScheduleRoundHeaderBinding(@NonNull TextView rootText) {
        this.rootText = rootText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root and the only bound view are the same TextView.
        return rootText;
    }

    @NonNull
    public static ItemScheduleRoundHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the header's layout_ attributes
        // unresolved until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScheduleRoundHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent supplies LayoutParams only, and the manual addView below attaches the root
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_schedule_round_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScheduleRoundHeaderBinding bind(@NonNull View rootView) {
        // The only argument check in this binding. It passes the parameter name to
        // ThrowHelper.fail.
        if (rootView == null) {
            ThrowHelper.fail("rootView");
            return null;
        }

        // The cast requires the inflated layout's top view to be a TextView.
        TextView rootText = (TextView) rootView;
        return new ItemScheduleRoundHeaderBinding(rootText);
    }
}
