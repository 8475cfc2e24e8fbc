/*
 * Gives typed access to the views of the reset password screen, built from
 * R.layout.activity_reset_password. inflate builds the view tree and passes its root to bind. bind
 * checks thirteen ids in a fixed order and keeps ten of the found views as fields. The first
 * lookup that gives null ends the checks, and its id's resource name goes into the error message.
 * Only a full pass constructs the binding, so a non-null result always has every field set.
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

import unnamed.ef2;
import unnamed.lx1;

public final class ActivityResetPasswordBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootView;

    public final TextView btnReset;

    public final EditText etCode;

    public final EditText etNewPassword;

    public final EditText etPhone;

    public final ImageView ivBack;

    public final ImageView ivEye;

    public final ConstraintLayout titleLayout;

    public final TextView tvGetCode;

    /**
     * vCodeDivider and vResetPhoneDivider are kept as plain View, so bind stores them without a
     * cast and any view type under those ids is accepted.
     */
    public final View vCodeDivider;

    public final View vResetPhoneDivider;

    /**
     * Plain field assignment; several parameters share a type (three EditText, two ImageView, two
     * TextView), so swapping two of them at a call site still compiles but wires the wrong views.
     */
    public ActivityResetPasswordBinding(LinearLayout rootView,
            TextView btnReset,
            EditText etCode,
            EditText etNewPassword,
            EditText etPhone,
            ImageView ivBack,
            ImageView ivEye,
            ConstraintLayout titleLayout,
            TextView tvGetCode,
            View vCodeDivider,
            View vResetPhoneDivider) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.etCode = etCode;
        this.etNewPassword = etNewPassword;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivEye = ivEye;
        this.titleLayout = titleLayout;
        this.tvGetCode = tvGetCode;
        this.vCodeDivider = vCodeDivider;
        this.vResetPhoneDivider = vResetPhoneDivider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here, so adding the root to parent is done by hand, and only
     * when attachToParent is true; in that case a null parent throws NullPointerException.
     */
    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityResetPasswordBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it holds the id of the first missing
        // view.
        int id;
        missingId: {
            // Checks run top to bottom, and the first null result decides which id is reported;
            // views later in the order are not looked up at all on failure.
            id = R.id.btnReset;
            TextView btnReset = (TextView) ef2.s(R.id.btnReset, rootView);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.etCode;
            EditText etCode = (EditText) ef2.s(R.id.etCode, rootView);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            EditText etNewPassword = (EditText) ef2.s(R.id.etNewPassword, rootView);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = (EditText) ef2.s(R.id.etPhone, rootView);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ef2.s(R.id.iv_back, rootView);
            if (ivBack == null) {
                break missingId;
            }

            // ivCodeShield, ivResetLock and tvResetCountry must be present for bind to succeed
            // even though no field keeps them.
            id = R.id.ivCodeShield;
            ImageView ivCodeShield = (ImageView) ef2.s(R.id.ivCodeShield, rootView);
            if (ivCodeShield == null) {
                break missingId;
            }

            id = R.id.ivEye;
            ImageView ivEye = (ImageView) ef2.s(R.id.ivEye, rootView);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.ivResetLock;
            ImageView ivResetLock = (ImageView) ef2.s(R.id.ivResetLock, rootView);
            if (ivResetLock == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) ef2.s(R.id.titleLayout, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            TextView tvGetCode = (TextView) ef2.s(R.id.tvGetCode, rootView);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvResetCountry;
            TextView tvResetCountry = (TextView) ef2.s(R.id.tvResetCountry, rootView);
            if (tvResetCountry == null) {
                break missingId;
            }

            id = R.id.vCodeDivider;
            View vCodeDivider = ef2.s(R.id.vCodeDivider, rootView);
            if (vCodeDivider == null) {
                break missingId;
            }

            id = R.id.vResetPhoneDivider;
            View vResetPhoneDivider = ef2.s(R.id.vResetPhoneDivider, rootView);
            if (vResetPhoneDivider == null) {
                break missingId;
            }

            // Runs only when all thirteen lookups succeeded; the root is cast to LinearLayout
            // here.
            return new ActivityResetPasswordBinding((LinearLayout) rootView, btnReset, etCode,
                    etNewPassword, etPhone, ivBack, ivEye, titleLayout, tvGetCode, vCodeDivider,
                    vResetPhoneDivider);
        }
        // Only a break reaches this point: the failing id becomes its resource name in the
        // message, and if lx1.p returns, bind gives null.
        String missingId = rootView.getResources().getResourceName(id);
        lx1.p("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
