/*
 * Binds the team squad layout, a FrameLayout with a RecyclerView and a TextView, to a typed
 * holder. inflate builds the tree from R.layout.fragment_team_squad. bind requires both child IDs
 * and reports the first one it cannot find.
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

public final class FragmentTeamSquadBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView rvSquad;

  public final TextView tvSquadEmpty;

  public FragmentTeamSquadBinding(FrameLayout rootView, RecyclerView rvSquad,
      TextView tvSquadEmpty) {
    this.rootView = rootView;
    this.rvSquad = rvSquad;
    this.tvSquadEmpty = tvSquadEmpty;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached and no container layout params apply.
   */
  public static FragmentTeamSquadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTeamSquadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because of the addView call below.
    View root = inflater.inflate(R.layout.fragment_team_squad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTeamSquadBinding bind(View rootView) {
    int id;
    // A null from either lookup breaks here; rvSquad is checked first, so it is the one named when
    // both are missing.
    missingId: {
      id = R.id.rvSquad;
      RecyclerView rvSquad = (RecyclerView) CornerTreatmentHolder.findChildView(R.id.rvSquad, rootView);
      if (rvSquad == null) {
        break missingId;
      }

      id = R.id.tvSquadEmpty;
      TextView tvSquadEmpty = (TextView) CornerTreatmentHolder.findChildView(R.id.tvSquadEmpty, rootView);
      if (tvSquadEmpty == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast fails.
      return new FragmentTeamSquadBinding((FrameLayout) rootView, rvSquad, tvSquadEmpty);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
