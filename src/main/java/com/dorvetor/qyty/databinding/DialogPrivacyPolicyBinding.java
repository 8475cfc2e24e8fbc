/*
 * Binds the R.layout.dialog_privacy_policy tree, whose root is a FrameLayout, and keeps only that
 * root. inflate inflates the layout, optionally adds it to a parent and calls bind. bind requires
 * four TextView children to be present before it wraps the root; otherwise it reports the first
 * missing id through ThrowHelper.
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

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogPrivacyPolicyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView rather than through the inflater, and before bind, so with
    // attachToParent true and a null parent the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The four lookups only verify that each id exists and is a TextView; none of these views is
      // stored, so the binding gives access to the root alone.
      id = R.id.tvPrivacyAgree;
      TextView tvPrivacyAgree = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.tvPrivacyContent;
      TextView tvPrivacyContent = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacyDisagree;
      TextView tvPrivacyDisagree = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvPrivacyDisagree == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a layout whose root is not a FrameLayout passes all four
      // checks and then throws ClassCastException.
      return new DialogPrivacyPolicyBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
