/*
 * Binds the views of the popup_match_live_filter layout: a search icon and two filter labels under
 * a LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each child by ID and either returns a binding whose fields are all non-null, or reports the
 * first ID it could not find.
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

public final class PopupMatchLiveFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilterSearch;

  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterHot;

  public PopupMatchLiveFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFilterSearch,
      @NonNull TextView tvFilterAll, @NonNull TextView tvFilterHot) {
    this.rootView = rootView;
    this.ivFilterSearch = ivFilterSearch;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterHot = tvFilterHot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMatchLiveFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMatchLiveFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, though a non-null parent still
    // supplies the layout params; the root is added to the parent only here, when attachToParent
    // is set.
    View root = inflater.inflate(R.layout.popup_match_live_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMatchLiveFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // missing view. For example, a layout lacking both tvFilterAll and tvFilterHot reports
    // tvFilterAll.
    missingId: {
      id = R.id.ivFilterSearch;
      ImageView ivFilterSearch = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivFilterSearch == null) {
        break missingId;
      }

      id = R.id.tvFilterAll;
      TextView tvFilterAll = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tvFilterHot;
      TextView tvFilterHot = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFilterHot == null) {
        break missingId;
      }

      // The inflated root must itself be a LinearLayout, or this cast fails.
      return new PopupMatchLiveFilterBinding((LinearLayout) rootView, ivFilterSearch, tvFilterAll,
          tvFilterHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
