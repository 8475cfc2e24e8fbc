/*
 * View binding for the cancel-account layout. inflate builds R.layout.activity_cancel_account
 * without attaching it, optionally adds it to the parent, and calls bind. bind looks up each child
 * in a fixed order and builds the binding only when all six are present. Otherwise it reports the
 * first missing id through ThrowHelper.throwNpe. getRoot returns the root, typed as LinearLayout.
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

public final class ActivityCancelAccountBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in bind and returned by getRoot.
     */
    public final LinearLayout rootView;
    public final EditText etCode;
    public final ImageView ivBack;
    /**
     * Unlike the about-us binding, titleLayout is stored here, so callers can reach it directly.
     */
    public final ConstraintLayout titleLayout;
    public final TextView tvGetCode;
    public final TextView tvPhoneHint;
    public final TextView tvSubmitCancel;

        /**
         * Assigns views in parameter order. bind ensures none is null before calling this.
         */
        public ActivityCancelAccountBinding(LinearLayout linearLayout, EditText editText, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
                this.rootView = linearLayout;
                this.etCode = editText;
                this.ivBack = imageView;
                this.titleLayout = constraintLayout;
                this.tvGetCode = textView;
                this.tvPhoneHint = textView2;
                this.tvSubmitCancel = textView3;
        }

        @Override
    public final View getRoot() {
                return this.rootView;
        }

    /**
     * Inflates with no parent and no attach, so no parent layout params reach the root.
     */
    public static ActivityCancelAccountBinding inflate(LayoutInflater layoutInflater) {
                return inflate(layoutInflater, null, false);
        }

    /**
     * Inflating with attach false and then calling addView applies the parent's layout params
     * first. When z is true, viewGroup must be non-null or addView throws a NullPointerException.
     */
    public static ActivityCancelAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
                View viewInflate = layoutInflater.inflate(R.layout.activity_cancel_account, viewGroup, false);
                if (z) {
                        viewGroup.addView(viewInflate);
                }
                return bind(viewInflate);
        }

    public static ActivityCancelAccountBinding bind(View view) {
                // Records the first id whose lookup returned null, used only for the error
                // message.
                int missingId;
                // The lookup order is etCode, iv_back, titleLayout, tvGetCode, tvPhoneHint,
                // tvSubmitCancel. For example, if tvGetCode and tvSubmitCancel are both absent,
                // tvGetCode is reported.
                EditText editText = (EditText) CornerTreatmentHolder.findViewById(R.id.etCode, view);
                if (editText != null) {
                        ImageView imageView = (ImageView) CornerTreatmentHolder.findViewById(R.id.iv_back, view);
                        if (imageView != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) CornerTreatmentHolder.findViewById(R.id.titleLayout, view);
                                if (constraintLayout != null) {
                                        TextView textView = (TextView) CornerTreatmentHolder.findViewById(R.id.tvGetCode, view);
                                        if (textView != null) {
                                                TextView textView2 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvPhoneHint, view);
                                                if (textView2 != null) {
                                                        TextView textView3 = (TextView) CornerTreatmentHolder.findViewById(R.id.tvSubmitCancel, view);
                                                        if (textView3 != null) {
                                                                // The root is cast to LinearLayout only after all
                                                                // six lookups succeed. Another root type fails here
                                                                // with ClassCastException.
                                                                return new ActivityCancelAccountBinding((LinearLayout) view, editText, imageView, constraintLayout, textView, textView2, textView3);
                                                        }
                                                        missingId = R.id.tvSubmitCancel;
                                                } else {
                                                        missingId = R.id.tvPhoneHint;
                                                }
                                        } else {
                                                missingId = R.id.tvGetCode;
                                        }
                                } else {
                                        missingId = R.id.titleLayout;
                                }
                        } else {
                                missingId = R.id.iv_back;
                        }
                } else {
                        missingId = R.id.etCode;
                }
                // getResourceName renders the id as "package:type/name" for the message. It throws
                // Resources.NotFoundException for an id unknown to these resources.
                ThrowHelper.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
        }
}
