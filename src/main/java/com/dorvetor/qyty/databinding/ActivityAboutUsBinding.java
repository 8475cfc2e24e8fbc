/*
 * View binding for the about-us layout. inflate builds R.layout.activity_about_us without
 * attaching it, optionally adds it to the given parent, and hands the result to bind. bind looks
 * up each required child by id in a fixed order and creates the binding only when every lookup is
 * non-null. Otherwise it passes the first missing id's resource name to ThrowHelper.throwNpe.
 * getRoot exposes the inflated root, typed as LinearLayout.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.view.SettingItemView;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * The inflated root itself, cast in bind and returned by getRoot.
     */
    public final LinearLayout rootView;
    public final SettingItemView itemAgreement;
    public final SettingItemView itemPrivacy;
    public final ImageView ivBack;
    public final TextView tvAboutAppName;
    public final TextView tvAboutCompany;
    public final TextView tvAboutIcp;
    public final TextView tvAboutLicense;

        public ActivityAboutUsBinding(LinearLayout linearLayout, SettingItemView settingItemView, SettingItemView settingItemView2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
                this.rootView = linearLayout;
                this.itemAgreement = settingItemView;
                this.itemPrivacy = settingItemView2;
                this.ivBack = imageView;
                this.tvAboutAppName = textView;
                this.tvAboutCompany = textView2;
                this.tvAboutIcp = textView3;
                this.tvAboutLicense = textView4;
        }

        @Override
    public final View getRoot() {
                return this.rootView;
        }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater layoutInflater) {
                return inflate(layoutInflater, null, false);
        }

    /**
     * Inflating with attach false and then calling addView applies the parent's layout params
     * while deciding separately whether to attach. When z is true, viewGroup must be non-null or
     * addView throws a NullPointerException.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
                View viewInflate = layoutInflater.inflate(R.layout.activity_about_us, viewGroup, false);
                if (z) {
                        viewGroup.addView(viewInflate);
                }
                return bind(viewInflate);
        }

    public static ActivityAboutUsBinding bind(View view) {
                // Set to the id of the first child found missing, and used only to build the error
                // message.
                int missingId;
                // Lookups run in a fixed order and the first null decides missingId. For example,
                // if both itemPrivacy and tvAboutIcp are absent, only itemPrivacy is reported.
                SettingItemView settingItemView = (SettingItemView) CornerTreatmentHolder.findViewById(R.id.itemAgreement, view);
                if (settingItemView != null) {
                        SettingItemView settingItemView2 = (SettingItemView) CornerTreatmentHolder.findViewById(R.id.itemPrivacy, view);
                        if (settingItemView2 != null) {
                                ImageView imageView = (ImageView) CornerTreatmentHolder.findViewById(R.id.iv_back, view);
                                if (imageView != null) {
                                        // titleLayout must be present, but it is not stored in the
                                        // binding.
                                        if (((ConstraintLayout) CornerTreatmentHolder.findViewById(R.id.titleLayout, view)) != null) {
                                                TextView textView = (TextView) CornerTreatmentHolder.findViewById(R.id.tvAboutAppName, view);
                                                if (textView != null) {
                                                        TextView textView2 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvAboutCompany, view);
                                                        if (textView2 != null) {
                                                                TextView textView3 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvAboutIcp, view);
                                                                if (textView3 != null) {
                                                                        TextView textView4 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvAboutLicense, view);
                                                                        if (textView4 != null) {
                                                                                // The root is cast to LinearLayout only after every
                                                                                // child is found. A layout with another root type
                                                                                // fails here with ClassCastException.
                                                                                return new ActivityAboutUsBinding((LinearLayout) view, settingItemView, settingItemView2, imageView, textView, textView2, textView3, textView4);
                                                                        }
                                                                        missingId = R.id.tvAboutLicense;
                                                                } else {
                                                                        missingId = R.id.tvAboutIcp;
                                                                }
                                                        } else {
                                                                missingId = R.id.tvAboutCompany;
                                                        }
                                                } else {
                                                        missingId = R.id.tvAboutAppName;
                                                }
                                        } else {
                                                missingId = R.id.titleLayout;
                                        }
                                } else {
                                        missingId = R.id.iv_back;
                                }
                        } else {
                                missingId = R.id.itemPrivacy;
                        }
                } else {
                        missingId = R.id.itemAgreement;
                }
                // getResourceName turns the numeric id into its "package:type/name" form for the
                // message. It throws Resources.NotFoundException if the id is unknown to these
                // resources.
                ThrowHelper.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
        }
}
