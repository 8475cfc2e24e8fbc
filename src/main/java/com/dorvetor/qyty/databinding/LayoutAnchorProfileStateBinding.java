/*
 * Provides the layout_anchor_profile_state layout as a LinearLayout root with a state text view
 * and a retry text view. bind requires both ids, checked state first and then retry, and any
 * inflate call ends in bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class LayoutAnchorProfileStateBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvProfileState;

   public final TextView tvRetry;

   public LayoutAnchorProfileStateBinding(LinearLayout rootView, TextView tvProfileState,
      TextView tvRetry) {
      this.rootView = rootView;
      this.tvProfileState = tvProfileState;
      this.tvRetry = tvRetry;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static LayoutAnchorProfileStateBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static LayoutAnchorProfileStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // false makes the inflater return this layout's root instead of parent. Attaching is then
      // done by addView only when attachToParent is true.
      View root = inflater.inflate(R.layout.layout_anchor_profile_state, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LayoutAnchorProfileStateBinding bind(View rootView) {
      int id;
      // The block exits at the first view not found, leaving id set to it.
      missingId: {
        id = R.id.tvProfileState;
        TextView tvProfileState = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvProfileState, rootView);
        if (tvProfileState == null) {
          break missingId;
        }

        id = R.id.tvRetry;
        TextView tvRetry = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvRetry, rootView);
        if (tvRetry == null) {
          break missingId;
        }

        // The cast requires the inflated root to be a LinearLayout.
        return new LayoutAnchorProfileStateBinding((LinearLayout) rootView, tvProfileState, tvRetry);
      }
      // Resolves id to its package:id/name text so the message identifies the absent view.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
