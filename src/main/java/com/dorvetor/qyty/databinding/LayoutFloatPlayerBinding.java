/*
 * Binds the layout_float_player layout, whose root is itself a media3 PlayerView, so there are no
 * child ids to check. inflate produces the root, and bind only checks it for null and casts it.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ThrowHelper;

public final class LayoutFloatPlayerBinding implements ViewBinding {
   public final PlayerView rootView;

   public LayoutFloatPlayerBinding(PlayerView rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static LayoutFloatPlayerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static LayoutFloatPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      View root = inflater.inflate(R.layout.layout_float_player, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LayoutFloatPlayerBinding bind(View rootView) {
      // A null root is reported with the name "rootView" before any cast.
      if (rootView == null) {
        ThrowHelper.throwNullPointer("rootView");
        return null;
      }

      // Throws ClassCastException if the view is not a PlayerView.
      PlayerView playerView = (PlayerView) rootView;
      return new LayoutFloatPlayerBinding(playerView);
   }
}
