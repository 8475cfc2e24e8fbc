/*
 * Binds the stat tab item layout. inflate inflates it and calls bind, which finds the single
 * required child and keeps it as tvName beside the FrameLayout root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Binding for item_player_stat_tab: the clickable tab (tv_name) holding its label tvCategory and the selection indicator.
 */
public final class ItemPlayerStatTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvName;

  public ItemPlayerStatTabBinding(@NonNull FrameLayout root, @NonNull TextView tvName) {
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemPlayerStatTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerStatTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_player_stat_tab, parent, false);
    // attachToParent true needs a non-null parent, because the root is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerStatTabBinding bind(@NonNull View rootView) {
    // The child is found by R.id.tvCategory, and that view is what tvName holds.
    TextView tvName = (TextView) CornerTreatmentHolder.findChildViewById(R.id.tvCategory, rootView);
    if (tvName == null) {
      // A missing child is reported with the resource name of R.id.tvCategory.
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvCategory)));
      return null;
    }
    // The root must be a FrameLayout, or the cast fails.
    return new ItemPlayerStatTabBinding((FrameLayout) rootView, tvName);
  }
}
