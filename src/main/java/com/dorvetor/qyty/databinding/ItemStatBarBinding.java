/*
 * Wraps the item_stat_bar layout, whose root is a LinearLayout, and keeps references to its two
 * bar views. Both inflate overloads hand the new tree to bind, which confirms every required child
 * id before building the binding.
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

public final class ItemStatBarBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final View barStatAway;

   public final View barStatHome;

   public ItemStatBarBinding(LinearLayout rootView, View barStatAway, View barStatHome) {
      this.rootView = rootView;
      this.barStatAway = barStatAway;
      this.barStatHome = barStatHome;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static ItemStatBarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemStatBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot is false, so the inflater returns the layout's own root rather than the
      // parent, which is what bind expects. The parent still shapes the layout params. A true
      // attachToParent needs a non-null parent for addView.
      View root = inflater.inflate(R.layout.item_stat_bar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemStatBarBinding bind(View rootView) {
      int id;
      // id is set before each lookup, so after a break it names the view that was absent, e.g.
      // R.id.barStatHome if only the home bar is missing.
      missingId: {
        id = R.id.barStatAway;
        View barStatAway = CornerTreatmentHolder.findRequiredView(R.id.barStatAway, rootView);
        if (barStatAway == null) {
          break missingId;
        }

        id = R.id.barStatHome;
        View barStatHome = CornerTreatmentHolder.findRequiredView(R.id.barStatHome, rootView);
        if (barStatHome == null) {
          break missingId;
        }

        id = R.id.tvStatAway;
        TextView tvStatAway = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvStatAway, rootView);
        if (tvStatAway == null) {
          break missingId;
        }

        id = R.id.tvStatHome;
        TextView tvStatHome = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvStatHome, rootView);
        if (tvStatHome == null) {
          break missingId;
        }

        id = R.id.tvStatName;
        TextView tvStatName = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvStatName, rootView);
        if (tvStatName == null) {
          break missingId;
        }

        // Built only after all five lookups succeed, though only the two bars are stored; the root
        // must be a LinearLayout for the cast.
        return new ItemStatBarBinding((LinearLayout) rootView, barStatAway, barStatHome);
      }
      // Resources.getResourceName gives the package:id/name form of the failing id for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
