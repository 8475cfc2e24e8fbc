/*
 * Wraps the item_hot_date_header layout, whose root is itself a TextView, so bind does no child
 * lookups and no id is involved. bind only rejects a null root and casts the view it was given.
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

public final class ItemHotDateHeaderBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  public ItemHotDateHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params because attachToRoot is false. Passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_hot_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotDateHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null from a caller reaches this explicit check and
    // is handed to ThrowHelper. The return null after it gives the method a value on that path.
    if (rootView == null) {
      ThrowHelper.throwNullPointer("rootView");
      return null;
    }

    // Any root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ItemHotDateHeaderBinding(textView);
  }
}
