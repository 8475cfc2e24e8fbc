/*
 * Binds the live-room program header layout, whose root is a ConstraintLayout. It holds two
 * FrameLayout slots, for the anchor avatar and for following, and four text views for host, meta,
 * state and title. The inflate overloads create the view tree and hand it to bind. bind resolves
 * all six children by ID and returns a binding only when every one is present; otherwise it
 * reports the ID that was missing.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class QkkLiveRoomProgramHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout anchorAvatarSlot;

  @NonNull
  public final FrameLayout followSlot;

  @NonNull
  public final TextView tvProgramHost;

  @NonNull
  public final TextView tvProgramMeta;

  @NonNull
  public final TextView tvProgramState;

  @NonNull
  public final TextView tvProgramTitle;

  public QkkLiveRoomProgramHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout anchorAvatarSlot, @NonNull FrameLayout followSlot,
      @NonNull TextView tvProgramHost, @NonNull TextView tvProgramMeta,
      @NonNull TextView tvProgramState, @NonNull TextView tvProgramTitle) {
    this.rootView = rootView;
    this.anchorAvatarSlot = anchorAvatarSlot;
    this.followSlot = followSlot;
    this.tvProgramHost = tvProgramHost;
    this.tvProgramMeta = tvProgramMeta;
    this.tvProgramState = tvProgramState;
    this.tvProgramTitle = tvProgramTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QkkLiveRoomProgramHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QkkLiveRoomProgramHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still provides layout params, and the root joins
    // the parent only through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.qkk_live_room_program_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QkkLiveRoomProgramHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order, and id is updated before each null check. After a break,
    // id holds the first absent view: if followSlot and tvProgramTitle were both missing,
    // followSlot is the one reported.
    missingId: {
      id = R.id.anchorAvatarSlot;
      FrameLayout anchorAvatarSlot = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (anchorAvatarSlot == null) {
        break missingId;
      }

      id = R.id.followSlot;
      FrameLayout followSlot = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (followSlot == null) {
        break missingId;
      }

      id = R.id.tvProgramHost;
      TextView tvProgramHost = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvProgramHost == null) {
        break missingId;
      }

      id = R.id.tvProgramMeta;
      TextView tvProgramMeta = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvProgramMeta == null) {
        break missingId;
      }

      id = R.id.tvProgramState;
      TextView tvProgramState = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvProgramState == null) {
        break missingId;
      }

      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvProgramTitle == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new QkkLiveRoomProgramHeaderBinding((ConstraintLayout) rootView, anchorAvatarSlot,
          followSlot, tvProgramHost, tvProgramMeta, tvProgramState, tvProgramTitle);
    }
    // The failing ID is turned into its full resource name, so the message given to
    // ThrowHelper.throwNullPointer names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
