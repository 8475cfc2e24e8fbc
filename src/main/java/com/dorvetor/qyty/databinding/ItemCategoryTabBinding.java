/*
 * Binds the category tab layout, R.layout.item_category_tab, and keeps its FrameLayout root plus
 * the vIndicator view. inflate leads into bind. bind requires tvCategory and then vIndicator, and
 * names the first one missing in its failure message.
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

public final class ItemCategoryTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View vIndicator;

  /**
   * Parameters come indicator first and root second, unlike the field order; bind passes them in
   * this order.
   */
  public ItemCategoryTabBinding(@NonNull View vIndicator, @NonNull FrameLayout root) {
    this.root = root;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params since attachToRoot is false; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCategory;
      TextView tvCategory = (TextView) CornerTreatmentHolder.findChild(R.id.tvCategory, rootView);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      // Taken as a plain View with no cast, so any widget class at this ID is accepted.
      View vIndicator = CornerTreatmentHolder.findChild(R.id.vIndicator, rootView);
      if (vIndicator == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new ItemCategoryTabBinding(vIndicator, (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
