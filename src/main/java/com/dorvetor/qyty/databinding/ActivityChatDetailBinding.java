/*
 * Wraps the activity_chat_detail layout: the avatar, name, mute and pin switches, report row and
 * the clear-chat and unfollow texts become typed fields. inflate creates the view tree without
 * attaching it through the inflater, optionally adds it to the parent, and then calls bind. bind
 * walks a fixed list of ids and returns a new binding only if every one resolves to a view. If a
 * lookup comes back null, it stops at once and reports that id's resource name through
 * ThrowHelper.p.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityChatDetailBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public final AppCompatImageView avatarImage;

   public final ImageView backButton;

   public final ConstraintLayout reportLayout;

   public final SwitchCompat muteSwitch;

   public final SwitchCompat pinSwitch;

   public final ConstraintLayout titleLayout;

   public final TextView clearChatText;

   public final TextView nameText;

   public final TextView unfollowText;

   /**
    * Only stores the references; all checking of the views happens in bind before this is called.
    */
   public ActivityChatDetailBinding(ConstraintLayout rootView, AppCompatImageView avatarImage,
         ImageView backButton, ConstraintLayout reportLayout, SwitchCompat muteSwitch,
         SwitchCompat pinSwitch, ConstraintLayout titleLayout, TextView clearChatText,
         TextView nameText, TextView unfollowText) {
      this.rootView = rootView;
      this.avatarImage = avatarImage;
      this.backButton = backButton;
      this.reportLayout = reportLayout;
      this.muteSwitch = muteSwitch;
      this.pinSwitch = pinSwitch;
      this.titleLayout = titleLayout;
      this.clearChatText = clearChatText;
      this.nameText = nameText;
      this.unfollowText = unfollowText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflater from attaching; the parent, when given, only shapes the
      // root's layout params.
      View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
      // A null parent combined with true fails on the addView call below with
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityChatDetailBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, so whichever check fails leaves the right id for
      // the error message.
      int id;
      missingId: {
        // The lookup order below decides which id is reported when several are missing. For
        // example, if ivAvatar and ivBack resolve but layoutPeer does not, the message names
        // layoutPeer.
        id = R.id.ivAvatar;
        AppCompatImageView avatarImage = (AppCompatImageView) CornerTreatmentHolder.s(R.id.ivAvatar, rootView);
        if (avatarImage == null) {
          // The first check uses break; the later ones simply skip to the end of the labelled
          // block, which reaches the same reporting code.
          break missingId;
        }
        id = R.id.ivBack;
        ImageView backButton = (ImageView) CornerTreatmentHolder.s(R.id.ivBack, rootView);
        if (backButton != null) {
          id = R.id.layoutPeer;
          LinearLayout layoutPeer = (LinearLayout) CornerTreatmentHolder.s(R.id.layoutPeer, rootView);
          if (layoutPeer != null) {
            id = R.id.layoutReport;
            ConstraintLayout reportLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.layoutReport, rootView);
            if (reportLayout != null) {
              id = R.id.layoutSettings;
              LinearLayout layoutSettings = (LinearLayout) CornerTreatmentHolder.s(R.id.layoutSettings, rootView);
              if (layoutSettings != null) {
                id = R.id.switchMute;
                SwitchCompat muteSwitch = (SwitchCompat) CornerTreatmentHolder.s(R.id.switchMute, rootView);
                if (muteSwitch != null) {
                  id = R.id.switchPin;
                  SwitchCompat pinSwitch = (SwitchCompat) CornerTreatmentHolder.s(R.id.switchPin, rootView);
                  if (pinSwitch != null) {
                    id = R.id.titleLayout;
                    ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.titleLayout, rootView);
                    if (titleLayout != null) {
                      id = R.id.tvClearChat;
                      TextView clearChatText = (TextView) CornerTreatmentHolder.s(R.id.tvClearChat, rootView);
                      if (clearChatText != null) {
                        id = R.id.tvName;
                        TextView nameText = (TextView) CornerTreatmentHolder.s(R.id.tvName, rootView);
                        if (nameText != null) {
                          id = R.id.tvUnfollow;
                          TextView unfollowText = (TextView) CornerTreatmentHolder.s(R.id.tvUnfollow, rootView);
                          if (unfollowText != null) {
                            // Reached only after all the lookups above succeeded. The root must be
                            // a ConstraintLayout or the cast throws ClassCastException.
                            return new ActivityChatDetailBinding((ConstraintLayout) rootView,
                                avatarImage, backButton, reportLayout, muteSwitch, pinSwitch,
                                titleLayout, clearChatText, nameText, unfollowText);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // The resource name comes from the root's own Resources, so the id must belong to this
      // package's resource table.
      ThrowHelper.p("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      // Runs only if ThrowHelper.p returns, and then bind yields null.
      return null;
    }
}
