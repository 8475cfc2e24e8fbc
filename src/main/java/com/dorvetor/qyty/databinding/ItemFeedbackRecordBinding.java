/*
 * Gives typed access to the views of the item_feedback_record layout: a LinearLayout root, a
 * nested LinearLayout and four TextViews. Both inflate overloads end in bind, which looks up each
 * child by id under the given root. It builds the binding only when every lookup returns a view;
 * otherwise it reports the id of the first lookup that came back null. All fields are final and
 * set once in the constructor, so one binding always points into a single inflated tree.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemFeedbackRecordBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  public ItemFeedbackRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReply, @NonNull TextView tvContent,
      @NonNull TextView tvReplyContent, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutReply = layoutReply;
    this.tvContent = tvContent;
    this.tvReplyContent = tvReplyContent;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout that bind received, typed as View to satisfy ViewBinding.
    return rootView;
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params and
    // attaching is done by hand below. With attachToParent true and a null parent, parent.addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_feedback_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackRecordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that came
      // back null. For example, if tvStatus is absent, the first three lookups succeed and id ends
      // as R.id.tvStatus, while tvTime is never looked up.
      id = R.id.layoutReply;
      LinearLayout layoutReply = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutReply, rootView);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) CornerTreatmentHolder.findChildView(R.id.tvContent, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = (TextView) CornerTreatmentHolder.findChildView(R.id.tvReplyContent, rootView);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) CornerTreatmentHolder.findChildView(R.id.tvStatus, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) CornerTreatmentHolder.findChildView(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type throws
      // ClassCastException here.
      return new ItemFeedbackRecordBinding((LinearLayout) rootView, layoutReply, tvContent,
          tvReplyContent, tvStatus, tvTime);
    }
    // This is reached only through a break. getResourceName turns the int id into a
    // "package:id/name" string, such as one ending in id/tvStatus. The return after it gives the
    // method a value on every path, as the compiler requires.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
