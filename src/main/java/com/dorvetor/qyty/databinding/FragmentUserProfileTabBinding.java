/*
 * Binds the user profile tab layout, a LinearLayout holding an empty-state LinearLayout, a
 * RecyclerView and a hint TextView, to a typed holder. inflate builds the tree from
 * R.layout.fragment_user_profile_tab and bind looks up all three IDs in order. Only when all are
 * found does it construct the holder; otherwise the first missing ID is reported.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentUserProfileTabBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root must be of that type.
   */
  public final LinearLayout rootView;

  public final LinearLayout layoutEmpty;

  public final RecyclerView rvPosts;

  public final TextView tvTabHint;

  public FragmentUserProfileTabBinding(LinearLayout rootView,
      LinearLayout layoutEmpty, RecyclerView rvPosts,
      TextView tvTabHint) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvPosts = rvPosts;
    this.tvTabHint = tvTabHint;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container layout params and no attaching; the caller adds getRoot
   * itself.
   */
  public static FragmentUserProfileTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserProfileTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated view; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserProfileTabBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress; if layoutEmpty is missing, it is reported before the other
    // two are even searched.
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutEmpty, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvPosts;
      RecyclerView rvPosts = (RecyclerView) CornerTreatmentHolder.findChildView(R.id.rvPosts, rootView);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.tvTabHint;
      TextView tvTabHint = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTabHint, rootView);
      if (tvTabHint == null) {
        break missingId;
      }

      // Fails at this cast if rootView is not a LinearLayout, even though all three lookups
      // passed.
      return new FragmentUserProfileTabBinding((LinearLayout) rootView, layoutEmpty, rvPosts,
          tvTabHint);
    }
    // The message ends with the entry name of the missing view, for example id/tvTabHint; the
    // return below is reached only if the helper returns normally.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
