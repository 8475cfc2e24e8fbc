/*
 * Wraps the fragment_live_page layout: a FrameLayout root that holds one ViewPager2. inflate
 * builds the tree and calls bind. bind requires vpLiveMode and builds the binding from the root
 * and that pager, or reports the missing id by its resource name through ThrowHelper.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentLivePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ViewPager2 liveModePager;

  public FragmentLivePageBinding(@NonNull FrameLayout rootLayout,
      @NonNull ViewPager2 liveModePager) {
    this.rootLayout = rootLayout;
    this.liveModePager = liveModePager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLivePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent, when given, only supplies layout params, and
    // attaching happens by hand only if it was requested.
    View root = inflater.inflate(R.layout.fragment_live_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpLiveMode;
      // This is the only lookup, so any failure reported by bind names vpLiveMode.
      ViewPager2 vpLiveMode = (ViewPager2) CornerTreatmentHolder.findView(id, rootView);
      if (vpLiveMode == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentLivePageBinding((FrameLayout) rootView, vpLiveMode);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
