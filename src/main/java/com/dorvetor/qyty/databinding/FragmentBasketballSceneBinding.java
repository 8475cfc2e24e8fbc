/*
 * Wraps the inflated basketball-scene layout so callers reach its calendar icon, date filter,
 * refresh container, match list, seven day labels and floating live filter through typed final
 * fields. Both inflate overloads build the view tree without attaching it, add it to the parent
 * only on request, and then pass the root to bind. bind resolves every required id in a fixed
 * order and builds the binding only when all of them are found. Otherwise it ends in
 * ThrowHelper.throwNullPointer with the name of the first id whose lookup came back null.
 * Instances hold view references and no other state.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * The constructor sets each field once, and bind passes it only views it has checked for null, so
 * no field is null on a binding that came from bind.
 */
public final class FragmentBasketballSceneBinding implements ViewBinding {

   /**
    * bind casts the view it is given to LinearLayout, so a layout with any other root type fails
    * there with a ClassCastException.
    */
   public final LinearLayout rootView;

   public final AppCompatImageView ivCalendar;

   public final ConstraintLayout layoutDateFilter;

   public final PageRefreshLayout page;

   public final RecyclerView rvMatches;

   /**
    * tvDay0 through tvDay6 are seven separate labels bound from ids of the same names, not an
    * array, so code that walks the days has to name all seven.
    */
   public final TextView tvDay0;

   public final TextView tvDay1;

   public final TextView tvDay2;

   public final TextView tvDay3;

   public final TextView tvDay4;

   public final TextView tvDay5;

   public final TextView tvDay6;

   public final TextView tvLiveFilterFloat;

   public FragmentBasketballSceneBinding(LinearLayout rootView, AppCompatImageView ivCalendar,
       ConstraintLayout layoutDateFilter, PageRefreshLayout page, RecyclerView rvMatches,
       TextView tvDay0, TextView tvDay1, TextView tvDay2, TextView tvDay3, TextView tvDay4,
       TextView tvDay5, TextView tvDay6, TextView tvLiveFilterFloat) {
      this.rootView = rootView;
      this.ivCalendar = ivCalendar;
      this.layoutDateFilter = layoutDateFilter;
      this.page = page;
      this.rvMatches = rvMatches;
      this.tvDay0 = tvDay0;
      this.tvDay1 = tvDay1;
      this.tvDay2 = tvDay2;
      this.tvDay3 = tvDay3;
      this.tvDay4 = tvDay4;
      this.tvDay5 = tvDay5;
      this.tvDay6 = tvDay6;
      this.tvLiveFilterFloat = tvLiveFilterFloat;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * Passes a null parent and false, so the root gets no LayoutParams from a container and is not
    * attached; use the three-argument form when the container is known.
    */
   public static FragmentBasketballSceneBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentBasketballSceneBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot stays false even when attachToParent is true, because inflating with true
      // would return the parent instead of the layout root; the parent still supplies
      // LayoutParams, and the addView below does the attaching.
      View root = inflater.inflate(R.layout.fragment_basketball_scene, parent, false);
      if (attachToParent) {
        // A null parent is only allowed when attachToParent is false; with true, this call throws
        // NullPointerException.
        parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentBasketballSceneBinding bind(View rootView) {
      // Set just before each lookup, so after a break it still names the view that was not found.
      int id;
      // Any break skips the return at the end of this block and falls through to the error path,
      // and lookups stop at the first null. For example, if tvDay3 is absent, tvDay0 to tvDay2
      // resolve, id holds R.id.tvDay3, and tvDay4 onward are never searched.
      missingId: {
        id = R.id.ivCalendar;
        AppCompatImageView ivCalendar = (AppCompatImageView) CornerTreatmentHolder.findViewById(R.id.ivCalendar, rootView);
        if (ivCalendar == null) {
          break missingId;
        }

        id = R.id.layoutDateFilter;
        ConstraintLayout layoutDateFilter = (ConstraintLayout) CornerTreatmentHolder.findViewById(R.id.layoutDateFilter, rootView);
        if (layoutDateFilter == null) {
          break missingId;
        }

        // layoutWeekDays must exist for bind to succeed, although the constructor takes no
        // parameter for it.
        id = R.id.layoutWeekDays;
        LinearLayout layoutWeekDays = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutWeekDays, rootView);
        if (layoutWeekDays == null) {
          break missingId;
        }

        id = R.id.page;
        PageRefreshLayout page = (PageRefreshLayout) CornerTreatmentHolder.findViewById(R.id.page, rootView);
        if (page == null) {
          break missingId;
        }

        id = R.id.rvMatches;
        RecyclerView rvMatches = (RecyclerView) CornerTreatmentHolder.findViewById(R.id.rvMatches, rootView);
        if (rvMatches == null) {
          break missingId;
        }

        id = R.id.tvDay0;
        TextView tvDay0 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvDay0, rootView);
        if (tvDay0 == null) {
          break missingId;
        }

        id = R.id.tvDay1;
        TextView tvDay1 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvDay1, rootView);
        if (tvDay1 == null) {
          break missingId;
        }

        id = R.id.tvDay2;
        TextView tvDay2 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvDay2, rootView);
        if (tvDay2 == null) {
          break missingId;
        }

        id = R.id.tvDay3;
        TextView tvDay3 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvDay3, rootView);
        if (tvDay3 == null) {
          break missingId;
        }

        id = R.id.tvDay4;
        TextView tvDay4 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvDay4, rootView);
        if (tvDay4 == null) {
          break missingId;
        }

        id = R.id.tvDay5;
        TextView tvDay5 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvDay5, rootView);
        if (tvDay5 == null) {
          break missingId;
        }

        id = R.id.tvDay6;
        TextView tvDay6 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvDay6, rootView);
        if (tvDay6 == null) {
          break missingId;
        }

        id = R.id.tvLiveFilterFloat;
        TextView tvLiveFilterFloat = (TextView) CornerTreatmentHolder.findViewById(R.id.tvLiveFilterFloat, rootView);
        if (tvLiveFilterFloat == null) {
          break missingId;
        }

        // Reached only when all thirteen lookups returned non-null; arguments follow the
        // constructor's parameter order.
        return new FragmentBasketballSceneBinding((LinearLayout) rootView, ivCalendar,
            layoutDateFilter, page, rvMatches, tvDay0, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5,
            tvDay6, tvLiveFilterFloat);
      }
      // getResourceName returns the full name in the form package:id/entry, so the tvDay3 example
      // yields a message ending in id/tvDay3.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      // Reached only if the call above returns normally.
      return null;
    }
}
