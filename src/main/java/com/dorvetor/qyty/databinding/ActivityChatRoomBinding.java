/*
 * Binds the activity_chat_room layout, which extends the chat screen with a notice bar (content
 * text, close button), a subtitle and an unread badge. The two inflate methods share one path:
 * inflate the layout without attaching it, attach it by hand when asked, and then call bind. bind
 * is the only place the views are checked: it looks up every required id in a set order. It
 * constructs the binding only when all the lookups return views. On the first null lookup, it
 * stops and passes the missing id's resource name to ThrowHelper.p.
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

public final class ActivityChatRoomBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public final AppCompatEditText messageInput;

   public final ImageView backButton;

   public final ImageView moreButton;

   public final ImageView noticeCloseButton;

   public final ConstraintLayout inputLayout;

   public final ConstraintLayout noticeBarLayout;

   public final RecyclerView chatList;

   public final ConstraintLayout titleLayout;

   public final TextView noticeContentText;

   public final TextView subTitleText;

   public final TextView titleText;

   public final TextView unreadBadgeText;

   /**
    * All thirteen references come from bind, which checks each one for null before calling this.
    */
   public ActivityChatRoomBinding(ConstraintLayout rootView, AppCompatEditText messageInput,
         ImageView backButton, ImageView moreButton, ImageView noticeCloseButton,
         ConstraintLayout inputLayout, ConstraintLayout noticeBarLayout, RecyclerView chatList,
         ConstraintLayout titleLayout, TextView noticeContentText, TextView subTitleText,
         TextView titleText, TextView unreadBadgeText) {
      this.rootView = rootView;
      this.messageInput = messageInput;
      this.backButton = backButton;
      this.moreButton = moreButton;
      this.noticeCloseButton = noticeCloseButton;
      this.inputLayout = inputLayout;
      this.noticeBarLayout = noticeBarLayout;
      this.chatList = chatList;
      this.titleLayout = titleLayout;
      this.noticeContentText = noticeContentText;
      this.subTitleText = subTitleText;
      this.titleText = titleText;
      this.unreadBadgeText = unreadBadgeText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed to the inflater only for layout params; attaching stays manual so
      // that bind runs on a root that has not yet been placed by the inflater.
      View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
      // When true, parent must be non-null, or addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityChatRoomBinding bind(@NonNull View rootView) {
      // Updated before each lookup so that, when a check fails, it holds the id that failed and
      // not the last one that succeeded.
      int id;
      missingId: {
        id = R.id.etMessage;
        // Lookups run in a fixed order, and a failure skips all later ones. For example, if
        // etMessage, iv_back and ivMore resolve but ivNoticeClose does not, the remaining ids are
        // never tried and ivNoticeClose is reported.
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
            id = R.id.ivNoticeClose;
            ImageView noticeCloseButton = (ImageView) CornerTreatmentHolder.s(R.id.ivNoticeClose, rootView);
            if (noticeCloseButton != null) {
              id = R.id.ivNoticeIcon;
              // This view must be present for bind to succeed, even though the binding has no
              // field for it.
              ImageView ivNoticeIcon = (ImageView) CornerTreatmentHolder.s(R.id.ivNoticeIcon, rootView);
              if (ivNoticeIcon != null) {
                id = R.id.layoutInput;
                ConstraintLayout inputLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.layoutInput, rootView);
                if (inputLayout != null) {
                  id = R.id.layoutNoticeBar;
                  ConstraintLayout noticeBarLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.layoutNoticeBar, rootView);
                  if (noticeBarLayout != null) {
                    id = R.id.rvChat;
                    RecyclerView chatList = (RecyclerView) CornerTreatmentHolder.s(R.id.rvChat, rootView);
                    if (chatList != null) {
                      id = R.id.titleLayout;
                      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.titleLayout, rootView);
                      if (titleLayout != null) {
                        id = R.id.tvNoticeContent;
                        TextView noticeContentText = (TextView) CornerTreatmentHolder.s(R.id.tvNoticeContent, rootView);
                        if (noticeContentText != null) {
                          id = R.id.tvSubTitle;
                          TextView subTitleText = (TextView) CornerTreatmentHolder.s(R.id.tvSubTitle, rootView);
                          if (subTitleText != null) {
                            id = R.id.tvTitle;
                            TextView titleText = (TextView) CornerTreatmentHolder.s(R.id.tvTitle, rootView);
                            if (titleText != null) {
                              id = R.id.tvUnreadBadge;
                              TextView unreadBadgeText = (TextView) CornerTreatmentHolder.s(R.id.tvUnreadBadge, rootView);
                              if (unreadBadgeText != null) {
                                // Reached only when all the lookups above found their views. The
                                // cast requires the layout's top view to be a ConstraintLayout;
                                // otherwise ClassCastException.
                                return new ActivityChatRoomBinding((ConstraintLayout) rootView,
                                    messageInput, backButton, moreButton, noticeCloseButton,
                                    inputLayout, noticeBarLayout, chatList, titleLayout,
                                    noticeContentText, subTitleText, titleText, unreadBadgeText);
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
        }
      }
      // Shared exit for the early break and for every failed nested check. getResourceName renders
      // the id as package:type/name.
      ThrowHelper.p("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      // Reached only if ThrowHelper.p returns normally, in which case null comes back.
      return null;
    }
}
