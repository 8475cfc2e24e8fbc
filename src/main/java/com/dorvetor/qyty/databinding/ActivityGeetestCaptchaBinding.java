/*
 * Wraps the captcha screen's layout, whose root is a FrameLayout, in a binding that holds only
 * that root and looks up no children.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ThrowHelper;

public final class ActivityGeetestCaptchaBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ActivityGeetestCaptchaBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityGeetestCaptchaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGeetestCaptchaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked, so bind sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_geetest_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGeetestCaptchaBinding bind(View rootView) {
    // A null root is rejected here before the cast; the null return is reached only if the
    // reporting call returns.
    if (rootView == null) {
      ThrowHelper.throwNullPointer("rootView");
      return null;
    }
    // Any non-null view that is not a FrameLayout fails this cast.
    return new ActivityGeetestCaptchaBinding((FrameLayout) rootView);
  }
}
