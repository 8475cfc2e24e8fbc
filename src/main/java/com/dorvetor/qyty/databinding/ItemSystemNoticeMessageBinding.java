/*
 * Binds the item_system_notice_message layout, rooted at a ConstraintLayout, to typed fields for
 * its icon, unread dot and three text views. The inflate overloads create the view tree and pass
 * it to bind. bind looks up six child ids in a fixed order and builds the binding only when each
 * one is found. The first absent id ends the search and is reported by name.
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

public final class ItemSystemNoticeMessageBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final ImageView ivNoticeIcon;

   public final ImageView ivUnreadDot;

   public final TextView tvNoticeContent;

   public final TextView tvNoticeTime;

   public final TextView tvNoticeTitle;

   /**
    * Only stores the given views; bind is the path that checks they exist.
    */
   public ItemSystemNoticeMessageBinding(ConstraintLayout rootView, ImageView ivNoticeIcon,
      ImageView ivUnreadDot, TextView tvNoticeContent, TextView tvNoticeTime,
      TextView tvNoticeTitle) {
      this.rootView = rootView;
      this.ivNoticeIcon = ivNoticeIcon;
      this.ivUnreadDot = ivUnreadDot;
      this.tvNoticeContent = tvNoticeContent;
      this.tvNoticeTime = tvNoticeTime;
      this.tvNoticeTitle = tvNoticeTitle;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static ItemSystemNoticeMessageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemSystemNoticeMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // Passing false keeps the returned view the layout root itself, so bind receives the
      // ConstraintLayout and not the parent. addView then attaches it when requested, which
      // requires parent to be non-null.
      View root = inflater.inflate(R.layout.item_system_notice_message, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemSystemNoticeMessageBinding bind(View rootView) {
      int id;
      missingId: {
        // contentLayout must exist for binding to succeed, but it is not kept in a field.
        id = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) CornerTreatmentHolder.findRequiredView(R.id.contentLayout, rootView);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.ivNoticeIcon;
        ImageView ivNoticeIcon = (ImageView) CornerTreatmentHolder.findRequiredView(R.id.ivNoticeIcon, rootView);
        if (ivNoticeIcon == null) {
          break missingId;
        }

        id = R.id.ivUnreadDot;
        ImageView ivUnreadDot = (ImageView) CornerTreatmentHolder.findRequiredView(R.id.ivUnreadDot, rootView);
        if (ivUnreadDot == null) {
          break missingId;
        }

        id = R.id.tvNoticeContent;
        TextView tvNoticeContent = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvNoticeContent, rootView);
        if (tvNoticeContent == null) {
          break missingId;
        }

        id = R.id.tvNoticeTime;
        TextView tvNoticeTime = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvNoticeTime, rootView);
        if (tvNoticeTime == null) {
          break missingId;
        }

        id = R.id.tvNoticeTitle;
        TextView tvNoticeTitle = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvNoticeTitle, rootView);
        if (tvNoticeTitle == null) {
          break missingId;
        }

        // The cast requires the inflated root to be a ConstraintLayout.
        return new ItemSystemNoticeMessageBinding((ConstraintLayout) rootView, ivNoticeIcon, ivUnreadDot, tvNoticeContent, tvNoticeTime, tvNoticeTitle);
      }
      // id still holds the last id tried, so the name resolved here is that of the first missing
      // view, e.g. R.id.tvNoticeTime when the time view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
