/*
 * Binds the dialog_group_notice layout, whose root is a FrameLayout, and keeps only that root.
 * bind checks that the title, body and close TextViews exist, but callers must look them up again
 * to use them.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class DialogGroupNoticeBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * Only the root is stored; the children that bind checks are not fields here.
   */
  public DialogGroupNoticeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    // The three lookups only check presence and type; none of their results outlives bind.
    missingId: {
      id = R.id.tvNoticeBody;
      TextView tvNoticeBody = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvNoticeBody == null) {
        break missingId;
      }

      id = R.id.tvNoticeClose;
      TextView tvNoticeClose = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvNoticeClose == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The root is cast after the children are found, so a non-FrameLayout root fails here with
      // ClassCastException.
      return new DialogGroupNoticeBinding((FrameLayout) rootView);
    }
    // For example, a layout without tvNoticeClose produces a message ending in
    // ":id/tvNoticeClose".
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
