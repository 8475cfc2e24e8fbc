/*
 * Holds typed references to the views of the login screen so callers can reach them without
 * searching by id. Either inflate overload builds the tree from R.layout.activity_login and passes
 * it to bind. bind looks up each required child under the root, in a fixed order. At the first one
 * that is not found it reports that view's resource name. Otherwise it hands the found views to
 * the constructor, with the root cast to FrameLayout. Every field is final and set once, so a
 * binding keeps pointing at the tree it was built from.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind fills it by casting the view it was
   * given.
   */
  public final FrameLayout rootLayout;

  public final TextView btnLogin;

  public final TextView btnOneKeyLogin;

  public final CheckBox cbAgreement;

  public final EditText etPhone;

  public final EditText etSecond;

  public final ImageView ivBack;

  public final ImageView ivEye;

  public final ImageView ivSecondIcon;

  public final LinearLayout loginFormLayout;

  public final ConstraintLayout loginHeaderLayout;

  public final LinearLayout oneKeyLoadingLayout;

  public final ConstraintLayout titleLayout;

  public final TextView tvAction;

  public final TextView tvForgot;

  public final TextView tvModeSwitch;

  public final TextView tvOneKeyHint;

  public final TextView tvOneKeyLoading;

  public final TextView tvPrivacyPolicy;

  public final TextView tvUserAgreement;

  public final View vActionDivider;

  public final View vPhoneDivider;

  /**
   * Stores each view as given, with no checks. Through bind every argument has already been found
   * non-null, but a direct call accepts whatever the caller passes.
   */
  public ActivityLoginBinding(FrameLayout rootLayout, TextView btnLogin,
      TextView btnOneKeyLogin, CheckBox cbAgreement, EditText etPhone,
      EditText etSecond, ImageView ivBack, ImageView ivEye,
      ImageView ivSecondIcon, LinearLayout loginFormLayout,
      ConstraintLayout loginHeaderLayout, LinearLayout oneKeyLoadingLayout,
      ConstraintLayout titleLayout, TextView tvAction, TextView tvForgot,
      TextView tvModeSwitch, TextView tvOneKeyHint,
      TextView tvOneKeyLoading, TextView tvPrivacyPolicy,
      TextView tvUserAgreement, View vActionDivider, View vPhoneDivider) {
    this.rootLayout = rootLayout;
    this.btnLogin = btnLogin;
    this.btnOneKeyLogin = btnOneKeyLogin;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etSecond = etSecond;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivSecondIcon = ivSecondIcon;
    this.loginFormLayout = loginFormLayout;
    this.loginHeaderLayout = loginHeaderLayout;
    this.oneKeyLoadingLayout = oneKeyLoadingLayout;
    this.titleLayout = titleLayout;
    this.tvAction = tvAction;
    this.tvForgot = tvForgot;
    this.tvModeSwitch = tvModeSwitch;
    this.tvOneKeyHint = tvOneKeyHint;
    this.tvOneKeyLoading = tvOneKeyLoading;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.vActionDivider = vActionDivider;
    this.vPhoneDivider = vPhoneDivider;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params built from a parent and is attached
   * nowhere.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for. The parent still shapes the layout
    // params, and the inflated view, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds this layout's ids. The view itself must be a
   * FrameLayout, or the cast at the end throws ClassCastException.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this block with id still holding the id just tried, and skips the constructor
    // call. Because lookups run in this order, when several views are absent only the first in the
    // sequence is named.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOneKeyLogin;
      TextView btnOneKeyLogin = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (btnOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = (CheckBox) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSecond;
      EditText etSecond = (EditText) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (etSecond == null) {
        break missingId;
      }

      // The back button's id is iv_back although the field is ivBack, so a search of the layout
      // must use the underscore form.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivEye == null) {
        break missingId;
      }

      // The badge, country and login-title views are checked as well. If any of them is absent the
      // bind fails just as it would for a view the constructor takes.
      id = R.id.ivLoginBadge;
      AppCompatImageView ivLoginBadge = (AppCompatImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivLoginBadge == null) {
        break missingId;
      }

      id = R.id.ivSecondIcon;
      ImageView ivSecondIcon = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivSecondIcon == null) {
        break missingId;
      }

      id = R.id.loginFormLayout;
      LinearLayout loginFormLayout = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (loginFormLayout == null) {
        break missingId;
      }

      id = R.id.loginHeaderLayout;
      ConstraintLayout loginHeaderLayout = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (loginHeaderLayout == null) {
        break missingId;
      }

      id = R.id.oneKeyLoadingLayout;
      LinearLayout oneKeyLoadingLayout = (LinearLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (oneKeyLoadingLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      TextView tvForgot = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvModeSwitch;
      TextView tvModeSwitch = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvModeSwitch == null) {
        break missingId;
      }

      id = R.id.tvOneKeyHint;
      TextView tvOneKeyHint = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvOneKeyHint == null) {
        break missingId;
      }

      id = R.id.tvOneKeyLoading;
      TextView tvOneKeyLoading = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvOneKeyLoading == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.vActionDivider;
      // Dividers are looked up as plain View, so no cast can fail for them whatever widget the
      // layout uses.
      View vActionDivider = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (vActionDivider == null) {
        break missingId;
      }

      id = R.id.vPhoneDivider;
      View vPhoneDivider = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (vPhoneDivider == null) {
        break missingId;
      }

      // The root reaches rootLayout through a cast; every other argument was checked non-null
      // above.
      return new ActivityLoginBinding((FrameLayout) rootView, btnLogin, btnOneKeyLogin, cbAgreement,
          etPhone, etSecond, ivBack, ivEye, ivSecondIcon, loginFormLayout, loginHeaderLayout,
          oneKeyLoadingLayout, titleLayout, tvAction, tvForgot, tvModeSwitch, tvOneKeyHint,
          tvOneKeyLoading, tvPrivacyPolicy, tvUserAgreement, vActionDivider, vPhoneDivider);
    }
    // getResourceName gives the package:type/entry form, so a missing etPhone yields a message
    // ending in ":id/etPhone".
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller receives null
    // instead of a binding.
    return null;
  }
}
