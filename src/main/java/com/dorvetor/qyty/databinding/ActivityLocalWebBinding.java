/*
 * Binds the activity_local_web layout, whose root is a LinearLayout, to a back button, a title bar
 * with its title text and a FrameLayout container. inflate builds the tree and passes its root to
 * bind. bind looks up the four views by id and reports the first missing one by resource name;
 * otherwise it builds the binding.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityLocalWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout layoutWebContainer;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every field here comes from a parameter; the constructor searches for no views of its own.
   */
  public ActivityLocalWebBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout layoutWebContainer,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutWebContainer = layoutWebContainer;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets that parent's LayoutParams
    // before the optional addView.
    View root = inflater.inflate(R.layout.activity_local_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityLocalWebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Uses the underscore id iv_back, the same one the live-detail layout uses for its back
      // button. The order of these four lookups decides which id is reported when several views
      // are missing.
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutWebContainer;
      FrameLayout layoutWebContainer = (FrameLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutWebContainer == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, which runs only after all four lookups have
      // found their views.
      return new ActivityLocalWebBinding((LinearLayout) rootView, ivBack, layoutWebContainer,
          titleLayout, tvTitle);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
