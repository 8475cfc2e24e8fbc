/*
 * Builds the view binding for the item_live_chat_message layout. bind requires six child IDs, the
 * notice icon, card, message, content, title and accent. It keeps only the accent view and the
 * root FrameLayout. inflate creates the tree and defers to bind for this check.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemLiveChatMessageBinding implements ViewBinding {
    /**
     * Set from viewNoticeAccent, held as a plain View.
     */
    public final View accent;
    public final FrameLayout rootLayout;

    /**
     * The accent view comes first and the root second, the reverse of how the fields are listed.
     */
    public ItemLiveChatMessageBinding(View view, FrameLayout frameLayout) {
        this.rootLayout = frameLayout;
        this.accent = view;
    }

    public static ItemLiveChatMessageBinding bind(View view) {
        // id follows each lookup so a missing view is named in the error, for example
        // R.id.tvNoticeTitle if that text view is absent.
        int id = R.id.ivNoticeIcon;
        if (((ImageView) CornerTreatmentHolder.findChildView(id, view)) != null) {
            // Unlike the other bindings here, the root is cast after only the first lookup. A
            // non-FrameLayout root therefore throws ClassCastException even when a later child is
            // also missing.
            FrameLayout frameLayout = (FrameLayout) view;
            id = R.id.layoutNoticeCard;
            if (((LinearLayout) CornerTreatmentHolder.findChildView(id, view)) != null) {
                id = R.id.tvMessage;
                // The message, content and title text views must all exist, but none of them is
                // stored.
                if (((TextView) CornerTreatmentHolder.findChildView(id, view)) != null) {
                    id = R.id.tvNoticeContent;
                    if (((TextView) CornerTreatmentHolder.findChildView(id, view)) != null) {
                        id = R.id.tvNoticeTitle;
                        if (((TextView) CornerTreatmentHolder.findChildView(id, view)) != null) {
                            id = R.id.viewNoticeAccent;
                            View findChildView = CornerTreatmentHolder.findChildView(id, view);
                            if (findChildView != null) {
                                // Only the accent view and the already cast root reach the
                                // constructor.
                                return new ItemLiveChatMessageBinding(findChildView, frameLayout);
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the first missing ID is appended to the message. The return null
        // after the helper call only satisfies Java's need for a return value.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The parent is passed for layout params but not for attachment. The view is added manually
     * only when attachToParent is true, which requires a non-null parent.
     */
    public static ItemLiveChatMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_chat_message, viewGroup, false);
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
    public static ItemLiveChatMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
