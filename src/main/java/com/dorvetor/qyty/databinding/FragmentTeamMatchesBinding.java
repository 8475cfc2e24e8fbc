/*
 * Binds the team matches layout, a FrameLayout with a RecyclerView and a TextView, to a typed
 * holder. inflate builds the tree from R.layout.fragment_team_matches. bind requires both child
 * IDs and reports the first one it cannot find.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentTeamMatchesBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView rvMatches;

  public final TextView tvMatchesEmpty;

  public FragmentTeamMatchesBinding(FrameLayout rootView,
      RecyclerView rvMatches, TextView tvMatchesEmpty) {
    this.rootView = rootView;
    this.rvMatches = rvMatches;
    this.tvMatchesEmpty = tvMatchesEmpty;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached and no container layout params apply.
   */
  public static FragmentTeamMatchesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTeamMatchesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because of the addView call below.
    View root = inflater.inflate(R.layout.fragment_team_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTeamMatchesBinding bind(View rootView) {
    int id;
    // id records the lookup in progress; when both views are missing the message names rvMatches,
    // since it is looked up first.
    missingId: {
      id = R.id.rvMatches;
      RecyclerView rvMatches = (RecyclerView) CornerTreatmentHolder.findChildView(R.id.rvMatches, rootView);
      if (rvMatches == null) {
        break missingId;
      }

      id = R.id.tvMatchesEmpty;
      TextView tvMatchesEmpty = (TextView) CornerTreatmentHolder.findChildView(R.id.tvMatchesEmpty, rootView);
      if (tvMatchesEmpty == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast fails.
      return new FragmentTeamMatchesBinding((FrameLayout) rootView, rvMatches, tvMatchesEmpty);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
