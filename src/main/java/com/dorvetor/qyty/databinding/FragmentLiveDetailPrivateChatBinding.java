/*
 * Gives typed access to a private chat screen in the fragment_live_detail_private_chat layout: a
 * header with avatar, name and status, a message list, and an input row with a text field, an
 * image picker and a send text. The inflate overloads end in bind. bind walks nine child ids in
 * order and casts each one, and it builds the binding from the ConstraintLayout root and seven of
 * those views only when none is null. Otherwise the id being looked up at the time is reported
 * through ThrowHelper. All fields are final and set once.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentLiveDetailPrivateChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is an AppCompatEditText, so the layout must declare etPrivateChatMessage with that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * This field is typed as a plain ImageView, unlike avatarImage. Any ImageView subclass under
   * ivPrivateChatPickImage passes the cast.
   */
  @NonNull
  public final ImageView pickImageView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView statusText;

  public FragmentLiveDetailPrivateChatBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText messageInput, @NonNull AppCompatImageView avatarImage,
      @NonNull ImageView pickImageView, @NonNull RecyclerView chatList,
      @NonNull TextView nameText, @NonNull TextView sendText, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.messageInput = messageInput;
    this.avatarImage = avatarImage;
    this.pickImageView = pickImageView;
    this.chatList = chatList;
    this.nameText = nameText;
    this.sendText = sendText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLiveDetailPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveDetailPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. attachToParent set to true with a null
    // parent throws NullPointerException when addView is called on the next step.
    View root = inflater.inflate(R.layout.fragment_live_detail_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDetailPrivateChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each one records its id before it searches, so a break
    // always leaves id naming the first view not found.
    missingId: {
      id = R.id.etPrivateChatMessage;
      // A view under this id of a class other than AppCompatEditText fails this cast with
      // ClassCastException, without reaching the missing-view message.
      AppCompatEditText messageInput = (AppCompatEditText) CornerTreatmentHolder.findView(id, rootView);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.ivPrivateChatAvatar;
      AppCompatImageView avatarImage = (AppCompatImageView) CornerTreatmentHolder.findView(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivPrivateChatPickImage;
      ImageView pickImageView = (ImageView) CornerTreatmentHolder.findView(id, rootView);
      if (pickImageView == null) {
        break missingId;
      }

      // Both header and input containers must exist for bind to succeed, yet the constructor takes
      // neither of them.
      id = R.id.layoutPrivateChatHeader;
      ConstraintLayout layoutPrivateChatHeader = (ConstraintLayout) CornerTreatmentHolder.findView(id, rootView);
      if (layoutPrivateChatHeader == null) {
        break missingId;
      }

      id = R.id.layoutPrivateChatInput;
      ConstraintLayout layoutPrivateChatInput = (ConstraintLayout) CornerTreatmentHolder.findView(id, rootView);
      if (layoutPrivateChatInput == null) {
        break missingId;
      }

      id = R.id.rvPrivateChat;
      RecyclerView chatList = (RecyclerView) CornerTreatmentHolder.findView(id, rootView);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.tvPrivateChatName;
      TextView nameText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPrivateChatSend;
      TextView sendText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tvPrivateChatStatus;
      TextView statusText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      // Reached after all nine lookups pass. The layout's top element must be a ConstraintLayout,
      // or this cast throws.
      return new FragmentLiveDetailPrivateChatBinding((ConstraintLayout) rootView, messageInput,
          avatarImage, pickImageView, chatList, nameText, sendText, statusText);
    }
    // Suppose tvPrivateChatStatus is missing. The first eight lookups pass, id holds its constant,
    // and getResourceName turns it into the full name that follows the message prefix.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
