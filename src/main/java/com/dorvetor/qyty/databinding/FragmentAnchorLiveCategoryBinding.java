/*
 * Binds the R.layout.fragment_anchor_live_category tree, whose root is a FrameLayout and which
 * holds a LottieAnimationView, a PageRefreshLayout and a RecyclerView. inflate inflates it,
 * optionally attaches it and calls bind. bind requires all three children and passes them to the
 * constructor, which keeps them in final fields.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Every field is final and is set only by the constructor; the three child fields hold the views
 * bind found under the ids of the same names.
 */
public final class FragmentAnchorLiveCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieCategoryLoading;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvLive;

  public FragmentAnchorLiveCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieCategoryLoading, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvLive) {
    this.rootView = rootView;
    this.lottieCategoryLoading = lottieCategoryLoading;
    this.page = page;
    this.rvLive = rvLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so when attachToParent is true, bind sees the
    // root already in parent; a null parent with that flag fails at addView.
    View root = inflater.inflate(R.layout.fragment_anchor_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorLiveCategoryBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Each lookup is cast to the field's type, so a view under this id that is not a
      // LottieAnimationView throws ClassCastException rather than being reported as missing.
      id = R.id.lottieCategoryLoading;
      LottieAnimationView lottieCategoryLoading = (LottieAnimationView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (lottieCategoryLoading == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = (PageRefreshLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvLive;
      RecyclerView rvLive = (RecyclerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvLive == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must be a FrameLayout for this
      // cast to succeed.
      return new FragmentAnchorLiveCategoryBinding((FrameLayout) rootView, lottieCategoryLoading,
          page, rvLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
