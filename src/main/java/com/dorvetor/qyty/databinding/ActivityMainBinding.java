/*
 * Binds the main screen layout. The inflate overloads build R.layout.activity_main and pass it to
 * bind. bind requires a bottom navigation bar, a goal-notification container and a fragment
 * container under a FrameLayout root, and keeps all four in final fields. If a child is missing,
 * the first one not found is reported by its resource name instead of a binding being built.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityMainBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout goalNotificationContainer;

  public final FragmentContainerView fragmentContainer;

  public ActivityMainBinding(FrameLayout rootLayout,
      BottomNavigationView bottomNavigation,
      FrameLayout goalNotificationContainer,
      FragmentContainerView fragmentContainer) {
    this.rootLayout = rootLayout;
    this.bottomNavigation = bottomNavigation;
    this.goalNotificationContainer = goalNotificationContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root. Attaching, when
    // asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The first failed lookup breaks out with id holding that view's id. The order below decides
    // which name is reported when several are absent.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.goalNotificationContainer;
      FrameLayout goalNotificationContainer = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (goalNotificationContainer == null) {
        break missingId;
      }

      // The fragment container is found by the id vp, not by a name matching its field.
      id = R.id.vp;
      FragmentContainerView fragmentContainer = (FragmentContainerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigation,
          goalNotificationContainer, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If this helper returns normally, the method yields null.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
