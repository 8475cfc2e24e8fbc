/*
 * Binds the activity_notification_setting layout, a LinearLayout root holding two SettingItemView
 * rows, a ConstraintLayout message row, a back image, an example layout and a message state text.
 * bind requires nine IDs in order and names the first missing one. Three of them, titleLayout,
 * tvMessageDesc and tvMessageTitle, are checked but not kept in fields. The inflate overloads
 * inflate the layout and pass its root to bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.view.SettingItemView;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityNotificationSettingBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final SettingItemView basketballNotifyItem;

    public final SettingItemView footballNotifyItem;

    /**
     * Bound from R.id.itemMessageNotification as a ConstraintLayout, unlike the two
     * SettingItemView rows above it.
     */
    public final ConstraintLayout messageNotificationLayout;

    public final ImageView backImage;

    public final LinearLayout exampleLayout;

    /**
     * The only TextView kept, from R.id.tvMessageState. The description and title texts checked
     * beside it in bind are not stored.
     */
    public final TextView messageStateText;

    /**
     * The two SettingItemView arguments come first and share a type, so swapping basketball and
     * football compiles and silently crosses the rows.
     */
    public ActivityNotificationSettingBinding(LinearLayout rootLayout,
            SettingItemView basketballNotifyItem, SettingItemView footballNotifyItem,
            ConstraintLayout messageNotificationLayout, ImageView backImage,
            LinearLayout exampleLayout, TextView messageStateText) {
        this.rootLayout = rootLayout;
        this.basketballNotifyItem = basketballNotifyItem;
        this.footballNotifyItem = footballNotifyItem;
        this.messageNotificationLayout = messageNotificationLayout;
        this.backImage = backImage;
        this.exampleLayout = exampleLayout;
        this.messageStateText = messageStateText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityNotificationSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. addView attaches the root when attachToParent is
        // true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationSettingBinding bind(View rootView) {
        int id;
        // Tracks the lookup under way so the error path after a break can report it.
        missingId: {
            id = R.id.itemBasketballNotify;
            // The cast requires a SettingItemView or throws ClassCastException; only null sends
            // control to the error path.
            SettingItemView itemBasketballNotify = (SettingItemView) CornerTreatmentHolder.findChildView(id, rootView);
            if (itemBasketballNotify == null) {
                break missingId;
            }

            id = R.id.itemFootballNotify;
            SettingItemView itemFootballNotify = (SettingItemView) CornerTreatmentHolder.findChildView(id, rootView);
            if (itemFootballNotify == null) {
                break missingId;
            }

            id = R.id.itemMessageNotification;
            ConstraintLayout itemMessageNotification = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (itemMessageNotification == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutNotificationExample;
            LinearLayout layoutNotificationExample = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (layoutNotificationExample == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvMessageDesc;
            // Required to exist, but the value is dropped after the null check, as is
            // tvMessageTitle below.
            TextView tvMessageDesc = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
            if (tvMessageDesc == null) {
                break missingId;
            }

            id = R.id.tvMessageState;
            TextView tvMessageState = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
            if (tvMessageState == null) {
                break missingId;
            }

            id = R.id.tvMessageTitle;
            TextView tvMessageTitle = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
            if (tvMessageTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; otherwise this cast fails with ClassCastException.
            return new ActivityNotificationSettingBinding((LinearLayout) rootView,
                    itemBasketballNotify, itemFootballNotify, itemMessageNotification, ivBack,
                    layoutNotificationExample, tvMessageState);
        }
        // A missing tvMessageDesc, though never stored, still fails bind with a message ending in
        // "id/tvMessageDesc". If throwNullPointer returns, bind returns null.
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
