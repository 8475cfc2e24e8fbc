/*
 * Binds the layout_select_gender_dialog layout, exposing its root ConstraintLayout and ten
 * children: a close image, the ivFemaleCheck and ivMaleCheck images, the layoutFemale and
 * layoutMale LinearLayouts, and the cancel, confirm, tvFemale, tvMale and title text views.
 * inflate builds the view tree, optionally attaches it to a parent, and hands the root to bind.
 * bind resolves the ten ids one after another under the root and builds the binding only if all
 * are found, so each public field is non-null; otherwise it reports the first id that failed.
 */
package com.dorvetor.tybase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.tybase.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/** View binding for {@code R.layout.layout_select_gender_dialog}. */
public final class LayoutSelectGenderDialogBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as ConstraintLayout because bind casts the root to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The binding only holds references; it sets no visibility or selection state on the two check
   * images.
   */
  @NonNull
  public final AppCompatImageView ivFemaleCheck;

  @NonNull
  public final AppCompatImageView ivMaleCheck;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvTitle;

  private LayoutSelectGenderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFemaleCheck,
      @NonNull AppCompatImageView ivMaleCheck, @NonNull LinearLayout layoutFemale,
      @NonNull LinearLayout layoutMale, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvFemale, @NonNull TextView tvMale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFemaleCheck = ivFemaleCheck;
    this.ivMaleCheck = ivMaleCheck;
    this.layoutFemale = layoutFemale;
    this.layoutMale = layoutMale;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectGenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectGenderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the view is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_gender_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGenderDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing id; if layoutFemale
    // is missing, the first three views were found and the message names id/layoutFemale.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFemaleCheck;
      AppCompatImageView ivFemaleCheck = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivFemaleCheck == null) {
        break missingId;
      }

      id = R.id.ivMaleCheck;
      AppCompatImageView ivMaleCheck = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivMaleCheck == null) {
        break missingId;
      }

      id = R.id.layoutFemale;
      LinearLayout layoutFemale = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.layoutMale;
      LinearLayout layoutMale = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutMale == null) {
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

      id = R.id.tvFemale;
      TextView tvFemale = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root must be a ConstraintLayout
      // for the cast.
      return new LayoutSelectGenderDialogBinding((ConstraintLayout) rootView, ivClose, ivFemaleCheck,
          ivMaleCheck, layoutFemale, layoutMale, tvCancel, tvConfirm, tvFemale, tvMale, tvTitle);
    }
    // getResourceName converts the numeric id into its package:id/name form for the message.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
