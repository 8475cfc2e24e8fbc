/*
 * Wraps the item_group_member_list layout with a ConstraintLayout root. bind confirms that an
 * ImageView and two TextViews exist under it before building the binding, which stores only the
 * root. The inflate overloads delegate to bind after optionally attaching the root to a parent. A
 * missing child is reported by the resource name of the first id that came back null.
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

public final class ItemGroupMemberListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public ItemGroupMemberListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout given to bind, as a View.
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false. The manual addView
    // that follows throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The three lookups run in order and stop at the first null. For example, if only
      // tvRoleBadge is absent, id ends as R.id.tvRoleBadge and the message names that id. The
      // found views are not kept.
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

      id = R.id.tvRoleBadge;
      TextView tvRoleBadge = (TextView) CornerTreatmentHolder.findChildView(R.id.tvRoleBadge, rootView);
      if (tvRoleBadge == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemGroupMemberListBinding((ConstraintLayout) rootView);
    }
    // This is reached only by a break, with id still set to the failed lookup. The return after
    // the call gives the method a value on every path.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
