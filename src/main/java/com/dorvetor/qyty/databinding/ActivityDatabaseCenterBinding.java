/*
 * Binds the activity_database_center layout: a FrameLayout root holding a back overlay, a fragment
 * container and a back icon. inflate creates the tree unattached, adds it to the parent on
 * request, and calls bind. bind looks up the three child ids in order, builds the binding only if
 * all are found, and otherwise passes the first missing id's resource name to ThrowHelper.p.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityDatabaseCenterBinding implements ViewBinding {

   public final FrameLayout rootView;

   public final FrameLayout backOverlay;

   public final FragmentContainerView fragmentContainer;

   public final ImageView backButton;

   public ActivityDatabaseCenterBinding(FrameLayout rootView, FrameLayout backOverlay,
         FragmentContainerView fragmentContainer, ImageView backButton) {
      this.rootView = rootView;
      this.backOverlay = backOverlay;
      this.fragmentContainer = fragmentContainer;
      this.backButton = backButton;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityDatabaseCenterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityDatabaseCenterBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false; the parent only supplies layout params.
      View root = inflater.inflate(R.layout.activity_database_center, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityDatabaseCenterBinding bind(@NonNull View rootView) {
      // Holds the id being looked up. For example, if backOverlay resolves but fragmentContainer
      // does not, the message names fragmentContainer.
      int id;
      missingId: {
        id = R.id.backOverlay;
        FrameLayout backOverlay = (FrameLayout) CornerTreatmentHolder.s(R.id.backOverlay, rootView);
        if (backOverlay == null) {
          break missingId;
        }
        id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer = (FragmentContainerView) CornerTreatmentHolder.s(R.id.fragmentContainer, rootView);
        if (fragmentContainer != null) {
          id = R.id.ivBack;
          ImageView backButton = (ImageView) CornerTreatmentHolder.s(R.id.ivBack, rootView);
          if (backButton != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ActivityDatabaseCenterBinding((FrameLayout) rootView, backOverlay,
                fragmentContainer, backButton);
          }
        }
      }
      // Reached by the break or by either failed nested check.
      ThrowHelper.p("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      // Runs only if ThrowHelper.p returns, giving null.
      return null;
    }
}
