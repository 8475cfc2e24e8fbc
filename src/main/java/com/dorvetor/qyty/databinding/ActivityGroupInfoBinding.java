/*
 * Binds the group info screen's layout to typed references for its header, member preview list,
 * mute and pin switches and text rows. inflate creates the view tree from
 * R.layout.activity_group_info, optionally attaches it, and passes the root to bind. bind resolves
 * each required child by ID in a fixed order, breaking out at the first absent one and reporting
 * its resource name; a binding is created only when all lookups succeed, with the root cast to
 * ConstraintLayout.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityGroupInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView back;

  public final ImageView groupAvatar;

  public final LinearLayout announcementLayout;

  public final ConstraintLayout memberHeader;

  public final ConstraintLayout reportLayout;

  public final RecyclerView memberPreview;

  public final Switch muteSwitch;

  public final Switch pinSwitch;

  public final ConstraintLayout titleLayout;

  public final TextView announcement;

  public final TextView clearChat;

  public final TextView exitGroup;

  public final TextView groupName;

  public final TextView memberCount;

  public final TextView myNick;

  /**
   * Stores the given references without checking them; bind is the path that guarantees none is
   * null.
   */
  public ActivityGroupInfoBinding(ConstraintLayout rootView, ImageView back, ImageView groupAvatar,
      LinearLayout announcementLayout, ConstraintLayout memberHeader, ConstraintLayout reportLayout,
      RecyclerView memberPreview, Switch muteSwitch, Switch pinSwitch, ConstraintLayout titleLayout,
      TextView announcement, TextView clearChat, TextView exitGroup, TextView groupName,
      TextView memberCount, TextView myNick) {
    this.rootView = rootView;
    this.back = back;
    this.groupAvatar = groupAvatar;
    this.announcementLayout = announcementLayout;
    this.memberHeader = memberHeader;
    this.reportLayout = reportLayout;
    this.memberPreview = memberPreview;
    this.muteSwitch = muteSwitch;
    this.pinSwitch = pinSwitch;
    this.titleLayout = titleLayout;
    this.announcement = announcement;
    this.clearChat = clearChat;
    this.exitGroup = exitGroup;
    this.groupName = groupName;
    this.memberCount = memberCount;
    this.myNick = myNick;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityGroupInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned binding's root is the layout's root; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding whose every field is non-null, or reports the first child that cannot be
   * found. Order matters for the message: if both tvClearChat and tvMyNick are missing,
   * tvClearChat is named since it is checked earlier.
   */
  public static ActivityGroupInfoBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so that a break leaves id pointing at the view that
      // failed.
      id = R.id.iv_back;
      ImageView back = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivGroupAvatar;
      ImageView groupAvatar = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (groupAvatar == null) {
        break missingId;
      }

      // Both arrow images are required to exist but are not stored in the binding, so removing
      // either from the layout still makes bind fail.
      id = R.id.ivMemberArrow;
      ImageView ivMemberArrow = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (ivMemberArrow == null) {
        break missingId;
      }

      id = R.id.ivNickArrow;
      ImageView ivNickArrow = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (ivNickArrow == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncement;
      LinearLayout announcementLayout = (LinearLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (announcementLayout == null) {
        break missingId;
      }

      id = R.id.layoutMemberHeader;
      ConstraintLayout memberHeader = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (memberHeader == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      ConstraintLayout reportLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.rvMemberPreview;
      RecyclerView memberPreview = (RecyclerView) CornerTreatmentHolder.findChildView(id, rootView);
      if (memberPreview == null) {
        break missingId;
      }

      // Cast to the platform Switch; a view with this ID of a different class fails the cast
      // instead of being reported as missing.
      id = R.id.switchMute;
      Switch muteSwitch = (Switch) CornerTreatmentHolder.findChildView(id, rootView);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.switchPin;
      Switch pinSwitch = (Switch) CornerTreatmentHolder.findChildView(id, rootView);
      if (pinSwitch == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      TextView announcement = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.tvClearChat;
      TextView clearChat = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (clearChat == null) {
        break missingId;
      }

      id = R.id.tvExitGroup;
      TextView exitGroup = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (exitGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView groupName = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView memberCount = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.tvMyNick;
      TextView myNick = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (myNick == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; arguments follow the constructor's parameter
      // order, where several same-typed TextViews could be swapped without a compile error.
      return new ActivityGroupInfoBinding((ConstraintLayout) rootView, back, groupAvatar,
          announcementLayout, memberHeader, reportLayout, memberPreview, muteSwitch, pinSwitch,
          titleLayout, announcement, clearChat, exitGroup, groupName, memberCount, myNick);
    }
    // getResourceName yields a full name of the form package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
