/*
 * Wraps the item_group_member layout, whose root is a ConstraintLayout. bind checks that four
 * children exist under that root: an ImageView and three TextViews. It then keeps only the root,
 * so callers reach the children through getRoot() rather than through fields. If any child is
 * missing, its id is reported by resource name in the order checked.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemGroupMemberBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public ItemGroupMemberBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout handed to bind, typed as View for ViewBinding.
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only gives layout params. Attaching happens
    // below, where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The four lookups only verify presence and type; the found views go out of scope once the
      // binding is built. If tvRole is absent, id holds R.id.tvRole at the break and tvTag is
      // never looked up.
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

      id = R.id.tvRole;
      TextView tvRole = (TextView) CornerTreatmentHolder.findChildView(R.id.tvRole, rootView);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTag, rootView);
      if (tvTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children have already been found.
      return new ItemGroupMemberBinding((ConstraintLayout) rootView);
    }
    // getResourceName renders the saved id as "package:id/name". The return after the call gives
    // the method a value on every path.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
