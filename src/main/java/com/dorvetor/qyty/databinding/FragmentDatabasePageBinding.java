/*
 * Binds the database page layout, a LinearLayout holding two TabLayouts and a ViewPager2, and
 * exposes those views as final fields. inflate creates the root detached, adds it to the parent
 * only on request, and passes it to bind. bind requires all three ids and fails with the name of
 * the first one that is missing.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentDatabasePageBinding implements ViewBinding {

   public final LinearLayout rootView;

   public final TabLayout tabLeague;

   public final TabLayout tabSport;

   public final ViewPager2 vpLeague;

   public FragmentDatabasePageBinding(LinearLayout rootView, TabLayout tabLeague,
       TabLayout tabSport, ViewPager2 vpLeague) {
      this.rootView = rootView;
      this.tabLeague = tabLeague;
      this.tabSport = tabSport;
      this.vpLeague = vpLeague;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static FragmentDatabasePageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentDatabasePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot is false so that bind gets the layout root; if attachToParent is true and
      // parent is null, addView throws.
      View root = inflater.inflate(R.layout.fragment_database_page, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * Lookups run in the order tabLeague, tabSport, vpLeague, and id always holds the last one
    * tried. So if tabSport is missing, the message names tabSport and vpLeague is never searched.
    */
   public static FragmentDatabasePageBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.tabLeague;
        TabLayout tabLeague = (TabLayout) CornerTreatmentHolder.findViewById(R.id.tabLeague, rootView);
        if (tabLeague == null) {
          break missingId;
        }

        id = R.id.tabSport;
        TabLayout tabSport = (TabLayout) CornerTreatmentHolder.findViewById(R.id.tabSport, rootView);
        if (tabSport == null) {
          break missingId;
        }

        id = R.id.vpLeague;
        ViewPager2 vpLeague = (ViewPager2) CornerTreatmentHolder.findViewById(R.id.vpLeague, rootView);
        if (vpLeague == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a LinearLayout.
        return new FragmentDatabasePageBinding((LinearLayout) rootView, tabLeague, tabSport,
            vpLeague);
      }
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
    }
}
