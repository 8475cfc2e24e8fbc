/*
 * Binds the splash screen views from R.layout.activity_splash: a default image, a splash image, a
 * media3 PlayerView and a skip label. inflate builds the tree and passes the root to bind. bind
 * checks five ids in order and also runs the included privacy layout's own bind. Any missing id
 * ends the run with a message naming that id.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ef2;
import unnamed.lx1;

public final class ActivitySplashBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to FrameLayout; getRoot returns it.
     */
    public final FrameLayout rootView;

    public final AppCompatImageView ivDefaultSplash;

    public final AppCompatImageView ivSplashImage;

    /**
     * A PlayerView from androidx.media3; bind requires it to be present, and this class only
     * stores it.
     */
    public final PlayerView playerSplashVideo;

    public final TextView tvSplashSkip;

    public ActivitySplashBinding(FrameLayout rootView,
            AppCompatImageView ivDefaultSplash,
            AppCompatImageView ivSplashImage,
            PlayerView playerSplashVideo,
            TextView tvSplashSkip) {
        this.rootView = rootView;
        this.ivDefaultSplash = ivDefaultSplash;
        this.ivSplashImage = ivSplashImage;
        this.playerSplashVideo = playerSplashVideo;
        this.tvSplashSkip = tvSplashSkip;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, and a null parent in that case
     * throws NullPointerException.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivDefaultSplash;
            AppCompatImageView ivDefaultSplash = (AppCompatImageView) ef2.s(R.id.ivDefaultSplash, rootView);
            if (ivDefaultSplash == null) {
                break missingId;
            }

            id = R.id.ivSplashImage;
            AppCompatImageView ivSplashImage = (AppCompatImageView) ef2.s(R.id.ivSplashImage, rootView);
            if (ivSplashImage == null) {
                break missingId;
            }

            // The privacy include is found as a plain View, then its own binding's bind runs on
            // it; no field of this class holds the returned binding.
            id = R.id.layoutPrivacy;
            View layoutPrivacy = ef2.s(R.id.layoutPrivacy, rootView);
            if (layoutPrivacy == null) {
                break missingId;
            }
            DialogPrivacyPolicyBinding.bind(layoutPrivacy);

            id = R.id.playerSplashVideo;
            PlayerView playerSplashVideo = (PlayerView) ef2.s(R.id.playerSplashVideo, rootView);
            if (playerSplashVideo == null) {
                break missingId;
            }

            // The last check; a layout without tvSplashSkip fails here after the four earlier
            // views were found.
            id = R.id.tvSplashSkip;
            TextView tvSplashSkip = (TextView) ef2.s(R.id.tvSplashSkip, rootView);
            if (tvSplashSkip == null) {
                break missingId;
            }

            return new ActivitySplashBinding((FrameLayout) rootView, ivDefaultSplash, ivSplashImage,
                    playerSplashVideo, tvSplashSkip);
        }
        // Reached only by a break: the failing id's resource name goes into the message, and if
        // lx1.p returns, bind gives null.
        String missingId = rootView.getResources().getResourceName(id);
        lx1.p("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
