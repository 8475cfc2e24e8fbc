/*
 * Binds the R.layout.fragment_anchor_live tree, whose root is a LinearLayout. It exposes the
 * reservation tab frame, four tab TextViews, two plain Views and a ViewPager2. inflate inflates
 * the layout, optionally adds it to a parent and calls bind. bind checks nine ids in a fixed order
 * and reports the first missing one through ThrowHelper; otherwise it passes eight of the found
 * views to the constructor, which stores them in final fields.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Implements ViewBinding; every field is final and is set once by the constructor.
 */
public final class FragmentAnchorLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutReservationTabs;

  @NonNull
  public final TextView tvReserveAll;

  @NonNull
  public final TextView tvReserveBasketball;

  @NonNull
  public final TextView tvReserveFollow;

  @NonNull
  public final TextView tvReserveFootball;

  /**
   * Typed as plain View, so bind does no cast for it and accepts any view class under this id; the
   * same holds for viewReserveTabPill.
   */
  @NonNull
  public final View viewCategoryStatusSpacer;

  @NonNull
  public final View viewReserveTabPill;

  @NonNull
  public final ViewPager2 vpAnchorLiveCategories;

  /**
   * Parameters follow the order bind passes them; four TextViews come in a row, so a swapped tab
   * argument still compiles and would assign the wrong tab view.
   */
  public FragmentAnchorLiveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutReservationTabs, @NonNull TextView tvReserveAll,
      @NonNull TextView tvReserveBasketball, @NonNull TextView tvReserveFollow,
      @NonNull TextView tvReserveFootball, @NonNull View viewCategoryStatusSpacer,
      @NonNull View viewReserveTabPill, @NonNull ViewPager2 vpAnchorLiveCategories) {
    this.rootView = rootView;
    this.layoutReservationTabs = layoutReservationTabs;
    this.tvReserveAll = tvReserveAll;
    this.tvReserveBasketball = tvReserveBasketball;
    this.tvReserveFollow = tvReserveFollow;
    this.tvReserveFootball = tvReserveFootball;
    this.viewCategoryStatusSpacer = viewCategoryStatusSpacer;
    this.viewReserveTabPill = viewReserveTabPill;
    this.vpAnchorLiveCategories = vpAnchorLiveCategories;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. When attachToParent is true, the root
    // is added with addView before bind runs, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_anchor_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorLiveBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // layoutFixedReservationTabs must exist and be a LinearLayout for bind to succeed, but it is
      // not passed to the constructor, so the binding has no field for it. Because it is checked
      // first, it is also the id reported when the tree lacks all nine.
      id = R.id.layoutFixedReservationTabs;
      LinearLayout layoutFixedReservationTabs = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutFixedReservationTabs == null) {
        break missingId;
      }

      id = R.id.layoutReservationTabs;
      FrameLayout layoutReservationTabs = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutReservationTabs == null) {
        break missingId;
      }

      id = R.id.tvReserveAll;
      TextView tvReserveAll = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvReserveAll == null) {
        break missingId;
      }

      id = R.id.tvReserveBasketball;
      TextView tvReserveBasketball = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvReserveBasketball == null) {
        break missingId;
      }

      id = R.id.tvReserveFollow;
      TextView tvReserveFollow = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvReserveFollow == null) {
        break missingId;
      }

      id = R.id.tvReserveFootball;
      TextView tvReserveFootball = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvReserveFootball == null) {
        break missingId;
      }

      id = R.id.viewCategoryStatusSpacer;
      View viewCategoryStatusSpacer = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (viewCategoryStatusSpacer == null) {
        break missingId;
      }

      id = R.id.viewReserveTabPill;
      View viewReserveTabPill = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (viewReserveTabPill == null) {
        break missingId;
      }

      id = R.id.vpAnchorLiveCategories;
      ViewPager2 vpAnchorLiveCategories = (ViewPager2) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (vpAnchorLiveCategories == null) {
        break missingId;
      }

      // The root cast happens only after all nine checks pass; a root of another class throws
      // ClassCastException here.
      return new FragmentAnchorLiveBinding((LinearLayout) rootView, layoutReservationTabs,
          tvReserveAll, tvReserveBasketball, tvReserveFollow, tvReserveFootball,
          viewCategoryStatusSpacer, viewReserveTabPill, vpAnchorLiveCategories);
    }
    // getResourceName gives the full name of the missing id for the message;
    // ThrowHelper.throwNullPointer receives it, and the null after it is returned only if that
    // call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
