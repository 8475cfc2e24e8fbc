/*
 * Binds the fragment_league_content layout, which has a season selector row, a tab function row
 * and a season label. inflate creates the tree and calls bind. bind requires four child ids to
 * resolve before it builds the binding from the LinearLayout root and three of those views. If any
 * id is missing, the first one missing is reported by resource name through ThrowHelper.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentLeagueContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout seasonSelector;

  @NonNull
  public final LinearLayout tabFunctionRow;

  @NonNull
  public final TextView seasonText;

  public FragmentLeagueContentBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout seasonSelector, @NonNull LinearLayout tabFunctionRow,
      @NonNull TextView seasonText) {
    this.rootLayout = rootLayout;
    this.seasonSelector = seasonSelector;
    this.tabFunctionRow = tabFunctionRow;
    this.seasonText = seasonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLeagueContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_league_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flContent is checked first and must be present, but the constructor receives no
      // FrameLayout, so nothing here gives access to it afterwards.
      id = R.id.flContent;
      FrameLayout contentFrame = (FrameLayout) CornerTreatmentHolder.findView(id, rootView);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.seasonSelector;
      LinearLayout seasonSelector = (LinearLayout) CornerTreatmentHolder.findView(id, rootView);
      if (seasonSelector == null) {
        break missingId;
      }

      id = R.id.tabFunctionRow;
      LinearLayout tabFunctionRow = (LinearLayout) CornerTreatmentHolder.findView(id, rootView);
      if (tabFunctionRow == null) {
        break missingId;
      }

      id = R.id.tvSeason;
      TextView seasonText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (seasonText == null) {
        break missingId;
      }

      // The binding holds the root, cast to LinearLayout, and the three views found after
      // flContent.
      return new FragmentLeagueContentBinding((LinearLayout) rootView, seasonSelector, tabFunctionRow,
          seasonText);
    }
    // If tvSeason is the only missing view, the three lookups before it pass, and the message
    // reports the resource name for tvSeason.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
