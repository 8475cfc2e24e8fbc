/*
 * Wraps the item_group_member_preview layout, a LinearLayout root that must contain an ImageView
 * with id ivAvatar and a TextView with id tvName. bind checks both in that order, then stores only
 * the root. The inflate overloads inflate the layout, optionally attach it, and pass the root to
 * bind.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemGroupMemberPreviewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemGroupMemberPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only provides layout params. With
    // attachToParent true and no parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_group_member_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberPreviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // If ivAvatar is missing, id remains R.id.ivAvatar and tvName is never looked up. The views
      // found here are only checked, not stored.
      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) CornerTreatmentHolder.findChildView(R.id.ivAvatar, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) CornerTreatmentHolder.findChildView(R.id.tvName, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemGroupMemberPreviewBinding((LinearLayout) rootView);
    }
    // The return after the call gives the method a value on every path, as the compiler requires.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
