/*
 * Binds the bracket screen layout, rooted at a LinearLayout, and exposes two bracket views of
 * different project types, the scroll container, a round tab row and an empty-state label. inflate
 * produces the root detached, adds it to the parent only on request, and hands it to bind. bind
 * resolves five ids in order and returns the binding only if each one resolves; otherwise it names
 * the first id that did not.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dorvetor.qyty.ui.database.view.FootballBracketView;
import com.dorvetor.qyty.ui.database.view.WorldCupBracketView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentBracketBinding implements ViewBinding {

   /**
    * bind casts the root to LinearLayout, so the layout root must be that type.
    */
   public final LinearLayout rootView;

   /**
    * bracketView and worldCupBracketView are both required by bind, so the layout must contain
    * both ids.
    */
   public final FootballBracketView bracketView;

   public final ScrollView svBracket;

   public final TabLayout tabRound;

   public final TextView tvEmpty;

   public final WorldCupBracketView worldCupBracketView;

   public FragmentBracketBinding(LinearLayout rootView, FootballBracketView bracketView,
       ScrollView svBracket, TabLayout tabRound, TextView tvEmpty,
       WorldCupBracketView worldCupBracketView) {
      this.rootView = rootView;
      this.bracketView = bracketView;
      this.svBracket = svBracket;
      this.tabRound = tabRound;
      this.tvEmpty = tvEmpty;
      this.worldCupBracketView = worldCupBracketView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static FragmentBracketBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    */
   public static FragmentBracketBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot is false so that bind receives the layout root rather than the parent.
      View root = inflater.inflate(R.layout.fragment_bracket, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentBracketBinding bind(View rootView) {
      int id;
      // Lookups stop at the first null. For example, if tabRound is absent, bracketView and
      // svBracket resolve, id becomes R.id.tabRound, and tvEmpty and worldCupBracketView are never
      // looked up.
      missingId: {
        id = R.id.bracketView;
        FootballBracketView bracketView = (FootballBracketView) CornerTreatmentHolder.findViewById(R.id.bracketView, rootView);
        if (bracketView == null) {
          break missingId;
        }

        id = R.id.svBracket;
        ScrollView svBracket = (ScrollView) CornerTreatmentHolder.findViewById(R.id.svBracket, rootView);
        if (svBracket == null) {
          break missingId;
        }

        id = R.id.tabRound;
        TabLayout tabRound = (TabLayout) CornerTreatmentHolder.findViewById(R.id.tabRound, rootView);
        if (tabRound == null) {
          break missingId;
        }

        id = R.id.tvEmpty;
        TextView tvEmpty = (TextView) CornerTreatmentHolder.findViewById(R.id.tvEmpty, rootView);
        if (tvEmpty == null) {
          break missingId;
        }

        id = R.id.worldCupBracketView;
        WorldCupBracketView worldCupBracketView = (WorldCupBracketView) CornerTreatmentHolder.findViewById(R.id.worldCupBracketView, rootView);
        if (worldCupBracketView == null) {
          break missingId;
        }

        // Reached only when all five views were found.
        return new FragmentBracketBinding((LinearLayout) rootView, bracketView, svBracket, tabRound,
            tvEmpty, worldCupBracketView);
      }
      // Turns the numeric id of the missing view into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
    }
}
