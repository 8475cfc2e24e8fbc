/*
 * Binds the event page layout, rooted at a FrameLayout. It holds a title bar, four top tabs each
 * made of a container, a label and an indicator view, a match notice banner, a hero card list, a
 * status bar scrim and a ViewPager2 for sports content. inflate builds the root detached, adds it
 * to the parent only when asked, and then calls bind. bind looks up twenty-three ids in a fixed
 * order and creates the binding only if every one resolves; the failure message names the first
 * missing id. Three notice text views are required by bind but are not kept as fields.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Apart from rootView there are twenty final fields, set once, and each one comes from a lookup
 * that bind has checked for null.
 */
public final class FragmentEventPageBinding implements ViewBinding {

   /**
    * bind casts its argument to FrameLayout, so the layout root must be that type.
    */
   public final FrameLayout rootView;

   public final ImageView ivMatchSetting;

   /**
    * The four tab groups share one naming pattern, layoutXTab, tvX and vXIndicator, for
    * Basketball, Football, Hot and WorldCup. A fifth tab therefore needs new ids, fields,
    * constructor parameters and lookups in bind.
    */
   public final LinearLayout layoutBasketballTab;

   public final LinearLayout layoutFootballTab;

   public final LinearLayout layoutHotTab;

   public final LinearLayout layoutMatchNoticeBanner;

   public final LinearLayout layoutSportsContent;

   public final LinearLayout layoutTopTabs;

   public final LinearLayout layoutWorldCupTab;

   public final RecyclerView rvHeroCards;

   public final ConstraintLayout titleLayout;

   public final TextView tvBasketball;

   public final TextView tvFootball;

   public final TextView tvHot;

   public final TextView tvWorldCup;

   /**
    * Indicator and scrim views are typed as plain View, so bind accepts any view class under these
    * ids without a cast.
    */
   public final View vBasketballIndicator;

   public final View vEventStatusBarScrim;

   public final View vFootballIndicator;

   public final View vHotIndicator;

   public final View vWorldCupIndicator;

   public final ViewPager2 vpSports;

   /**
    * Parameter order must match the argument order in the final return of bind. Many neighbouring
    * parameters share a type, so swapping two TextViews or two Views would still compile but bind
    * the wrong view to a field.
    */
   public FragmentEventPageBinding(FrameLayout rootView, ImageView ivMatchSetting,
       LinearLayout layoutBasketballTab, LinearLayout layoutFootballTab, LinearLayout layoutHotTab,
       LinearLayout layoutMatchNoticeBanner, LinearLayout layoutSportsContent,
       LinearLayout layoutTopTabs, LinearLayout layoutWorldCupTab, RecyclerView rvHeroCards,
       ConstraintLayout titleLayout, TextView tvBasketball, TextView tvFootball, TextView tvHot,
       TextView tvWorldCup, View vBasketballIndicator, View vEventStatusBarScrim,
       View vFootballIndicator, View vHotIndicator, View vWorldCupIndicator, ViewPager2 vpSports) {
      this.rootView = rootView;
      this.ivMatchSetting = ivMatchSetting;
      this.layoutBasketballTab = layoutBasketballTab;
      this.layoutFootballTab = layoutFootballTab;
      this.layoutHotTab = layoutHotTab;
      this.layoutMatchNoticeBanner = layoutMatchNoticeBanner;
      this.layoutSportsContent = layoutSportsContent;
      this.layoutTopTabs = layoutTopTabs;
      this.layoutWorldCupTab = layoutWorldCupTab;
      this.rvHeroCards = rvHeroCards;
      this.titleLayout = titleLayout;
      this.tvBasketball = tvBasketball;
      this.tvFootball = tvFootball;
      this.tvHot = tvHot;
      this.tvWorldCup = tvWorldCup;
      this.vBasketballIndicator = vBasketballIndicator;
      this.vEventStatusBarScrim = vEventStatusBarScrim;
      this.vFootballIndicator = vFootballIndicator;
      this.vHotIndicator = vHotIndicator;
      this.vWorldCupIndicator = vWorldCupIndicator;
      this.vpSports = vpSports;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * Passes a null parent, so the root is neither attached nor given LayoutParams from a
    * container.
    */
   public static FragmentEventPageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentEventPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot stays false because inflating with true would return the parent, and bind
      // must receive the FrameLayout root.
      View root = inflater.inflate(R.layout.fragment_event_page, parent, false);
      if (attachToParent) {
        // This step requires a non-null parent whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

   public static FragmentEventPageBinding bind(View rootView) {
      // Assigned before every lookup so that, after a break, it identifies the view that was not
      // found.
      int id;
      // Any break leaves the block and reaches the error path. For example, if
      // tvMatchNoticePreview is absent, the first fourteen lookups succeed, id holds
      // R.id.tvMatchNoticePreview, and the remaining eight ids are never searched.
      missingId: {
        id = R.id.ivMatchSetting;
        ImageView ivMatchSetting = (ImageView) CornerTreatmentHolder.findViewById(R.id.ivMatchSetting, rootView);
        if (ivMatchSetting == null) {
          break missingId;
        }

        id = R.id.layoutBasketballTab;
        LinearLayout layoutBasketballTab = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutBasketballTab, rootView);
        if (layoutBasketballTab == null) {
          break missingId;
        }

        id = R.id.layoutFootballTab;
        LinearLayout layoutFootballTab = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutFootballTab, rootView);
        if (layoutFootballTab == null) {
          break missingId;
        }

        id = R.id.layoutHotTab;
        LinearLayout layoutHotTab = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutHotTab, rootView);
        if (layoutHotTab == null) {
          break missingId;
        }

        id = R.id.layoutMatchNoticeBanner;
        LinearLayout layoutMatchNoticeBanner = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutMatchNoticeBanner, rootView);
        if (layoutMatchNoticeBanner == null) {
          break missingId;
        }

