/*
 * Binds the message center layout under a ConstraintLayout root. The inflate overloads build
 * R.layout.activity_mine_message_center and hand it to bind, which checks each required id in
 * turn. Once all are found, it keeps the message list, the empty-state and login-hint containers,
 * the title bar and two action labels in final fields. The first id not found is reported by its
 * resource name, and no binding is built.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityMineMessageCenterBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView ivBack;

  /**
   * Empty-state container; bind also requires its title and description labels to exist.
   */
  public final LinearLayout layoutEmpty;

  /**
   * Login prompt container; its title and description labels must also be present for bind to
   * succeed.
   */
  public final ConstraintLayout layoutLoginHint;

  public final RecyclerView rvMessages;

  public final ConstraintLayout titleLayout;

  public final TextView tvLoginAction;

  public final TextView tvMarkAllRead;

  /**
   * Assigns fields without checks; only a binding built by bind is sure to hold non-null views.
   */
  public ActivityMineMessageCenterBinding(ConstraintLayout rootLayout,
      ImageView ivBack, LinearLayout layoutEmpty,
      ConstraintLayout layoutLoginHint, RecyclerView rvMessages,
      ConstraintLayout titleLayout, TextView tvLoginAction,
      TextView tvMarkAllRead) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoginHint = layoutLoginHint;
    this.rvMessages = rvMessages;
    this.titleLayout = titleLayout;
    this.tvLoginAction = tvLoginAction;
    this.tvMarkAllRead = tvMarkAllRead;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ActivityMineMessageCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMineMessageCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back. Attaching is left to
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineMessageCenterBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each break carries the id of the first view not found. The lookup order fixes which one is
    // named when several are missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutLoginHint;
      ConstraintLayout layoutLoginHint = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutLoginHint == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = (RecyclerView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      // The empty-state and login-hint texts belong to the required set, so a layout without them
      // fails the bind.
      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvLoginAction;
      TextView tvLoginAction = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLoginAction == null) {
        break missingId;
      }

      id = R.id.tvLoginHintDesc;
      TextView tvLoginHintDesc = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLoginHintDesc == null) {
        break missingId;
      }

      id = R.id.tvLoginHintTitle;
      TextView tvLoginHintTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLoginHintTitle == null) {
        break missingId;
      }

      id = R.id.tvMarkAllRead;
      TextView tvMarkAllRead = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvMarkAllRead == null) {
        break missingId;
      }

      // tvTitle is the last check, so a layout missing only the title passes every earlier lookup
      // before failing here.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityMineMessageCenterBinding((ConstraintLayout) rootView, ivBack, layoutEmpty,
          layoutLoginHint, rvMessages, titleLayout, tvLoginAction, tvMarkAllRead);
    }
    // getResourceName gives a package:type/entry name; when the list is missing the message ends
    // in ":id/rvMessages".
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper returns normally, leaving the caller with null.
    return null;
  }
}
