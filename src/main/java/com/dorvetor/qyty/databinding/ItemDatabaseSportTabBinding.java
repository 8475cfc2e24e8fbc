/*
 * Binds R.layout.item_database_sport_tab, keeping its FrameLayout root and the vTabDot view. bind
 * requires tvTabTitle and then vTabDot, and reports the first missing ID by its resource name.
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

public final class ItemDatabaseSportTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View vTabDot;

  /**
   * Takes vTabDot before root, the order bind uses when it constructs the binding.
   */
  public ItemDatabaseSportTabBinding(@NonNull View vTabDot, @NonNull FrameLayout root) {
    this.root = root;
    this.vTabDot = vTabDot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDatabaseSportTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatabaseSportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching relies on addView, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_database_sport_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatabaseSportTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTabTitle;
      TextView tvTabTitle = (TextView) CornerTreatmentHolder.findChild(R.id.tvTabTitle, rootView);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.vTabDot;
      // No cast is applied, so any view class with this ID passes.
      View vTabDot = CornerTreatmentHolder.findChild(R.id.vTabDot, rootView);
      if (vTabDot == null) {
        break missingId;
      }

      return new ItemDatabaseSportTabBinding(vTabDot, (FrameLayout) rootView);
    }
    // If tvTabTitle is the one missing, the message carries its full resource name and vTabDot is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
