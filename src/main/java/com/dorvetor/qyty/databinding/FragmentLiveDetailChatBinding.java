/*
 * Binds the fragment_live_detail_chat layout, whose FrameLayout root holds a chat RecyclerView and
 * an entry hint text. bind resolves rvChat and then tvEntryHint and builds the binding only if
 * both exist. The constructor also fills two more fields: one reuses the chat list, and the other
 * is looked up from the root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentLiveDetailChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextView entryHintText;

  /** The chat list under the room's name for it, and the "new messages" tip over it. */
  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView layoutNewMessage;

  public FragmentLiveDetailChatBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView chatList, @NonNull TextView entryHintText) {
    this.rootLayout = rootLayout;
    this.chatList = chatList;
    this.entryHintText = entryHintText;
    // rvChat and chatList are the same RecyclerView object, so settings made through either field
    // show in both.
    this.rvChat = chatList;
    this.layoutNewMessage = rootLayout.findViewById(R.id.layoutNewMessage);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLiveDetailChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveDetailChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_detail_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDetailChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first required lookup. If it fails, the error names rvChat, and tvEntryHint is
      // never looked up.
      id = R.id.rvChat;
      RecyclerView chatList = (RecyclerView) CornerTreatmentHolder.findView(id, rootView);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.tvEntryHint;
      TextView entryHintText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (entryHintText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass. layoutNewMessage is not among the
      // ids that bind checks.
      return new FragmentLiveDetailChatBinding((FrameLayout) rootView, chatList, entryHintText);
    }
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
