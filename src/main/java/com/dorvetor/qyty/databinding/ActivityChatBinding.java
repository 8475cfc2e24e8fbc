/*
 * Holds typed references to the views of the activity_chat layout, so callers reach the message
 * box, the buttons, the chat list and the title without their own lookups. Both inflate overloads
 * end in bind, and bind is also the entry point for a view tree that has already been inflated.
 * bind looks up each required child by id in a fixed order and builds the binding only when every
 * lookup is non-null. The constructor just stores what bind found. On the first null lookup, bind
 * stops and passes a message naming that id's resource to ThrowHelper.p.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityChatBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public final AppCompatEditText messageInput;

   public final ImageView backButton;

   public final ImageView moreButton;

   public final ImageView peerAvatar;

   public final ImageView pickImageButton;

   public final ConstraintLayout inputLayout;

   public final RecyclerView chatList;

   public final ConstraintLayout titleLayout;

   public final TextView titleText;

   public ActivityChatBinding(ConstraintLayout rootView, AppCompatEditText messageInput,
         ImageView backButton, ImageView moreButton, ImageView peerAvatar, ImageView pickImageButton,
         ConstraintLayout inputLayout, RecyclerView chatList, ConstraintLayout titleLayout,
         TextView titleText) {
      this.rootView = rootView;
      this.messageInput = messageInput;
      this.backButton = backButton;
      this.moreButton = moreButton;
      this.peerAvatar = peerAvatar;
      this.pickImageButton = pickImageButton;
      this.inputLayout = inputLayout;
      this.chatList = chatList;
      this.titleLayout = titleLayout;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so a non-null parent only supplies layout params. Attaching
      // is done by hand below, and bind sees the same root in both cases.
      View root = inflater.inflate(R.layout.activity_chat, parent, false);
      // A true flag needs a non-null parent; with null, the addView call throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityChatBinding bind(@NonNull View rootView) {
      // id is set just before each lookup, so when the chain stops it still holds the first
      // missing view. For example, if etMessage and iv_back resolve but ivMore does not, the
      // message names ivMore.
      int id;
      missingId: {
        id = R.id.etMessage;
        // The null checks are nested, so each later lookup runs only after every earlier one
        // returned a view. Reordering these steps changes which id gets reported when several are
        // missing.
        AppCompatEditText messageInput = (AppCompatEditText) CornerTreatmentHolder.s(R.id.etMessage, rootView);
        if (messageInput == null) {
          break missingId;
        }
        id = R.id.iv_back;
        ImageView backButton = (ImageView) CornerTreatmentHolder.s(R.id.iv_back, rootView);
        if (backButton != null) {
          id = R.id.ivMore;
          ImageView moreButton = (ImageView) CornerTreatmentHolder.s(R.id.ivMore, rootView);
          if (moreButton != null) {
            id = R.id.ivPeerAvatar;
            ImageView peerAvatar = (ImageView) CornerTreatmentHolder.s(R.id.ivPeerAvatar, rootView);
            if (peerAvatar != null) {
              id = R.id.ivPickImage;
              ImageView pickImageButton = (ImageView) CornerTreatmentHolder.s(R.id.ivPickImage, rootView);
              if (pickImageButton != null) {
                id = R.id.layoutInput;
                ConstraintLayout inputLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.layoutInput, rootView);
                if (inputLayout != null) {
                  id = R.id.rvChat;
                  RecyclerView chatList = (RecyclerView) CornerTreatmentHolder.s(R.id.rvChat, rootView);
                  if (chatList != null) {
                    id = R.id.titleLayout;
                    ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.titleLayout, rootView);
                    if (titleLayout != null) {
                      id = R.id.tvHint;
                      TextView tvHint = (TextView) CornerTreatmentHolder.s(R.id.tvHint, rootView);
                      if (tvHint != null) {
                        id = R.id.tvTitle;
                        TextView titleText = (TextView) CornerTreatmentHolder.s(R.id.tvTitle, rootView);
                        if (titleText != null) {
                          // Runs only when every lookup succeeded. The cast expects the layout's
                          // top view to be a ConstraintLayout; any other type throws
                          // ClassCastException here.
                          return new ActivityChatBinding((ConstraintLayout) rootView, messageInput,
                              backButton, moreButton, peerAvatar, pickImageButton, inputLayout,
                              chatList, titleLayout, titleText);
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
      // Reached both from the break and from any failed nested check. getResourceName turns the
      // numeric id into its package:type/name form for the message.
      ThrowHelper.p("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      // Runs only if ThrowHelper.p returns normally, in which case bind hands back null.
      return null;
    }
}
