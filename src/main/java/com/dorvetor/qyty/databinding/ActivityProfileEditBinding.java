/*
 * Holds typed references to the views of the profile edit screen so callers do not repeat lookups.
 * Both inflate overloads build R.layout.activity_profile_edit and pass the root to bind. bind
 * looks up each required id in a fixed order and stops at the first lookup that gives null. When
 * every lookup succeeds, bind passes the views it keeps to the constructor. The fields are final,
 * so a binding keeps the views found when bind ran.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ef2;
import unnamed.lx1;

public final class ActivityProfileEditBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout, and returned by getRoot; if the layout's root
     * is any other type, the cast in bind throws ClassCastException.
     */
    public final LinearLayout rootView;

    public final EditText etIntro;

    public final EditText etNick;

    public final AppCompatImageView ivAvatar;

    public final ImageView ivBack;

    public final FrameLayout layoutAvatar;

    public final ConstraintLayout layoutNickname;

    public final TextView tvIntroCount;

    public final TextView tvNickCount;

    public final TextView tvSave;

    /**
     * Only stores its arguments; bind is the path that checks each view is non-null before calling
     * this.
     */
    public ActivityProfileEditBinding(LinearLayout rootView,
            EditText etIntro,
            EditText etNick,
            AppCompatImageView ivAvatar,
            ImageView ivBack,
            FrameLayout layoutAvatar,
            ConstraintLayout layoutNickname,
            TextView tvIntroCount,
            TextView tvNickCount,
            TextView tvSave) {
        this.rootView = rootView;
        this.etIntro = etIntro;
        this.etNick = etNick;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.layoutAvatar = layoutAvatar;
        this.layoutNickname = layoutNickname;
        this.tvIntroCount = tvIntroCount;
        this.tvNickCount = tvNickCount;
        this.tvSave = tvSave;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityProfileEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the inflater only builds layout params from parent, and
     * then adds the root itself when asked. When attachToParent is true, parent must be non-null
     * or parent.addView throws NullPointerException. The one-argument overload passes null and
     * false, which gives a detached root.
     */
    public static ActivityProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileEditBinding bind(View rootView) {
        // Each step sets id before its lookup, so when a step breaks out of the labelled block, id
        // still names the view that was missing.
        int id;
        missingId: {
            id = R.id.etIntro;
            EditText etIntro = (EditText) ef2.s(R.id.etIntro, rootView);
            if (etIntro == null) {
                break missingId;
            }

            id = R.id.etNick;
            EditText etNick = (EditText) ef2.s(R.id.etNick, rootView);
            if (etNick == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) ef2.s(R.id.ivAvatar, rootView);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ef2.s(R.id.iv_back, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutAvatar;
            FrameLayout layoutAvatar = (FrameLayout) ef2.s(R.id.layoutAvatar, rootView);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.layoutNickname;
            ConstraintLayout layoutNickname = (ConstraintLayout) ef2.s(R.id.layoutNickname, rootView);
            if (layoutNickname == null) {
                break missingId;
            }

            // titleLayout, tvIntroLabel and tvNickLabel must exist for bind to succeed, although
            // no field keeps them; removing any of them from the layout makes every bind fail.
            id = R.id.titleLayout;
            ConstraintLayout titleLayout = (ConstraintLayout) ef2.s(R.id.titleLayout, rootView);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvIntroCount;
            TextView tvIntroCount = (TextView) ef2.s(R.id.tvIntroCount, rootView);
            if (tvIntroCount == null) {
                break missingId;
            }

            id = R.id.tvIntroLabel;
            TextView tvIntroLabel = (TextView) ef2.s(R.id.tvIntroLabel, rootView);
            if (tvIntroLabel == null) {
                break missingId;
            }

            id = R.id.tvNickCount;
            TextView tvNickCount = (TextView) ef2.s(R.id.tvNickCount, rootView);
            if (tvNickCount == null) {
                break missingId;
            }

            id = R.id.tvNickLabel;
            TextView tvNickLabel = (TextView) ef2.s(R.id.tvNickLabel, rootView);
            if (tvNickLabel == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = (TextView) ef2.s(R.id.tvSave, rootView);
            if (tvSave == null) {
                break missingId;
            }

            // Reached only when all twelve lookups gave non-null; the three label and title views
            // checked above are dropped here.
            return new ActivityProfileEditBinding((LinearLayout) rootView, etIntro, etNick, ivAvatar,
                    ivBack, layoutAvatar, layoutNickname, tvIntroCount, tvNickCount, tvSave);
        }
        // Reached only through a break. getResourceName turns the failing id into its
        // package:type/entry name. If both etNick and tvSave are absent, the message names etNick,
        // the first in check order. If lx1.p returns, the caller gets null instead of a binding.
        String missingId = rootView.getResources().getResourceName(id);
        lx1.p("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
