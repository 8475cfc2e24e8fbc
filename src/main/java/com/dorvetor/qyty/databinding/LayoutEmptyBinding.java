/*
 * Binds the layout_empty layout, a LinearLayout root whose text view is kept in tvContent. bind
 * checks the image id before the text id, and inflate always goes through bind.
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

public final class LayoutEmptyBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvContent;

   public LayoutEmptyBinding(LinearLayout rootView, TextView tvContent) {
      this.rootView = rootView;
      this.tvContent = tvContent;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static LayoutEmptyBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static LayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // Keeps the returned view as the layout root by not attaching during inflation. addView does
      // the attaching afterwards and needs a non-null parent.
      View root = inflater.inflate(R.layout.layout_empty, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LayoutEmptyBinding bind(View rootView) {
      int id;
      missingId: {
        // ivEmpty must be present for bind to succeed, yet only tvContent reaches the constructor.
        id = R.id.ivEmpty;
        AppCompatImageView ivEmpty = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(R.id.ivEmpty, rootView);
        if (ivEmpty == null) {
          break missingId;
        }

        id = R.id.tvContent;
        TextView tvContent = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvContent, rootView);
        if (tvContent == null) {
          break missingId;
        }

        return new LayoutEmptyBinding((LinearLayout) rootView, tvContent);
      }
      // If ivEmpty is missing, id still holds R.id.ivEmpty and the message names it, even when
      // tvContent is also absent.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
