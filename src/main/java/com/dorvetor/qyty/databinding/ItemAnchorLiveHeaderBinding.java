/*
 * Inflates or wraps the anchor live header layout and exposes the views callers use: the top
 * banner, its pager, background and scrim, the indicator row, the reservation module with its list
 * and empty text, and the empty live-list block. Callers use one of the two inflate methods, or
 * call bind directly on an existing root. Both inflate methods end in bind. Bind looks up every
 * required child in a fixed order and builds the binding only when all of them are found. On the
 * first missing child it reports that child's resource name instead.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qyty.ui.live.view.LiveBannerAspectFrameLayout;
import com.dorvetor.qyty.ui.live.view.NestedScrollableHost;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemAnchorLiveHeaderBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout there; getRoot returns it.
   */
  public final LinearLayout rootView;

  /**
   * The public fields hold only some of the views bind looks up. Tab icons, tab labels, the
   * empty-list icon and the banner touch host must still exist for bind to succeed, but they are
   * not kept.
   */
  public final ImageView topBannerBg;

  public final LinearLayout bannerIndicators;

  public final LinearLayout liveListEmptyLayout;

  public final LinearLayout reservationModule;

  public final NestedScrollableHost reservationTouchHost;

  public final LiveBannerAspectFrameLayout topBanner;

  public final RecyclerView reservationList;

  public final TextView liveListEmptyText;

  public final TextView reservationEmptyText;

  public final View topBannerBgScrim;

  public final ViewPager2 topBannerPager;

  /**
   * Stores the references as given with no checks of its own. The non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  public ItemAnchorLiveHeaderBinding(LinearLayout rootView, ImageView topBannerBg,
      LinearLayout bannerIndicators, LinearLayout liveListEmptyLayout,
      LinearLayout reservationModule, NestedScrollableHost reservationTouchHost,
      LiveBannerAspectFrameLayout topBanner, RecyclerView reservationList,
      TextView liveListEmptyText, TextView reservationEmptyText,
      View topBannerBgScrim, ViewPager2 topBannerPager) {
    this.rootView = rootView;
    this.topBannerBg = topBannerBg;
    this.bannerIndicators = bannerIndicators;
    this.liveListEmptyLayout = liveListEmptyLayout;
    this.reservationModule = reservationModule;
    this.reservationTouchHost = reservationTouchHost;
    this.topBanner = topBanner;
    this.reservationList = reservationList;
    this.liveListEmptyText = liveListEmptyText;
    this.reservationEmptyText = reservationEmptyText;
    this.topBannerBgScrim = topBannerBgScrim;
    this.topBannerPager = topBannerPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout params derived
   * from a parent.
   */
  public static ItemAnchorLiveHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates inflation to the LayoutInflater and building the binding to bind.
   */
  public static ItemAnchorLiveHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so a non-null parent only supplies layout params. The
    // attach step is done separately below.
    View root = inflater.inflate(R.layout.item_anchor_live_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so a bind failure still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either yields a view or breaks out of the labeled block. Only the final return
   * inside the block builds the binding. Because lookups run top to bottom, when several ids are
   * absent the one reported is the first in this order.
   */
  public static ItemAnchorLiveHeaderBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The error path below reads it.
    int id;
    // A break from this block skips the constructor call and falls through to the error path after
    // the block.
    missingId: {
      id = R.id.ivLiveListEmpty;
      AppCompatImageView ivLiveListEmpty = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivLiveListEmpty == null) {
        break missingId;
      }

      id = R.id.ivQkkLiveTabAll;
      ImageView ivQkkLiveTabAll = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivQkkLiveTabAll == null) {
        break missingId;
      }

      id = R.id.ivQkkLiveTabBasketball;
      ImageView ivQkkLiveTabBasketball = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivQkkLiveTabBasketball == null) {
        break missingId;
      }

      id = R.id.ivQkkLiveTabFollow;
      ImageView ivQkkLiveTabFollow = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivQkkLiveTabFollow == null) {
        break missingId;
      }

      id = R.id.ivQkkLiveTabFootball;
      ImageView ivQkkLiveTabFootball = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivQkkLiveTabFootball == null) {
        break missingId;
      }

      id = R.id.ivTopBannerBg;
      ImageView topBannerBg = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (topBannerBg == null) {
        break missingId;
      }

      id = R.id.layoutBannerIndicators;
      LinearLayout bannerIndicators = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (bannerIndicators == null) {
        break missingId;
      }

      id = R.id.layoutLiveListEmpty;
      LinearLayout liveListEmptyLayout = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (liveListEmptyLayout == null) {
        break missingId;
      }

      id = R.id.layoutQkkLiveCategoryTabs;
      LinearLayout layoutQkkLiveCategoryTabs = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutQkkLiveCategoryTabs == null) {
        break missingId;
      }

      id = R.id.layoutReservationModule;
      LinearLayout reservationModule = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (reservationModule == null) {
        break missingId;
      }

      id = R.id.layoutReservationTouchHost;
      // The cast requires this id to map to a NestedScrollableHost. A view of another type with
      // this id causes a ClassCastException rather than the missing-view report.
      NestedScrollableHost reservationTouchHost = (NestedScrollableHost) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (reservationTouchHost == null) {
        break missingId;
      }

      id = R.id.layoutTopBanner;
      LiveBannerAspectFrameLayout topBanner = (LiveBannerAspectFrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.layoutTopBannerTouchHost;
      NestedScrollableHost layoutTopBannerTouchHost = (NestedScrollableHost) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutTopBannerTouchHost == null) {
        break missingId;
      }

      id = R.id.rvReservation;
      RecyclerView reservationList = (RecyclerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (reservationList == null) {
        break missingId;
      }

      id = R.id.tvLiveListEmpty;
      TextView liveListEmptyText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (liveListEmptyText == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabAll;
      LinearLayout tvQkkLiveTabAll = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabAll == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabAllLabel;
      TextView tvQkkLiveTabAllLabel = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabAllLabel == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabBasketball;
      LinearLayout tvQkkLiveTabBasketball = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabBasketball == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabBasketballLabel;
      TextView tvQkkLiveTabBasketballLabel = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabBasketballLabel == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabFollow;
      LinearLayout tvQkkLiveTabFollow = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabFollow == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabFollowLabel;
      TextView tvQkkLiveTabFollowLabel = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabFollowLabel == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabFootball;
      LinearLayout tvQkkLiveTabFootball = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabFootball == null) {
        break missingId;
      }

      id = R.id.tvQkkLiveTabFootballLabel;
      TextView tvQkkLiveTabFootballLabel = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvQkkLiveTabFootballLabel == null) {
        break missingId;
      }

      id = R.id.tvReservationEmpty;
      TextView reservationEmptyText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (reservationEmptyText == null) {
        break missingId;
      }

      id = R.id.viewTopBannerBgScrim;
      // Kept as a plain View with no cast, so any view type carrying this id is accepted.
      View topBannerBgScrim = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (topBannerBgScrim == null) {
        break missingId;
      }

      id = R.id.vpTopBanner;
      ViewPager2 topBannerPager = (ViewPager2) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (topBannerPager == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even when every child lookup succeeded.
      return new ItemAnchorLiveHeaderBinding((LinearLayout) rootView, topBannerBg, bannerIndicators,
          liveListEmptyLayout, reservationModule, reservationTouchHost, topBanner, reservationList,
          liveListEmptyText, reservationEmptyText, topBannerBgScrim, topBannerPager);
    }
    // Reached only through a break. For example, if ivQkkLiveTabAll is absent, id still holds
    // R.id.ivQkkLiveTabAll. getResourceName then gives its full name in package:type/entry form,
    // which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    // Runs only if ThrowHelper.fail returns normally, in which case the caller receives null
    // instead of a binding.
    return null;
  }
}
