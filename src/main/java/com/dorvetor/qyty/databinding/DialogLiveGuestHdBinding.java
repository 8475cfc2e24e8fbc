/*
 * Binds the R.layout.dialog_live_guest_hd tree, whose root is a FrameLayout, and keeps only that
 * root. inflate inflates the layout, adds it to a parent when asked, and calls bind. bind requires
 * three children to exist with the expected types before it wraps the root; otherwise it reports
 * the first missing id through ThrowHelper.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class DialogLiveGuestHdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogLiveGuestHdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveGuestHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveGuestHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. addView below does the attaching,
    // and it runs before bind, so a failing bind leaves the root already in parent.
    View root = inflater.inflate(R.layout.dialog_live_guest_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveGuestHdBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // All three children are checked, but none is stored, so the binding exposes the root alone;
      // tvGuestHdClose is cast to ImageButton, so the view under that id must be one.
      id = R.id.ivGuestHdPoster;
      ImageView ivGuestHdPoster = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivGuestHdPoster == null) {
        break missingId;
      }

      id = R.id.layoutGuestHdContent;
      FrameLayout layoutGuestHdContent = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutGuestHdContent == null) {
        break missingId;
      }

      id = R.id.tvGuestHdClose;
      ImageButton tvGuestHdClose = (ImageButton) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvGuestHdClose == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout (GuestHdLayout sizes its content in one), or this cast throws.
      return new DialogLiveGuestHdBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
