/*
 * Builds the view binding for the item_live_reservation_page layout. The root LinearLayout is
 * exposed under two names, and bind checks nothing beyond a non-null root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ThrowHelper;

public final class ItemLiveReservationPageBinding implements ViewBinding {
    /**
     * Always the same object as rootLayout, because bind passes the root for both constructor
     * arguments.
     */
    public final LinearLayout pageLayout;
    public final LinearLayout rootLayout;

    public ItemLiveReservationPageBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.pageLayout = linearLayout2;
    }

    public static ItemLiveReservationPageBinding bind(View view) {
        if (view != null) {
            // A single cast feeds both fields. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout linearLayout = (LinearLayout) view;
            return new ItemLiveReservationPageBinding(linearLayout, linearLayout);
        }
        // Reached only for a null view. The message names the parameter because no resource ID was
        // looked up.
        ThrowHelper.throwNullPointer("rootView");
        return null;
    }

    /**
     * Inflated without attachment, then added to the parent only when attachToParent is true.
     */
    public static ItemLiveReservationPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_reservation_page, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * With no parent, the root is not attached and gets no parent-derived layout params.
     */
    public static ItemLiveReservationPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
