/*
 * Wraps the avatar option item layout, a FrameLayout root. Bind checks that the root contains the
 * ivAvatar child before building the binding. Only the root is exposed, through getRoot.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemAvatarOptionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ItemAvatarOptionBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemAvatarOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAvatarOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout params. Attaching happens in the following step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_avatar_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single required child is ivAvatar. If the lookup returns null, bind reports that id.
   * Otherwise the root, which must be a FrameLayout, is wrapped.
   */
  public static ItemAvatarOptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      // The found ImageView is not stored. Callers reach it only through the root.
      return new ItemAvatarOptionBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
