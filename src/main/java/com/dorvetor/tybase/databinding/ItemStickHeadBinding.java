/*
 * Binds the item_stick_head layout, giving typed access to its root ConstraintLayout and the
 * tvName text view. inflate builds the view tree and, if asked, adds it to a parent; bind then
 * finds tvName under the root by id and reports the missing id's resource name when the lookup
 * returns null.
 */
package com.dorvetor.tybase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.tybase.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/** View binding for {@code R.layout.item_stick_head}. */
public final class ItemStickHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemStickHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stick_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvName;
      AppCompatTextView tvName = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new ItemStickHeadBinding((ConstraintLayout) rootView, tvName);
    }
    // Reached only when tvName was not found; getResourceName turns the numeric id into its
    // readable package:id/tvName form.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
