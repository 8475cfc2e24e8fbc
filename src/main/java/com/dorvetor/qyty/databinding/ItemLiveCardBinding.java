/*
 * Builds the view binding for the item_live_card layout. inflate creates the views and bind looks
 * up five children in order: avatar, cover, author, hot and title. If all five are found, they are
 * stored with the root LinearLayout in final fields. Otherwise the first missing ID is reported
 * through the error helper.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemLiveCardBinding implements ViewBinding {
    /**
     * Both image fields are AppCompatImageView rather than plain ImageView, because bind casts the
     * found views to that type. A plain ImageView under ivAvatar or ivCover would throw
     * ClassCastException.
     */
    public final AppCompatImageView avatar;
    public final TextView author;
    public final AppCompatImageView cover;
    public final TextView hot;
    /**
     * The root of the inflated layout, returned by getRoot.
     */
    public final LinearLayout rootLayout;
    public final TextView title;

    /**
     * The two image views come first, avatar then cover. The text views follow in the order
     * author, hot, title, matching the order in which bind finds them.
     */
    public ItemLiveCardBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = linearLayout;
        this.avatar = appCompatImageView;
        this.cover = appCompatImageView2;
        this.author = textView;
        this.hot = textView2;
        this.title = textView3;
    }

    public static ItemLiveCardBinding bind(View view) {
        // id is set before each lookup so the error can name the view that was not found. For
        // example, if tvHot is missing, the message carries R.id.tvHot.
        int id = R.id.ivAvatar;
        AppCompatImageView appCompatImageView = (AppCompatImageView) CornerTreatmentHolder.findChildView(id, view);
        if (appCompatImageView != null) {
            id = R.id.ivCover;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) CornerTreatmentHolder.findChildView(id, view);
            if (appCompatImageView2 != null) {
                id = R.id.tvAuthor;
                TextView textView = (TextView) CornerTreatmentHolder.findChildView(id, view);
                if (textView != null) {
                    id = R.id.tvHot;
                    TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                    if (textView2 != null) {
                        id = R.id.tvTitle;
                        TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(id, view);
                        if (textView3 != null) {
                            // The root is cast only once all five lookups succeed. A root that is
                            // not a LinearLayout throws ClassCastException here.
                            return new ItemLiveCardBinding((LinearLayout) view, appCompatImageView, appCompatImageView2, textView, textView2, textView3);
                        }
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
     * Inflating with the parent but attachToRoot false keeps the parent's layout params while
     * leaving attachment to the flag check. A true flag needs a non-null parent.
     */
    public static ItemLiveCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root stored by bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * With no parent, the root is not attached and gets no parent-derived layout params.
     */
    public static ItemLiveCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
