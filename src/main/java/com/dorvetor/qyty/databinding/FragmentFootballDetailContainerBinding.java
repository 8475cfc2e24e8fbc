/*
 * Binds the football detail container layout: a LinearLayout root holding a row of top chips, two
 * chip labels and a ViewPager2 for detail content. inflate builds the tree detached, attaches it
 * only on request, and calls bind. bind resolves four ids in order and returns the binding only if
 * all four are present; otherwise it names the first missing one.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Each field is final, set once in the constructor, and non-null when the binding comes from bind.
 */
public final class FragmentFootballDetailContainerBinding implements ViewBinding {

   public final LinearLayout rootView;

   public final LinearLayout layoutTopChips;

   public final TextView tvChipLineup;

   public final TextView tvChipSituation;

   public final ViewPager2 vpDetailContent;

   public FragmentFootballDetailContainerBinding(LinearLayout rootView,
       LinearLayout layoutTopChips, TextView tvChipLineup, TextView tvChipSituation,
       ViewPager2 vpDetailContent) {
      this.rootView = rootView;
      this.layoutTopChips = layoutTopChips;
      this.tvChipLineup = tvChipLineup;
      this.tvChipSituation = tvChipSituation;
      this.vpDetailContent = vpDetailContent;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static FragmentFootballDetailContainerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentFootballDetailContainerBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that the returned view is the layout root and not the parent.
      View root = inflater.inflate(R.layout.fragment_football_detail_container, parent, false);
      if (attachToParent) {
        // If attachToParent is true, parent must be non-null here, or addView throws
        // NullPointerException.
        parent.addView(root);
      }
      return bind(root);
    }

   public static FragmentFootballDetailContainerBinding bind(View rootView) {
      int id;
      // Lookups stop at the first null. For example, if tvChipSituation is missing, layoutTopChips
      // and tvChipLineup resolve, id is R.id.tvChipSituation, and vpDetailContent is skipped.
      missingId: {
        id = R.id.layoutTopChips;
        LinearLayout layoutTopChips = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutTopChips, rootView);
        if (layoutTopChips == null) {
          break missingId;
        }

        id = R.id.tvChipLineup;
        TextView tvChipLineup = (TextView) CornerTreatmentHolder.findViewById(R.id.tvChipLineup, rootView);
        if (tvChipLineup == null) {
          break missingId;
        }

        id = R.id.tvChipSituation;
        TextView tvChipSituation = (TextView) CornerTreatmentHolder.findViewById(R.id.tvChipSituation, rootView);
        if (tvChipSituation == null) {
          break missingId;
        }

        id = R.id.vpDetailContent;
        ViewPager2 vpDetailContent = (ViewPager2) CornerTreatmentHolder.findViewById(R.id.vpDetailContent, rootView);
        if (vpDetailContent == null) {
          break missingId;
        }

        // Reached only when all four views were found; the cast requires a LinearLayout root.
        return new FragmentFootballDetailContainerBinding((LinearLayout) rootView, layoutTopChips,
            tvChipLineup, tvChipSituation, vpDetailContent);
      }
      // Builds the error message from the resource name of the id that failed.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
    }
}
