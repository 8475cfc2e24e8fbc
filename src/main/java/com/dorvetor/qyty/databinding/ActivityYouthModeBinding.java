/*
 * Gives typed access to the youth mode screen: two guardian PIN inputs, a back icon and three text
 * views under a LinearLayout root. inflate builds R.layout.activity_youth_mode and passes the root
 * to bind. bind confirms seven IDs in order, keeps six, and reports the first ID it cannot find.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityYouthModeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etGuardianPin;
    public final EditText etGuardianPinConfirm;
    public final ImageView ivBack;
    public final TextView tvAction;
    public final TextView tvState;
    public final TextView tvStateDesc;

    /**
     * Positional arguments. The two EditTexts and the three TextViews share types, so swapping the
     * PIN and confirm fields would compile but reverse which input each field names.
     */
    public ActivityYouthModeBinding(LinearLayout linearLayout, EditText editText, EditText editText2,
            ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.etGuardianPin = editText;
        this.etGuardianPinConfirm = editText2;
        this.ivBack = imageView;
        this.tvAction = textView;
        this.tvState = textView2;
        this.tvStateDesc = textView3;
    }

    /**
     * missingId is reassigned before each lookup, so a failure names the first absent view. For
     * example, if titleLayout is missing, the three checks before it pass and the message names
     * titleLayout.
     */
    public static ActivityYouthModeBinding bind(View view) {
        int missingId = R.id.etGuardianPin;
        EditText editText = (EditText) CornerTreatmentHolder.findChildView(R.id.etGuardianPin, view);
        if (editText != null) {
            missingId = R.id.etGuardianPinConfirm;
            EditText editText2 = (EditText) CornerTreatmentHolder.findChildView(R.id.etGuardianPinConfirm, view);
            if (editText2 != null) {
                missingId = R.id.iv_back;
                ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(R.id.iv_back, view);
                if (imageView != null) {
                    missingId = R.id.titleLayout;
                    // titleLayout is checked for presence only and is not kept in any field.
                    if (((ConstraintLayout) CornerTreatmentHolder.findChildView(R.id.titleLayout, view)) != null) {
                        missingId = R.id.tvAction;
                        TextView textView = (TextView) CornerTreatmentHolder.findChildView(R.id.tvAction, view);
                        if (textView != null) {
                            missingId = R.id.tvState;
                            TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvState, view);
                            if (textView2 != null) {
                                missingId = R.id.tvStateDesc;
                                TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvStateDesc, view);
                                if (textView3 != null) {
                                    // The root is cast to LinearLayout, so a layout with a
                                    // different root type throws ClassCastException here.
                                    return new ActivityYouthModeBinding((LinearLayout) view, editText, editText2, imageView, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into a readable resource name for the message. The
        // return null runs only if this call returns normally.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public static ActivityYouthModeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    public static ActivityYouthModeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_youth_mode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
