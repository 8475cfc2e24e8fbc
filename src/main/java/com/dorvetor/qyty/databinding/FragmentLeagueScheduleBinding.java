/*
 * Wraps the fragment_league_schedule layout, which has a match list and an empty-state text under
 * a LinearLayout root. inflate builds the view tree and passes it to bind. bind needs both
 * rvMatches and tvEmpty to resolve and reports the first missing one by its resource name.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentLeagueScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final TextView emptyText;

  public FragmentLeagueScheduleBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView matchList, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.matchList = matchList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLeagueScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens on the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_league_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMatches;
      RecyclerView matchList = (RecyclerView) CornerTreatmentHolder.findView(id, rootView);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      // Reached after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentLeagueScheduleBinding((LinearLayout) rootView, matchList, emptyText);
    }
    // The message names the first id that came back null. For example, a layout that lacks only
    // tvEmpty yields a message ending with its resource name.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
