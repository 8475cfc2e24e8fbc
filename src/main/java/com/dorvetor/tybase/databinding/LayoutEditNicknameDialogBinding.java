/*
 * Binds the layout_edit_nickname_dialog layout: its root ConstraintLayout, the etNickname edit
 * text, the ivClose image and the tvCancel, tvConfirm and tvTitle text views. inflate builds the
 * view tree, optionally adds it to a parent, and passes the root to bind. bind looks up the five
 * children by id in a set order and creates the binding only when every one is found; otherwise it
 * reports the resource name of the first missing id.
 */
package com.dorvetor.tybase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.tybase.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/** View binding for {@code R.layout.layout_edit_nickname_dialog}. */
public final class LayoutEditNicknameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutEditNicknameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etNickname, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditNicknameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditNicknameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by this inflate call; addView below adds it only on request,
    // and requesting it with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_edit_nickname_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditNicknameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: if both etNickname and
    // tvTitle are absent, etNickname is reported because the block breaks at the first null.
    missingId: {
      id = R.id.etNickname;
      AppCompatEditText etNickname = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs a ConstraintLayout root.
      return new LayoutEditNicknameDialogBinding((ConstraintLayout) rootView, etNickname, ivClose,
          tvCancel, tvConfirm, tvTitle);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
