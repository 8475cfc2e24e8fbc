/*
 * Binds the R.layout.dialog_private_hint layout, whose root is itself a TextView with no required
 * children, so bind does no id lookups.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ThrowHelper;

public final class DialogPrivateHintBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public DialogPrivateHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_private_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateHintBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of child lookups; the message goes to
    // ThrowHelper.throwNullPointer, and null is returned only if that call returns.
    if (rootView == null) {
      ThrowHelper.throwNullPointer("rootView");
      return null;
    }

    // A root of any other class throws ClassCastException here.
    return new DialogPrivateHintBinding((TextView) rootView);
  }
}
