/*
 * Binds the fragment_live_list layout, whose root element is itself a PageRefreshLayout holding a
 * live RecyclerView. bind casts the root, looks up rvLive, and builds the binding with the root
 * passed twice, so rootLayout and pageLayout refer to one object. A missing rvLive is reported by
 * resource name through ThrowHelper.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentLiveListBinding implements ViewBinding {
  @NonNull
  public final PageRefreshLayout rootLayout;

  /**
   * This is the same object as rootLayout, and bind passes the root for both. Either name can be
   * used to drive refresh or paging.
   */
  @NonNull
  public final PageRefreshLayout pageLayout;

  @NonNull
  public final RecyclerView liveList;

  public FragmentLiveListBinding(@NonNull PageRefreshLayout rootLayout,
      @NonNull PageRefreshLayout pageLayout, @NonNull RecyclerView liveList) {
    this.rootLayout = rootLayout;
    this.pageLayout = pageLayout;
    this.liveList = liveList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the page refresh layout.
      PageRefreshLayout page = (PageRefreshLayout) rootView;

      // rvLive is the only child id required. If it is missing, the message names it.
      id = R.id.rvLive;
      RecyclerView rvLive = (RecyclerView) CornerTreatmentHolder.findView(id, rootView);
      if (rvLive == null) {
        break missingId;
      }

      // The cast to PageRefreshLayout happens before the lookup, so a root of another class throws
      // ClassCastException before the missing-view check.
      return new FragmentLiveListBinding(page, page, rvLive);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
