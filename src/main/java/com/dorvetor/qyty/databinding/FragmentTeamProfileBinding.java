/*
 * Holds typed references to the team profile layout, whose root is a NestedScrollView. inflate
 * builds it from R.layout.fragment_team_profile and hands it to bind. bind checks twelve IDs in
 * alphabetical order but stores only nine. layoutProfileContent, layoutTeamBasicProfile and
 * tvHonorsTitle must exist yet get no field. The first missing ID is reported by resource name.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentTeamProfileBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so the layout's root must be that type.
   */
  public final NestedScrollView rootView;

  public final LinearLayout layoutHonors;

  public final TextView tvCountryValue;

  public final TextView tvFoundedValue;

  public final TextView tvFullNameValue;

  public final TextView tvHonorsEmpty;

  public final TextView tvProfileTip;

  public final TextView tvStadiumValue;

  public final TextView tvWebsiteValue;

  /**
   * Typed only as View, because its lookup applies no cast; any widget class under that ID
   * satisfies it.
   */
  public final View viewTeamProfileDivider;

  /**
   * Stores arguments unchecked; bind calls this only after every lookup is non-null.
   */
  public FragmentTeamProfileBinding(NestedScrollView rootView,
      LinearLayout layoutHonors, TextView tvCountryValue,
      TextView tvFoundedValue, TextView tvFullNameValue,
      TextView tvHonorsEmpty, TextView tvProfileTip,
      TextView tvStadiumValue, TextView tvWebsiteValue,
      View viewTeamProfileDivider) {
    this.rootView = rootView;
    this.layoutHonors = layoutHonors;
    this.tvCountryValue = tvCountryValue;
    this.tvFoundedValue = tvFoundedValue;
    this.tvFullNameValue = tvFullNameValue;
    this.tvHonorsEmpty = tvHonorsEmpty;
    this.tvProfileTip = tvProfileTip;
    this.tvStadiumValue = tvStadiumValue;
    this.tvWebsiteValue = tvWebsiteValue;
    this.viewTeamProfileDivider = viewTeamProfileDivider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root unattached and without container layout params.
   */
  public static FragmentTeamProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTeamProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated view; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTeamProfileBinding bind(View rootView) {
    // Holds the ID in progress so the error line names the view that broke the block.
    int id;
    missingId: {
      id = R.id.layoutHonors;
      LinearLayout layoutHonors = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutHonors, rootView);
      if (layoutHonors == null) {
        break missingId;
      }

      // Checked for presence only and not stored; its absence still fails the bind.
      id = R.id.layoutProfileContent;
      LinearLayout layoutProfileContent = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutProfileContent, rootView);
      if (layoutProfileContent == null) {
        break missingId;
      }

      id = R.id.layoutTeamBasicProfile;
      LinearLayout layoutTeamBasicProfile = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutTeamBasicProfile, rootView);
      if (layoutTeamBasicProfile == null) {
        break missingId;
      }

      id = R.id.tvCountryValue;
      TextView tvCountryValue = (TextView) CornerTreatmentHolder.findChildView(R.id.tvCountryValue, rootView);
      if (tvCountryValue == null) {
        break missingId;
      }

      id = R.id.tvFoundedValue;
      TextView tvFoundedValue = (TextView) CornerTreatmentHolder.findChildView(R.id.tvFoundedValue, rootView);
      if (tvFoundedValue == null) {
        break missingId;
      }

      id = R.id.tvFullNameValue;
      TextView tvFullNameValue = (TextView) CornerTreatmentHolder.findChildView(R.id.tvFullNameValue, rootView);
      if (tvFullNameValue == null) {
        break missingId;
      }

      id = R.id.tvHonorsEmpty;
      TextView tvHonorsEmpty = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHonorsEmpty, rootView);
      if (tvHonorsEmpty == null) {
        break missingId;
      }

      id = R.id.tvHonorsTitle;
      TextView tvHonorsTitle = (TextView) CornerTreatmentHolder.findChildView(R.id.tvHonorsTitle, rootView);
      if (tvHonorsTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileTip;
      TextView tvProfileTip = (TextView) CornerTreatmentHolder.findChildView(R.id.tvProfileTip, rootView);
      if (tvProfileTip == null) {
        break missingId;
      }

      id = R.id.tvStadiumValue;
      TextView tvStadiumValue = (TextView) CornerTreatmentHolder.findChildView(R.id.tvStadiumValue, rootView);
      if (tvStadiumValue == null) {
        break missingId;
      }

      id = R.id.tvWebsiteValue;
      TextView tvWebsiteValue = (TextView) CornerTreatmentHolder.findChildView(R.id.tvWebsiteValue, rootView);
      if (tvWebsiteValue == null) {
        break missingId;
      }

      id = R.id.viewTeamProfileDivider;
      // No cast here, matching the plain View field.
      View viewTeamProfileDivider = CornerTreatmentHolder.findChildView(R.id.viewTeamProfileDivider, rootView);
      if (viewTeamProfileDivider == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, after all twelve lookups.
      return new FragmentTeamProfileBinding((NestedScrollView) rootView, layoutHonors,
          tvCountryValue, tvFoundedValue, tvFullNameValue, tvHonorsEmpty, tvProfileTip,
          tvStadiumValue, tvWebsiteValue, viewTeamProfileDivider);
    }
    // If layoutProfileContent is absent, the message names it even though no field exposes that
    // view.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
