/*
 * Wraps the item_user_profile_tab layout, a LinearLayout holding a tab title and an indicator
 * view. inflate builds the tree and defers to bind, which requires the title and indicator ids, in
 * that order, before creating the binding.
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

public final class ItemUserProfileTabBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvTabTitle;

   /**
    * Kept as a plain View, so the layout may use any view class for the indicator.
    */
   public final View viewTabIndicator;

   public ItemUserProfileTabBinding(LinearLayout rootView, TextView tvTabTitle,
      View viewTabIndicator) {
      this.rootView = rootView;
      this.tvTabTitle = tvTabTitle;
      this.viewTabIndicator = viewTabIndicator;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static ItemUserProfileTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemUserProfileTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // Inflated without attaching, so the returned view is the tab root. It is added to parent
      // afterwards only if asked, which needs a non-null parent.
      View root = inflater.inflate(R.layout.item_user_profile_tab, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemUserProfileTabBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.tvTabTitle;
        TextView tvTabTitle = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvTabTitle, rootView);
        if (tvTabTitle == null) {
          break missingId;
        }

        id = R.id.viewTabIndicator;
        View viewTabIndicator = CornerTreatmentHolder.findRequiredView(R.id.viewTabIndicator, rootView);
        if (viewTabIndicator == null) {
          break missingId;
        }

        return new ItemUserProfileTabBinding((LinearLayout) rootView, tvTabTitle, viewTabIndicator);
      }
      // If tvTabTitle was missing, id never advanced to viewTabIndicator, so the message names the
      // title.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
