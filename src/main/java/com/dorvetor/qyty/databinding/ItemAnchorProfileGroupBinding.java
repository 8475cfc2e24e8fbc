/*
 * Wraps the anchor profile group item layout, a LinearLayout root holding a group avatar, name and
 * tag, and exposes those three views. Callers either inflate the layout or pass an existing root
 * to bind. Bind builds the binding only after finding all three children, and otherwise reports
 * the first missing one.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemAnchorProfileGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView groupAvatar;

  public final TextView groupName;

  public final TextView groupTag;

  public ItemAnchorProfileGroupBinding(LinearLayout rootView,
      AppCompatImageView groupAvatar, TextView groupName,
      TextView groupTag) {
    this.rootView = rootView;
    this.groupAvatar = groupAvatar;
    this.groupName = groupName;
    this.groupTag = groupTag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemAnchorProfileGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach the view. A non-null parent only supplies layout params, and
   * parent must be non-null whenever attachToParent is true.
   */
  public static ItemAnchorProfileGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_anchor_profile_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the avatar, name and tag in that order. A null lookup breaks out with id still
   * holding the failed id. When several are absent, this order decides which one is reported.
   */
  public static ItemAnchorProfileGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivGroupAvatar;
      AppCompatImageView groupAvatar = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView groupName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.tvGroupTag;
      TextView groupTag = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (groupTag == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The root must be a LinearLayout, or
      // the cast throws.
      return new ItemAnchorProfileGroupBinding((LinearLayout) rootView, groupAvatar, groupName,
          groupTag);
    }
    // Reports the resource name of the first missing id through ThrowHelper.fail. If that call
    // returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
