/*
 * Holds typed references to the views of the basketball detail layout. inflate inflates the layout
 * resource and passes the result to bind, which looks up each required child by id and builds the
 * binding from them. bind checks the ids in field order and stops at the first one not found,
 * reporting that view's resource name. getRoot returns the FrameLayout root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Binding for fragment_basketball_detail: a scrolling content column under a header that overlays
 * it, in a FrameLayout root.
 */
public final class FragmentBasketballDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView ivAwayLogo;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final NestedScrollView scrollView;

  public FragmentBasketballDetailBinding(@NonNull FrameLayout root, @NonNull LinearLayout contentView,
      @NonNull LinearLayout headerView, @NonNull ImageView ivAwayLogo, @NonNull ImageView ivHomeLogo,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView listRecycler,
      @NonNull TextView listTitle, @NonNull NestedScrollView scrollView) {
    this.root = root;
    this.contentView = contentView;
    this.headerView = headerView;
    this.ivAwayLogo = ivAwayLogo;
    this.ivHomeLogo = ivHomeLogo;
    this.listContainer = listContainer;
    this.listRecycler = listRecycler;
    this.listTitle = listTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBasketballDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketballDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false uses parent only for layout params; the root is then
    // added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_basketball_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketballDetailBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the first view that was missing.
    int id;
    // Labelled block: any break skips the constructor call and goes to the error report below it.
    missingId: {
      id = R.id.contentView;
      // The cast requires the found view to be a LinearLayout; a view of another class fails with
      // a ClassCastException.
      LinearLayout contentView = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivAwayLogo;
      ImageView ivAwayLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivAwayLogo == null) {
        break missingId;
      }

      id = R.id.ivHomeLogo;
      ImageView ivHomeLogo = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listRecycler;
      RecyclerView listRecycler = (RecyclerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // rootView itself is cast to FrameLayout, so the layout's root view must be one.
      return new FragmentBasketballDetailBinding((FrameLayout) rootView, contentView, headerView,
          ivAwayLogo, ivHomeLogo, listContainer, listRecycler, listTitle, scrollView);
    }
    // The message ends with the full resource name of the missing id, taken from the view's
    // Resources.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
