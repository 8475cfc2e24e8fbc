/*
 * Binds the activity_discover_group layout: a back icon, a paging refresh container, the group
 * list, category tabs and the title bar. Both inflate overloads inflate without attaching, attach
 * to the parent on request, and then hand the root to bind. bind checks each id in order and
 * constructs the binding only when all five are found. Otherwise it reports the first missing id's
 * resource name through ThrowHelper.p. Here the id for titleLayout is recorded only after its
 * lookup fails, so the reported id still matches the view that was missing.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityDiscoverGroupBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final ImageView backButton;

   public final PageRefreshLayout pageRefreshLayout;

   public final RecyclerView groupList;

   public final TabLayout categoryTabs;

   public final ConstraintLayout titleLayout;

   public ActivityDiscoverGroupBinding(ConstraintLayout rootView, ImageView backButton,
         PageRefreshLayout pageRefreshLayout, RecyclerView groupList, TabLayout categoryTabs,
         ConstraintLayout titleLayout) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.pageRefreshLayout = pageRefreshLayout;
      this.groupList = groupList;
      this.categoryTabs = categoryTabs;
      this.titleLayout = titleLayout;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater) {
      // The cast only picks the three-argument overload; a null parent with false means no parent
      // layout params and no attaching.
      return inflate(inflater, (ViewGroup) null, false);
   }

   @NonNull
   public static ActivityDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_discover_group, parent, false);
      // A true flag needs a non-null parent, or addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityDiscoverGroupBinding bind(@NonNull View rootView) {
      // Always names the view whose lookup stopped the chain.
      int id;
      missingId: {
         // If iv_back is null, control skips the whole if and reaches the report with id still set
         // to iv_back.
         id = R.id.iv_back;
         ImageView backButton = (ImageView) CornerTreatmentHolder.s(R.id.iv_back, rootView);
         if (backButton != null) {
            id = R.id.page;
            PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) CornerTreatmentHolder.s(R.id.page, rootView);
            if (pageRefreshLayout != null) {
               id = R.id.rvGroup;
               RecyclerView groupList = (RecyclerView) CornerTreatmentHolder.s(R.id.rvGroup, rootView);
               if (groupList != null) {
                  id = R.id.tabCategory;
                  TabLayout categoryTabs = (TabLayout) CornerTreatmentHolder.s(R.id.tabCategory, rootView);
                  if (categoryTabs != null) {
                     ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.titleLayout, rootView);
                     if (titleLayout != null) {
                        // The root must be a ConstraintLayout or the cast throws
                        // ClassCastException.
                        return new ActivityDiscoverGroupBinding((ConstraintLayout) rootView, backButton, pageRefreshLayout, groupList, categoryTabs, titleLayout);
                     }
                     id = R.id.titleLayout;
                  }
               }
            }
            // Reached when any check after iv_back fails, with id already naming the failed
            // lookup. For example, a missing rvGroup leaves id at rvGroup.
            break missingId;
         }
      }
      // getResourceName renders the id as package:type/name for the message.
      ThrowHelper.p("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      // Runs only if ThrowHelper.p returns, giving null.
      return null;
   }
}
