/*
 * Holds typed references to the views of the R.layout.dialog_live_end_review tree, whose root is a
 * NestedScrollView. An instance comes either from inflate or from bind. inflate inflates the
 * layout, optionally adds it to a parent and then calls bind. bind can also be called on a tree
 * inflated elsewhere. bind checks 37 ids in a fixed order, stops at the first absent one, and
 * otherwise hands the found views to the constructor, which stores them in public final fields.
 * After construction the object holds only these references and needs no further calls in any
 * order.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Implements ViewBinding, whose getRoot gives generic code the root view; all other views are read
 * from the public final fields, which never change after the constructor returns.
 */
public final class DialogLiveEndReviewBinding implements ViewBinding {
  /**
   * bind casts the given root to NestedScrollView only after every child lookup has succeeded, so
   * a tree with a different root type passes all id checks and then fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The constructor stores this same EditText in etContent as well, so text, listeners or focus
   * set through either field act on one view.
   */
  @NonNull
  public final EditText etRemark;

  /** The remark field under the review handlers' name for it, and the form's error line. */
  @NonNull
  public final EditText etContent;

  /**
   * Not a constructor parameter: the constructor fills it with
   * rootView.findViewById(R.id.tvError), so it is whichever view carries that id under the root at
   * construction time.
   */
  @NonNull
  public final TextView tvError;

  /**
   * Like most fields here, this holds the view bind found under the id of the same name; bind
   * requires that id to be present, so the field is set whenever the binding comes from bind.
   */
  @NonNull
  public final GridLayout gridAnchorReasons;

  @NonNull
  public final GridLayout gridWatchReasons;

  @NonNull
  public final ImageView ivSummaryAnchorAvatar;

  @NonNull
  public final LinearLayout layoutAnchorStars;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final LinearLayout layoutSuccessNextLive;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutSummaryAnchorStars;

  @NonNull
  public final LinearLayout layoutSummaryWatchStars;

  @NonNull
  public final LinearLayout layoutWatchStars;

  @NonNull
  public final TextView tvActionText;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCloseSummary;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFormAnchorScoreText;

  @NonNull
  public final TextView tvFormWatchScoreText;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvNextLiveSport;

  @NonNull
  public final TextView tvNextLiveTime;

  @NonNull
  public final TextView tvNextLiveTitle;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvReserveNextLive;

  @NonNull
  public final TextView tvReturnLive;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSuccessActionText;

  @NonNull
  public final TextView tvSummaryAnchorName;

  @NonNull
  public final TextView tvSummaryFollowers;

  @NonNull
  public final TextView tvSummaryGoReview;

  @NonNull
  public final TextView tvSummaryLater;

  @NonNull
  public final TextView tvSummarySessions;

  @NonNull
  public final TextView tvSummaryStatsDivider;

  @NonNull
  public final TextView tvSummaryTagSport;

