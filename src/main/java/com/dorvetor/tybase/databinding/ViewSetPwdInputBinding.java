/*
 * Binds view_set_pwd_input to a parent that already exists: the layout's views are added into
 * parent, and parent itself becomes the binding's root. Its fields are the etPwd edit text, the
 * ivEye image, the pwdLayout LinearLayout and the tvTip and tvTop text views. inflate requires a
 * parent and passes it to bind, which looks each child up under it by id and reports the first
 * missing one.
 */
package com.dorvetor.tybase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.tybase.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/** View binding for {@code R.layout.view_set_pwd_input}. */
public final class ViewSetPwdInputBinding implements ViewBinding {
  /**
   * Typed as View, not ConstraintLayout, since the root is whatever parent was passed in and bind
   * does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTop;

  private ViewSetPwdInputBinding(@NonNull View rootView, @NonNull AppCompatEditText etPwd,
      @NonNull AppCompatImageView ivEye, @NonNull LinearLayout pwdLayout, @NonNull TextView tvTip,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.pwdLayout = pwdLayout;
    this.tvTip = tvTip;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetPwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // There is no parentless inflate: the views need a container to be added to, so a null parent
    // is reported by name.
    if (parent == null) ThrowHelper.throwNullPointer("parent");
    // The two-argument inflate attaches the inflated views to parent, so bind finds the children
    // by searching parent.
    inflater.inflate(R.layout.view_set_pwd_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSetPwdInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etPwd;
      AppCompatEditText etPwd = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivEye;
      AppCompatImageView ivEye = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.pwdLayout;
      LinearLayout pwdLayout = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ViewSetPwdInputBinding(rootView, etPwd, ivEye, pwdLayout, tvTip, tvTop);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
