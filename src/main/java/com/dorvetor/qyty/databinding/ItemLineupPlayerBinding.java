/*
 * Builds the view binding for the item_lineup_player layout. inflate creates the view tree and
 * passes it to bind. bind checks that six child IDs exist, in a fixed order, and then wraps the
 * root LinearLayout. The first missing child stops the chain and reports its ID. The children are
 * only checked; the binding stores just the root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemLineupPlayerBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned unchanged by getRoot.
     */
    public final LinearLayout rootView;

    public ItemLineupPlayerBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ItemLineupPlayerBinding bind(View view) {
        // id is reassigned before each lookup so the error message names the view that failed. For
        // example, if tvPlayerName is missing, id still holds R.id.tvPlayerName when the chain
        // falls through to the error.
        int id = R.id.ivPlayerPhoto;
        ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(id, view);
        if (imageView != null) {
            id = R.id.layoutPlayerEvents;
            LinearLayout linearLayout = (LinearLayout) CornerTreatmentHolder.findChildView(id, view);
            if (linearLayout != null) {
                id = R.id.tvPlayerName;
                TextView textView = (TextView) CornerTreatmentHolder.findChildView(id, view);
                if (textView != null) {
                    id = R.id.tvPlayerNumber;
                    TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                    if (textView2 != null) {
                        id = R.id.tvPlayerPosition;
                        TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                        if (textView3 != null) {
                            id = R.id.tvPlayerRating;
                            TextView textView4 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                            if (textView4 != null) {
                                // The root is cast only after every child lookup succeeds. A root
                                // of another type therefore throws ClassCastException rather than
                                // reporting a missing view.
                                return new ItemLineupPlayerBinding((LinearLayout) view);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted id into its full resource name for the message.
        // The return null after the helper call only satisfies Java's need for a return value.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The view is inflated with attachToRoot false, so a given parent still supplies layout
     * params. It is then added by hand only when attachToParent is true. Passing true with a null
     * parent fails in addView.
     */
    public static ItemLineupPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_lineup_player, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root that bind cast and stored.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflated root gets no parent-derived layout params and is not attached.
     */
    public static ItemLineupPlayerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