  /**
   * Takes the root followed by the views in the order bind passes them; because most parameters
   * share the TextView or LinearLayout type, a swapped argument still compiles and would put the
   * wrong view in a field, so direct callers must keep this order.
   */
  public DialogLiveEndReviewBinding(@NonNull NestedScrollView rootView, @NonNull EditText etRemark,
      @NonNull GridLayout gridAnchorReasons, @NonNull GridLayout gridWatchReasons,
      @NonNull ImageView ivSummaryAnchorAvatar, @NonNull LinearLayout layoutAnchorStars,
      @NonNull LinearLayout layoutForm, @NonNull LinearLayout layoutSuccess,
      @NonNull LinearLayout layoutSuccessNextLive, @NonNull LinearLayout layoutSummary,
      @NonNull LinearLayout layoutSummaryAnchorStars,
      @NonNull LinearLayout layoutSummaryWatchStars, @NonNull LinearLayout layoutWatchStars,
      @NonNull TextView tvActionText, @NonNull TextView tvClose, @NonNull TextView tvCloseSummary,
      @NonNull TextView tvDone, @NonNull TextView tvFormAnchorScoreText,
      @NonNull TextView tvFormWatchScoreText, @NonNull TextView tvLater,
      @NonNull TextView tvNextLiveSport, @NonNull TextView tvNextLiveTime,
      @NonNull TextView tvNextLiveTitle, @NonNull TextView tvRemarkCount,
      @NonNull TextView tvReserveNextLive, @NonNull TextView tvReturnLive,
      @NonNull TextView tvSubmit, @NonNull TextView tvSuccessActionText,
      @NonNull TextView tvSummaryAnchorName, @NonNull TextView tvSummaryFollowers,
      @NonNull TextView tvSummaryGoReview, @NonNull TextView tvSummaryLater,
      @NonNull TextView tvSummarySessions, @NonNull TextView tvSummaryStatsDivider,
      @NonNull TextView tvSummaryTagSport) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    // etContent gets no parameter of its own; it aliases etRemark, so etContent == etRemark holds
    // for every instance.
    this.etContent = etRemark;
    // bind checks R.id.tvError but does not pass that view, so the constructor looks it up again
    // from the root it was given; for a direct caller of the constructor this is the only source
    // of tvError.
    this.tvError = rootView.findViewById(R.id.tvError);
    this.gridAnchorReasons = gridAnchorReasons;
    this.gridWatchReasons = gridWatchReasons;
    this.ivSummaryAnchorAvatar = ivSummaryAnchorAvatar;
    this.layoutAnchorStars = layoutAnchorStars;
    this.layoutForm = layoutForm;
    this.layoutSuccess = layoutSuccess;
    this.layoutSuccessNextLive = layoutSuccessNextLive;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryAnchorStars = layoutSummaryAnchorStars;
    this.layoutSummaryWatchStars = layoutSummaryWatchStars;
    this.layoutWatchStars = layoutWatchStars;
    this.tvActionText = tvActionText;
    this.tvClose = tvClose;
    this.tvCloseSummary = tvCloseSummary;
    this.tvDone = tvDone;
    this.tvFormAnchorScoreText = tvFormAnchorScoreText;
    this.tvFormWatchScoreText = tvFormWatchScoreText;
    this.tvLater = tvLater;
    this.tvNextLiveSport = tvNextLiveSport;
    this.tvNextLiveTime = tvNextLiveTime;
    this.tvNextLiveTitle = tvNextLiveTitle;
    this.tvRemarkCount = tvRemarkCount;
    this.tvReserveNextLive = tvReserveNextLive;
    this.tvReturnLive = tvReturnLive;
    this.tvSubmit = tvSubmit;
    this.tvSuccessActionText = tvSuccessActionText;
    this.tvSummaryAnchorName = tvSummaryAnchorName;
    this.tvSummaryFollowers = tvSummaryFollowers;
    this.tvSummaryGoReview = tvSummaryGoReview;
    this.tvSummaryLater = tvSummaryLater;
    this.tvSummarySessions = tvSummarySessions;
    this.tvSummaryStatsDivider = tvSummaryStatsDivider;
    this.tvSummaryTagSport = tvSummaryTagSport;
  }

  /**
   * Returns the same object as rootView, typed as View to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container; use the three-argument form when the future parent is known.
   */
  @NonNull
  public static DialogLiveEndReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, goes to the inflater only so it can generate layout params for the root;
   * attaching is always done separately below.
   */
  @NonNull
  public static DialogLiveEndReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_end_review, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so when a required view is missing, the root has already been
    // added to parent by the time bind reports it.
    return bind(root);
  }

  /**
   * Checks that every required child exists with the expected type, then builds the binding; the
   * same method serves inflate and callers that already hold an inflated tree.
   */
  @NonNull
  public static DialogLiveEndReviewBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing id is reported below.
    int id;
    // The block ends normally only through the return at its end, so reaching the code after it
    // always means some lookup returned null and id still holds that lookup's id.
    missingId: {
      id = R.id.etRemark;
      // Each result is cast to the widget type the field expects; a view that exists under the id
      // but has another class throws ClassCastException here instead of being reported as missing.
      EditText etRemark = (EditText) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.gridAnchorReasons;
      GridLayout gridAnchorReasons = (GridLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (gridAnchorReasons == null) {
        break missingId;
      }

      id = R.id.gridWatchReasons;
      GridLayout gridWatchReasons = (GridLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (gridWatchReasons == null) {
        break missingId;
      }

      id = R.id.ivSummaryAnchorAvatar;
      ImageView ivSummaryAnchorAvatar = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivSummaryAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.layoutAnchorStars;
      LinearLayout layoutAnchorStars = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutAnchorStars == null) {
        break missingId;
      }

      // Order decides the message. If both layoutForm and tvSubmit were absent, id would still be
      // R.id.layoutForm when the break runs, so only layoutForm is named.
      id = R.id.layoutForm;
      LinearLayout layoutForm = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutForm == null) {
        break missingId;
      }

      // layoutPanel must be present for bind to succeed, but the reference is not passed on and
      // the binding has no field for it.
      id = R.id.layoutPanel;
      LinearLayout layoutPanel = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      LinearLayout layoutSuccess = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.layoutSuccessNextLive;
      LinearLayout layoutSuccessNextLive = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSuccessNextLive == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSummary == null) {
        break missingId;
      }

      // Like layoutPanel, this view is required to be present but is not stored in the binding.
      id = R.id.layoutSummaryAnchorCard;
      LinearLayout layoutSummaryAnchorCard = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSummaryAnchorCard == null) {
        break missingId;
      }

      id = R.id.layoutSummaryAnchorStars;
      LinearLayout layoutSummaryAnchorStars = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSummaryAnchorStars == null) {
        break missingId;
      }

      id = R.id.layoutSummaryWatchStars;
      LinearLayout layoutSummaryWatchStars = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutSummaryWatchStars == null) {
        break missingId;
      }

      id = R.id.layoutWatchStars;
      LinearLayout layoutWatchStars = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (layoutWatchStars == null) {
        break missingId;
      }

      id = R.id.tvActionText;
      TextView tvActionText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCloseSummary;
      TextView tvCloseSummary = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvCloseSummary == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvDone == null) {
        break missingId;
      }

      // tvError is required here but not passed on; the constructor finds it again from the root
      // by the same id.
      id = R.id.tvError;
      TextView tvError = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFormAnchorScoreText;
      TextView tvFormAnchorScoreText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFormAnchorScoreText == null) {
        break missingId;
      }

      id = R.id.tvFormWatchScoreText;
      TextView tvFormWatchScoreText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFormWatchScoreText == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextView tvLater = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvNextLiveSport;
      TextView tvNextLiveSport = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvNextLiveSport == null) {
        break missingId;
      }

      id = R.id.tvNextLiveTime;
      TextView tvNextLiveTime = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvNextLiveTime == null) {
        break missingId;
      }

      id = R.id.tvNextLiveTitle;
      TextView tvNextLiveTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvNextLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvRemarkCount;
      TextView tvRemarkCount = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tvReserveNextLive;
      TextView tvReserveNextLive = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvReserveNextLive == null) {
        break missingId;
      }

      id = R.id.tvReturnLive;
      TextView tvReturnLive = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvReturnLive == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSuccessActionText;
      TextView tvSuccessActionText = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSuccessActionText == null) {
        break missingId;
      }

      id = R.id.tvSummaryAnchorName;
      TextView tvSummaryAnchorName = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSummaryAnchorName == null) {
        break missingId;
      }

      id = R.id.tvSummaryFollowers;
      TextView tvSummaryFollowers = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSummaryFollowers == null) {
        break missingId;
      }

      id = R.id.tvSummaryGoReview;
      TextView tvSummaryGoReview = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSummaryGoReview == null) {
        break missingId;
      }

      id = R.id.tvSummaryLater;
      TextView tvSummaryLater = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSummaryLater == null) {
        break missingId;
      }

      id = R.id.tvSummarySessions;
      TextView tvSummarySessions = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSummarySessions == null) {
        break missingId;
      }

      id = R.id.tvSummaryStatsDivider;
      TextView tvSummaryStatsDivider = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSummaryStatsDivider == null) {
        break missingId;
      }

      id = R.id.tvSummaryTagSport;
      TextView tvSummaryTagSport = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvSummaryTagSport == null) {
        break missingId;
      }

      // Reached only when all 37 lookups found a view. 34 of them are passed as arguments, and the
      // root cast requires a NestedScrollView.
      return new DialogLiveEndReviewBinding((NestedScrollView) rootView, etRemark,
          gridAnchorReasons, gridWatchReasons, ivSummaryAnchorAvatar, layoutAnchorStars,
          layoutForm, layoutSuccess, layoutSuccessNextLive, layoutSummary,
          layoutSummaryAnchorStars, layoutSummaryWatchStars, layoutWatchStars, tvActionText,
          tvClose, tvCloseSummary, tvDone, tvFormAnchorScoreText, tvFormWatchScoreText, tvLater,
          tvNextLiveSport, tvNextLiveTime, tvNextLiveTitle, tvRemarkCount, tvReserveNextLive,
          tvReturnLive, tvSubmit, tvSuccessActionText, tvSummaryAnchorName, tvSummaryFollowers,
          tvSummaryGoReview, tvSummaryLater, tvSummarySessions, tvSummaryStatsDivider,
          tvSummaryTagSport);
    }
    // getResourceName turns the int id into its full resource name, in package:type/entry form, so
    // the message names the view instead of a number; it throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to ThrowHelper.throwNullPointer; the null return below is reached only if
    // that call returns without throwing.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
