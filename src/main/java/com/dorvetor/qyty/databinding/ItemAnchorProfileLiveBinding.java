/*
 * Wraps the anchor profile live item layout and exposes only its LinearLayout root. Bind still
 * requires the cover image, badge, meta and title views to exist before it builds the binding.
 * Callers reach bind either through inflate or by passing a view they already have.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemAnchorProfileLiveBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ItemAnchorProfileLiveBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemAnchorProfileLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAnchorProfileLiveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_anchor_profile_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the cover, badge, meta and title views in that order. The first one not found ends the
   * search, and its id is the one reported. None of the found views are stored; only their
   * presence is required.
   */
  public static ItemAnchorProfileLiveBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivLiveCover;
      AppCompatImageView ivLiveCover = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivLiveCover == null) {
        break missingId;
      }

      id = R.id.tvLiveBadge;
      TextView tvLiveBadge = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLiveBadge == null) {
        break missingId;
      }

      id = R.id.tvLiveMeta;
      TextView tvLiveMeta = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLiveMeta == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // Only the root reaches the constructor, cast to LinearLayout, so a root of any other type
      // throws ClassCastException here.
      return new ItemAnchorProfileLiveBinding((LinearLayout) rootView);
    }
    // Turns the failed id into its full resource name for the message passed to ThrowHelper.fail.
    // If fail returns, null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
