/*
 * Binds the account settings layout, whose root is a LinearLayout. The inflate overloads build
 * R.layout.activity_mine_setting and call bind, which looks up each required child in order. Once
 * all are found, it stores the SettingItemView rows, the float-play row with its switch and hint,
 * the logout label and three dividers in final fields. The first child that cannot be found stops
 * the bind and is reported by its resource name.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.view.SettingItemView;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityMineSettingBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  /**
   * These rows are SettingItemView from com.dorvetor.tybase.view, so the layout must declare their
   * ids with that view type or the casts in bind fail.
   */
  public final SettingItemView itemAccountPwd;

  public final SettingItemView itemCancelAccount;

  /**
   * The float-play row is typed as ConstraintLayout, unlike the other item rows, so
   * SettingItemView methods are not available on it.
   */
  public final ConstraintLayout itemFloatPlaySetting;

  public final SettingItemView itemNotificationSetting;

  public final SettingItemView itemVersion;

  public final SettingItemView itemYouthMode;

  public final ImageView ivBack;

  public final SwitchCompat swFloatPlay;

  public final TextView tvFloatPlayHint;

  public final TextView tvLogout;

  public final View vAccountPwdDivider;

  public final View vYouthModeBottomDivider;

  public final View vYouthModeTopDivider;

  /**
   * Plain field assignment; non-null values are guaranteed only when built through bind.
   */
  public ActivityMineSettingBinding(LinearLayout rootLayout,
      SettingItemView itemAccountPwd, SettingItemView itemCancelAccount,
      ConstraintLayout itemFloatPlaySetting,
      SettingItemView itemNotificationSetting, SettingItemView itemVersion,
      SettingItemView itemYouthMode, ImageView ivBack,
      SwitchCompat swFloatPlay, TextView tvFloatPlayHint,
      TextView tvLogout, View vAccountPwdDivider,
      View vYouthModeBottomDivider, View vYouthModeTopDivider) {
    this.rootLayout = rootLayout;
    this.itemAccountPwd = itemAccountPwd;
    this.itemCancelAccount = itemCancelAccount;
    this.itemFloatPlaySetting = itemFloatPlaySetting;
    this.itemNotificationSetting = itemNotificationSetting;
    this.itemVersion = itemVersion;
    this.itemYouthMode = itemYouthMode;
    this.ivBack = ivBack;
    this.swFloatPlay = swFloatPlay;
    this.tvFloatPlayHint = tvFloatPlayHint;
    this.tvLogout = tvLogout;
    this.vAccountPwdDivider = vAccountPwdDivider;
    this.vYouthModeBottomDivider = vYouthModeBottomDivider;
    this.vYouthModeTopDivider = vYouthModeTopDivider;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ActivityMineSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMineSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the result; the parent, if any, only supplies layout
    // params until addView below attaches it.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineSettingBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out here with id holding the view just tried; the constructor call is
    // skipped.
    missingId: {
      id = R.id.itemAccountPwd;
      SettingItemView itemAccountPwd = (SettingItemView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (itemAccountPwd == null) {
        break missingId;
      }

      id = R.id.itemCancelAccount;
      SettingItemView itemCancelAccount = (SettingItemView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (itemCancelAccount == null) {
        break missingId;
      }

      id = R.id.itemFloatPlaySetting;
      ConstraintLayout itemFloatPlaySetting = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (itemFloatPlaySetting == null) {
        break missingId;
      }

      id = R.id.itemNotificationSetting;
      SettingItemView itemNotificationSetting = (SettingItemView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (itemNotificationSetting == null) {
        break missingId;
      }

      id = R.id.itemVersion;
      SettingItemView itemVersion = (SettingItemView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.itemYouthMode;
      SettingItemView itemYouthMode = (SettingItemView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (itemYouthMode == null) {
        break missingId;
      }

      // The back button is found by iv_back, as on the login screen, not by the field name ivBack.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swFloatPlay;
      SwitchCompat swFloatPlay = (SwitchCompat) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (swFloatPlay == null) {
        break missingId;
      }

      // titleLayout and tvFloatPlayTitle are part of the required set; a layout without either
      // fails the bind.
      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvFloatPlayHint;
      TextView tvFloatPlayHint = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFloatPlayHint == null) {
        break missingId;
      }

      id = R.id.tvFloatPlayTitle;
      TextView tvFloatPlayTitle = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvFloatPlayTitle == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvLogout == null) {
        break missingId;
      }

      // Dividers are looked up as plain View, so no cast can fail for them.
      id = R.id.vAccountPwdDivider;
      View vAccountPwdDivider = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (vAccountPwdDivider == null) {
        break missingId;
      }

      id = R.id.vYouthModeBottomDivider;
      View vYouthModeBottomDivider = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (vYouthModeBottomDivider == null) {
        break missingId;
      }

      id = R.id.vYouthModeTopDivider;
      View vYouthModeTopDivider = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (vYouthModeTopDivider == null) {
        break missingId;
      }

      // The root becomes rootLayout through a cast to LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityMineSettingBinding((LinearLayout) rootView, itemAccountPwd,
          itemCancelAccount, itemFloatPlaySetting, itemNotificationSetting, itemVersion,
          itemYouthMode, ivBack, swFloatPlay, tvFloatPlayHint, tvLogout, vAccountPwdDivider,
          vYouthModeBottomDivider, vYouthModeTopDivider);
    }
    // The failed id is named in package:type/entry form; a missing version row gives a message
    // ending in ":id/itemVersion".
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper returns normally, so the caller would get null.
    return null;
  }
}
