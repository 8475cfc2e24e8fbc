/*
 * Binds the item_my_reservation_header layout, whose top view is itself a TextView, so there are
 * no child lookups. bind checks that rootView is not null, casts it to TextView and stores that
 * one view in both fields. The inflate overloads produce the view first and then delegate to bind.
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

public final class ItemMyReservationHeaderBinding implements ViewBinding {

    /**
     * Holds the same object as headerText whenever the binding comes from bind, because both
     * fields receive one cast view.
     */
    @NonNull
    public final TextView rootText;

    @NonNull
    public final TextView headerText;

    public ItemMyReservationHeaderBinding(@NonNull TextView rootText, @NonNull TextView headerText) {
        this.rootText = rootText;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the TextView that doubles as the header, so getRoot and headerText refer to a
        // single view.
        return rootText;
    }

    @NonNull
    public static ItemMyReservationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyReservationHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent contributes LayoutParams only. The manual addView below does any attaching,
        // and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_reservation_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyReservationHeaderBinding bind(@NonNull View rootView) {
        // Unlike the bindings that look up children, this one checks the argument itself and
        // passes the parameter name rootView as the failure message.
        if (rootView == null) {
            ThrowHelper.fail("rootView");
            return null;
        }

        // The root TextView is also the header text view.
        TextView rootText = (TextView) rootView;
        return new ItemMyReservationHeaderBinding(rootText, rootText);
    }
}
