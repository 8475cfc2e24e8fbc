/*
 * Binds the section title layout, whose root view is itself the title TextView, so there are no
 * child lookups.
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

public final class ItemSquadSectionTitleBinding implements ViewBinding {
    /**
     * The same TextView object as text; getRoot and text refer to one view.
     */
    public final TextView root;

    @NonNull
    public final TextView text;

    public ItemSquadSectionTitleBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSquadSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSquadSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The manual attach below keeps bind receiving the TextView root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_squad_section_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSquadSectionTitleBinding bind(@NonNull View rootView) {
        // With no child IDs to check, the only failure handled is a null root, reported under the
        // name rootView.
        if (rootView == null) {
            ThrowHelper.throwNullPointer("rootView");
            return null;
        }

        // The whole layout must be a single TextView, otherwise this cast raises
        // ClassCastException.
        TextView textView = (TextView) rootView;
        return new ItemSquadSectionTitleBinding(textView, textView);
    }
}
