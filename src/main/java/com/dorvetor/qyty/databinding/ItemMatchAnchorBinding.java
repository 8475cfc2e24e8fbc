/*
 * Builds the view binding for the item_match_anchor layout. bind looks up four children in order:
 * the avatar image, then the action, fans and name text views. It stores them all with the root
 * ConstraintLayout, and a missing child ends the chain with an error naming its ID.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemMatchAnchorBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView action;
    public final TextView fans;
    public final TextView name;
    /**
     * The root of the inflated layout, returned by getRoot.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The text views arrive in lookup order: action, fans, then name. Swapping two of them would
     * compile but fill the wrong fields.
     */
    public ItemMatchAnchorBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.avatar = imageView;
        this.action = textView;
        this.fans = textView2;
        this.name = textView3;
    }

    public static ItemMatchAnchorBinding bind(View view) {
        // id tracks the current lookup so the error reports which view was missing. For example,
        // if tvAnchorFans is absent, the message carries R.id.tvAnchorFans.
        int id = R.id.ivAnchorAvatar;
        ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(id, view);
        if (imageView != null) {
            id = R.id.tvAnchorAction;
            TextView textView = (TextView) CornerTreatmentHolder.findChildView(id, view);
            if (textView != null) {
                id = R.id.tvAnchorFans;
                TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                if (textView2 != null) {
                    id = R.id.tvAnchorName;
                    TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                    if (textView3 != null) {
                        // The root is cast only after every lookup succeeds. A
                        // non-ConstraintLayout root throws ClassCastException here.
                        return new ItemMatchAnchorBinding((ConstraintLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        // The missing ID's resource name is appended to the message. The return null after the
        // helper call only satisfies Java's need for a return value.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The parent supplies layout params, and the view is added to it only when attachToParent is
     * true. That path requires a non-null parent.
     */
    public static ItemMatchAnchorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_match_anchor, viewGroup, false);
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
    public static ItemMatchAnchorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
