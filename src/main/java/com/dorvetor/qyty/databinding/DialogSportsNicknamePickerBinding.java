/*
 * Binds the R.layout.dialog_sports_nickname_picker tree, whose root is a LinearLayout, and keeps
 * only that root. inflate inflates the layout, optionally adds it to a parent and then calls bind.
 * bind checks six children in a fixed order and reports the first missing id through ThrowHelper;
 * if all are present, it wraps the root.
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

public final class DialogSportsNicknamePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogSportsNicknamePickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportsNicknamePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportsNicknamePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and then added by addView when asked, so the parent
    // still supplies layout params while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_sports_nickname_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportsNicknamePickerBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups run in this order: rvNicknames, rvStars, then the four TextViews. If, for example,
      // both rvStars and tvEmpty are absent, only rvStars is named. The found views only pass the
      // check and are not stored.
      id = R.id.rvNicknames;
      RecyclerView rvNicknames = (RecyclerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvNicknames == null) {
        break missingId;
      }

      id = R.id.rvStars;
      RecyclerView rvStars = (RecyclerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvStars == null) {
        break missingId;
      }

      id = R.id.tvBasketball;
      TextView tvBasketball = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvBasketball == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFootball;
      TextView tvFootball = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFootball == null) {
        break missingId;
      }

      id = R.id.tvRandom;
      TextView tvRandom = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRandom == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new DialogSportsNicknamePickerBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
