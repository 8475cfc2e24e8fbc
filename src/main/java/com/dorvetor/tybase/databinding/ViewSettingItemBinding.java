/*
 * Binds the view_setting_item layout to typed view fields. inflate builds the view tree and passes
 * it to bind, which looks up each required child by ID in a fixed order and hands them to the
 * private constructor; getRoot returns the root ConstraintLayout. The lookup stops at the first
 * child that comes back null and reports that child's resource name instead of building a binding.
 */
package com.dorvetor.tybase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.tybase.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root and passes it twice, so no separate
   * container child is looked up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private ViewSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivRightIcon,
      @NonNull TextView tvRightText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivRightIcon = ivRightIcon;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; attaching is done
    // by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the view it was seeking and jumps past the return, so
    // the message names the first missing view in the order iv_arrow, iv_icon, iv_right_icon,
    // tv_right_text, tv_title.
    missingId: {
      // The root must itself be a ConstraintLayout; any other root type fails this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSettingItemBinding((ConstraintLayout) rootView, container, ivArrow, ivIcon,
          ivRightIcon, tvRightText, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message; the return null is reached only
    // if ThrowHelper.throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
