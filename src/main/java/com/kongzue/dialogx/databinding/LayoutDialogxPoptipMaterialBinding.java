/*
 * Wraps the views of the layout_dialogx_poptip_material layout so callers reach them as typed
 * fields instead of by ID. Both inflate overloads inflate the layout and pass its root to bind,
 * which finds each child and hands them all to the private constructor. The root view does double
 * duty, as getRoot's result and as the boxRoot field.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class LayoutDialogxPoptipMaterialBinding implements ViewBinding {
  /**
   * Holds the same object as boxRoot, since bind passes the root view for both.
   */
  @NonNull
  private final DialogXBaseRelativeLayout rootView;

  @NonNull
  public final LinearLayout boxBody;

  @NonNull
  public final RelativeLayout boxCustom;

  @NonNull
  public final DialogXBaseRelativeLayout boxRoot;

  @NonNull
  public final ImageView imgDialogxPopIcon;

  @NonNull
  public final TextView txtDialogxButton;

  @NonNull
  public final TextView txtDialogxPopText;

  /**
   * Private, so the only way to build an instance is bind, which has already confirmed that every
   * child exists.
   */
  private LayoutDialogxPoptipMaterialBinding(@NonNull DialogXBaseRelativeLayout rootView,
      @NonNull LinearLayout boxBody, @NonNull RelativeLayout boxCustom,
      @NonNull DialogXBaseRelativeLayout boxRoot, @NonNull ImageView imgDialogxPopIcon,
      @NonNull TextView txtDialogxButton, @NonNull TextView txtDialogxPopText) {
    this.rootView = rootView;
    this.boxBody = boxBody;
    this.boxCustom = boxCustom;
    this.boxRoot = boxRoot;
    this.imgDialogxPopIcon = imgDialogxPopIcon;
    this.txtDialogxButton = txtDialogxButton;
    this.txtDialogxPopText = txtDialogxPopText;
  }

  @NonNull
  @Override
  public DialogXBaseRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets Android build suitable LayoutParams, while attaching is left to the step
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_dialogx_poptip_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, reports its resource name
    int id;
    // After a break, id still holds the ID that was last tried, which is the missing one. For
    // example, if box_body is found but box_custom is not, id is R.id.box_custom.
    missingId: {
      id = R.id.box_body;
      LinearLayout boxBody = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (boxBody == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = (RelativeLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (boxCustom == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is boxRoot. A root of any other type fails
      // this cast.
      DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;

      id = R.id.img_dialogx_pop_icon;
      ImageView imgDialogxPopIcon = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (imgDialogxPopIcon == null) {
        break missingId;
      }

      id = R.id.txt_dialogx_button;
      TextView txtDialogxButton = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (txtDialogxButton == null) {
        break missingId;
      }

      id = R.id.txt_dialogx_pop_text;
      TextView txtDialogxPopText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (txtDialogxPopText == null) {
        break missingId;
      }

      return new LayoutDialogxPoptipMaterialBinding((DialogXBaseRelativeLayout) rootView, boxBody,
          boxCustom, boxRoot, imgDialogxPopIcon, txtDialogxButton, txtDialogxPopText);
    }
    // getResourceName returns the full "package:type/entry" name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