        id = R.id.layoutSportsContent;
        LinearLayout layoutSportsContent = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutSportsContent, rootView);
        if (layoutSportsContent == null) {
          break missingId;
        }

        id = R.id.layoutTopTabs;
        LinearLayout layoutTopTabs = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutTopTabs, rootView);
        if (layoutTopTabs == null) {
          break missingId;
        }

        id = R.id.layoutWorldCupTab;
        LinearLayout layoutWorldCupTab = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutWorldCupTab, rootView);
        if (layoutWorldCupTab == null) {
          break missingId;
        }

        id = R.id.rvHeroCards;
        RecyclerView rvHeroCards = (RecyclerView) CornerTreatmentHolder.findViewById(R.id.rvHeroCards, rootView);
        if (rvHeroCards == null) {
          break missingId;
        }

        id = R.id.titleLayout;
        ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findViewById(R.id.titleLayout, rootView);
        if (titleLayout == null) {
          break missingId;
        }

        id = R.id.tvBasketball;
        TextView tvBasketball = (TextView) CornerTreatmentHolder.findViewById(R.id.tvBasketball, rootView);
        if (tvBasketball == null) {
          break missingId;
        }

        id = R.id.tvFootball;
        TextView tvFootball = (TextView) CornerTreatmentHolder.findViewById(R.id.tvFootball, rootView);
        if (tvFootball == null) {
          break missingId;
        }

        id = R.id.tvHot;
        TextView tvHot = (TextView) CornerTreatmentHolder.findViewById(R.id.tvHot, rootView);
        if (tvHot == null) {
          break missingId;
        }

        // tvMatchNoticeAction, tvMatchNoticePreview and tvMatchNoticeTitle must be present for
        // bind to succeed, although the constructor takes none of them.
        id = R.id.tvMatchNoticeAction;
        TextView tvMatchNoticeAction = (TextView) CornerTreatmentHolder.findViewById(R.id.tvMatchNoticeAction, rootView);
        if (tvMatchNoticeAction == null) {
          break missingId;
        }

        id = R.id.tvMatchNoticePreview;
        TextView tvMatchNoticePreview = (TextView) CornerTreatmentHolder.findViewById(R.id.tvMatchNoticePreview, rootView);
        if (tvMatchNoticePreview == null) {
          break missingId;
        }

        id = R.id.tvMatchNoticeTitle;
        TextView tvMatchNoticeTitle = (TextView) CornerTreatmentHolder.findViewById(R.id.tvMatchNoticeTitle, rootView);
        if (tvMatchNoticeTitle == null) {
          break missingId;
        }

        id = R.id.tvWorldCup;
        TextView tvWorldCup = (TextView) CornerTreatmentHolder.findViewById(R.id.tvWorldCup, rootView);
        if (tvWorldCup == null) {
          break missingId;
        }

        id = R.id.vBasketballIndicator;
        // No cast is used, because the field is a plain View.
        View vBasketballIndicator = CornerTreatmentHolder.findViewById(R.id.vBasketballIndicator, rootView);
        if (vBasketballIndicator == null) {
          break missingId;
        }

        id = R.id.vEventStatusBarScrim;
        View vEventStatusBarScrim = CornerTreatmentHolder.findViewById(R.id.vEventStatusBarScrim, rootView);
        if (vEventStatusBarScrim == null) {
          break missingId;
        }

        id = R.id.vFootballIndicator;
        View vFootballIndicator = CornerTreatmentHolder.findViewById(R.id.vFootballIndicator, rootView);
        if (vFootballIndicator == null) {
          break missingId;
        }

        id = R.id.vHotIndicator;
        View vHotIndicator = CornerTreatmentHolder.findViewById(R.id.vHotIndicator, rootView);
        if (vHotIndicator == null) {
          break missingId;
        }

        id = R.id.vWorldCupIndicator;
        View vWorldCupIndicator = CornerTreatmentHolder.findViewById(R.id.vWorldCupIndicator, rootView);
        if (vWorldCupIndicator == null) {
          break missingId;
        }

        id = R.id.vpSports;
        ViewPager2 vpSports = (ViewPager2) CornerTreatmentHolder.findViewById(R.id.vpSports, rootView);
        if (vpSports == null) {
          break missingId;
        }

        // Reached only after all twenty-three lookups return non-null.
        return new FragmentEventPageBinding((FrameLayout) rootView, ivMatchSetting,
            layoutBasketballTab, layoutFootballTab, layoutHotTab, layoutMatchNoticeBanner, layoutSportsContent, layoutTopTabs, layoutWorldCupTab,
            rvHeroCards, titleLayout, tvBasketball, tvFootball, tvHot, tvWorldCup,
            vBasketballIndicator, vEventStatusBarScrim, vFootballIndicator, vHotIndicator,
            vWorldCupIndicator, vpSports);
      }
      // Resolves the id left by the failed step into its resource name, of the form
      // package:id/entry.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      // Reached only if the call above returns without throwing.
      return null;
    }
}
