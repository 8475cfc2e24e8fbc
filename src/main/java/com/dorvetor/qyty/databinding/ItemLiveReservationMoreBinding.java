/*
 * Builds the view binding for the item_live_reservation_more layout. The only requirement is a
 * non-null root that can be cast to LinearLayout; no child IDs are checked.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ThrowHelper;

public final class ItemLiveReservationMoreBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ItemLiveReservationMoreBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    /**
     * Child lookups are not needed here, so a null view is the only case routed to the error
     * helper. A non-LinearLayout view throws ClassCastException.
     */
    public static ItemLiveReservationMoreBinding bind(View view) {
        if (view != null) {
            return new ItemLiveReservationMoreBinding((LinearLayout) view);
        }
        // The message names the parameter rather than a resource ID, since no lookup has failed.
        ThrowHelper.throwNullPointer("rootView");
        return null;
    }

    /**
     * The view is inflated without attachment and added to the parent only when the flag is set,
     * which then requires a non-null parent.
     */
    public static ItemLiveReservationMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_reservation_more, viewGroup, false);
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
    public static ItemLiveReservationMoreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
