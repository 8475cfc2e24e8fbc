/*
 * Binds the dialog_live_comment_input layout, whose root is a LinearLayout, and keeps only that
 * root. bind requires an emoji picker, a comment EditText, image pick, preview and remove
 * controls, a preview frame and send and emoji-toggle TextViews; each is type-checked by its cast,
 * but none is stored, so callers locate them again by id.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class DialogLiveCommentInputBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is kept; the children that bind checks are not exposed as fields.
   */
  public DialogLiveCommentInputBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it is passed to addView as is.
    View root = inflater.inflate(R.layout.dialog_live_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is reported only after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLiveCommentInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // EmojiPickerView comes from the androidx emoji2 library; the cast means another view type
      // under this id fails with ClassCastException rather than the missing-view message.
      id = R.id.emojiPickerView;
      androidx.emoji2.emojipicker.EmojiPickerView emojiPickerView = (androidx.emoji2.emojipicker.EmojiPickerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (emojiPickerView == null) {
        break missingId;
      }

      id = R.id.etDialogComment;
      EditText etDialogComment = (EditText) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (etDialogComment == null) {
        break missingId;
      }

      id = R.id.ivDialogPickImage;
      ImageView ivDialogPickImage = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivDialogPickImage == null) {
        break missingId;
      }

      // ivPickedImage, ivRemovePickedImage and layoutPickedImage must all exist even though the
      // picked-image preview is not exposed by this binding.
      id = R.id.ivPickedImage;
      ImageView ivPickedImage = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivPickedImage == null) {
        break missingId;
      }

      id = R.id.ivRemovePickedImage;
      ImageView ivRemovePickedImage = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivRemovePickedImage == null) {
        break missingId;
      }

      id = R.id.layoutPickedImage;
      FrameLayout layoutPickedImage = (FrameLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutPickedImage == null) {
        break missingId;
      }

      id = R.id.tvDialogSend;
      TextView tvDialogSend = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDialogSend == null) {
        break missingId;
      }

      id = R.id.tvEmojiToggle;
      TextView tvEmojiToggle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvEmojiToggle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found.
      return new DialogLiveCommentInputBinding((LinearLayout) rootView);
    }
    // The resource name comes back as package:id/entry, so a missing tvEmojiToggle reads "Missing
    // required view with ID: <package>:id/tvEmojiToggle".
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
