/*
 * Binds the event hero card layout, R.layout.item_event_hero_card, to its ConstraintLayout root
 * and five text views held in final fields. inflate ends in bind. bind finds each text view by ID
 * in alphabetical order and stops at the first null. The constructor stores the results as given,
 * and the failure path turns the failing ID into its resource name for the error message.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemEventHeroCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvHeroAction;

  @NonNull
  public final TextView tvHeroMeta;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvHeroTag;

  @NonNull
  public final TextView tvHeroTitle;

  /**
   * Parameter order is root, then the views alphabetically, matching the call at the end of bind;
   * swapping two TextView arguments would still compile but would assign the views to the wrong
   * fields.
   */
  public ItemEventHeroCardBinding(@NonNull ConstraintLayout root, @NonNull TextView tvHeroAction,
      @NonNull TextView tvHeroMeta, @NonNull TextView tvHeroSubtitle, @NonNull TextView tvHeroTag,
      @NonNull TextView tvHeroTitle) {
    this.root = root;
    this.tvHeroAction = tvHeroAction;
    this.tvHeroMeta = tvHeroMeta;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroTag = tvHeroTag;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemEventHeroCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventHeroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout params; addView does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_hero_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventHeroCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHeroAction;
      // Each result is cast to TextView before the null check, so a view of another class at this
      // ID throws ClassCastException instead of producing the missing-view message.
      TextView tvHeroAction = (TextView) CornerTreatmentHolder.findChild(R.id.tvHeroAction, rootView);
      if (tvHeroAction == null) {
        break missingId;
      }

      id = R.id.tvHeroMeta;
      TextView tvHeroMeta = (TextView) CornerTreatmentHolder.findChild(R.id.tvHeroMeta, rootView);
      if (tvHeroMeta == null) {
        break missingId;
      }

      id = R.id.tvHeroSubtitle;
      TextView tvHeroSubtitle = (TextView) CornerTreatmentHolder.findChild(R.id.tvHeroSubtitle, rootView);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeroTag;
      TextView tvHeroTag = (TextView) CornerTreatmentHolder.findChild(R.id.tvHeroTag, rootView);
      if (tvHeroTag == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = (TextView) CornerTreatmentHolder.findChild(R.id.tvHeroTitle, rootView);
      if (tvHeroTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; rootView must be a ConstraintLayout.
      return new ItemEventHeroCardBinding((ConstraintLayout) rootView, tvHeroAction, tvHeroMeta,
          tvHeroSubtitle, tvHeroTag, tvHeroTitle);
    }
    // The labeled block is left only by a break, so id here is the ID that failed. getResourceName
    // makes it readable for the message passed to ThrowHelper.throwNullPointer. The return null
    // only meets Java's rule that every path returns a value.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
