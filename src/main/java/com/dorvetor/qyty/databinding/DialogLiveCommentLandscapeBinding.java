/*
 * Binds the dialog_live_comment_landscape layout, whose root is a FrameLayout, and keeps only that
 * root. bind requires an emoji picker, a comment EditText, a panel LinearLayout and send and
 * emoji-toggle TextViews, all under Landscape-suffixed ids that differ from the ones the
 * input-dialog binding checks, so each binding can only bind its own layout.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class DialogLiveCommentLandscapeBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * As in the other dialog bindings here, only the root is stored and children must be found again
   * by id.
   */
  public DialogLiveCommentLandscapeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveCommentLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveCommentLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_live_comment_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveCommentLandscapeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // The cast to EmojiPickerView rejects a view of another type under this id with
      // ClassCastException.
      id = R.id.emojiPickerViewLandscape;
      androidx.emoji2.emojipicker.EmojiPickerView emojiPickerViewLandscape = (androidx.emoji2.emojipicker.EmojiPickerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (emojiPickerViewLandscape == null) {
        break missingId;
      }

      id = R.id.etDialogCommentLandscape;
      EditText etDialogCommentLandscape = (EditText) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (etDialogCommentLandscape == null) {
        break missingId;
      }

      // The panel must be a LinearLayout inside the FrameLayout root; it is checked but not kept.
      id = R.id.layoutDialogPanel;
      LinearLayout layoutDialogPanel = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutDialogPanel == null) {
        break missingId;
      }

      id = R.id.tvDialogSendLandscape;
      TextView tvDialogSendLandscape = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDialogSendLandscape == null) {
        break missingId;
      }

      id = R.id.tvEmojiToggleLandscape;
      TextView tvEmojiToggleLandscape = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvEmojiToggleLandscape == null) {
        break missingId;
      }

      // The root cast runs last, so a tree with every id but a root other than FrameLayout fails
      // here.
      return new DialogLiveCommentLandscapeBinding((FrameLayout) rootView);
    }
    // The message names the first absent id in lookup order; for example, missing both the
    // EditText and the send view reports etDialogCommentLandscape.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
