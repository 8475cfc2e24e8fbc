/*
 * Wraps the activity_feedback layout: a content input, back icon, records list, title bar, an
 * empty-history text and a submit text. Unlike the chat bindings, its root is a LinearLayout.
 * inflate creates the tree without the inflater attaching it, attaches it by hand when requested,
 * and calls bind. bind resolves the six required ids in order and builds the binding only if none
 * is null. On the first miss, it passes that id's resource name to ThrowHelper.p.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityFeedbackBinding implements ViewBinding {

   public final LinearLayout rootView;

   public final EditText contentInput;

   public final ImageView backButton;

   public final RecyclerView recordsList;

   public final ConstraintLayout titleLayout;

   public final TextView historyEmptyText;

   public final TextView submitText;

   /**
    * Stores the references that bind has already checked.
    */
   public ActivityFeedbackBinding(LinearLayout rootView, EditText contentInput,
         ImageView backButton, RecyclerView recordsList, ConstraintLayout titleLayout,
         TextView historyEmptyText, TextView submitText) {
      this.rootView = rootView;
      this.contentInput = contentInput;
      this.backButton = backButton;
      this.recordsList = recordsList;
      this.titleLayout = titleLayout;
      this.historyEmptyText = historyEmptyText;
      this.submitText = submitText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false means the parent only sizes the root; attaching is done below.
      View root = inflater.inflate(R.layout.activity_feedback, parent, false);
      // Needs a non-null parent when true, or addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityFeedbackBinding bind(@NonNull View rootView) {
      // Set before each lookup. For example, if etContent and iv_back resolve but
      // rvFeedbackRecords does not, the message names rvFeedbackRecords.
      int id;
      missingId: {
        id = R.id.etContent;
        // A null here breaks out at once; each later null falls out of its nested if to the same
        // report.
        EditText contentInput = (EditText) CornerTreatmentHolder.s(R.id.etContent, rootView);
        if (contentInput == null) {
          break missingId;
        }
        id = R.id.iv_back;
        ImageView backButton = (ImageView) CornerTreatmentHolder.s(R.id.iv_back, rootView);
        if (backButton != null) {
          id = R.id.rvFeedbackRecords;
          RecyclerView recordsList = (RecyclerView) CornerTreatmentHolder.s(R.id.rvFeedbackRecords, rootView);
          if (recordsList != null) {
            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.s(R.id.titleLayout, rootView);
            if (titleLayout != null) {
              id = R.id.tvHistoryEmpty;
              TextView historyEmptyText = (TextView) CornerTreatmentHolder.s(R.id.tvHistoryEmpty, rootView);
              if (historyEmptyText != null) {
                id = R.id.tvSubmit;
                TextView submitText = (TextView) CornerTreatmentHolder.s(R.id.tvSubmit, rootView);
                if (submitText != null) {
                  // Reached only after all six lookups succeed. The root must be a LinearLayout,
                  // or the cast throws ClassCastException.
                  return new ActivityFeedbackBinding((LinearLayout) rootView, contentInput,
                      backButton, recordsList, titleLayout, historyEmptyText, submitText);
                }
              }
            }
          }
        }
      }
      // Shared exit for every failed lookup. The message uses the id's package:type/name form.
      ThrowHelper.p("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      // Runs only if ThrowHelper.p returns normally, giving null.
      return null;
    }
}
