/*
 * Confirms that the auth dialog layout contains its back button, progress bar, title bar, title
 * text and WebView, then keeps only the LinearLayout root. inflate builds
 * R.layout.authsdk_dialog_layout and passes it to bind, and getRoot returns that root. Callers
 * must look up any child they need from the root themselves, since no child field exists.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class AuthsdkDialogLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public AuthsdkDialogLayoutBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * Five presence checks run in order, and the first null result leaves missingId naming that
     * view. For example, if the WebView is absent, the four checks before it pass and
     * authsdk_webview is reported.
     */
    public static AuthsdkDialogLayoutBinding bind(View view) {
        int missingId = R.id.authsdk_back_btn;
        if (((ImageButton) CornerTreatmentHolder.findChildView(R.id.authsdk_back_btn, view)) != null) {
            missingId = R.id.authsdk_progressBar;
            if (((ProgressBar) CornerTreatmentHolder.findChildView(R.id.authsdk_progressBar, view)) != null) {
                missingId = R.id.authsdk_title_rl;
                if (((RelativeLayout) CornerTreatmentHolder.findChildView(R.id.authsdk_title_rl, view)) != null) {
                    missingId = R.id.authsdk_title_tv;
                    if (((TextView) CornerTreatmentHolder.findChildView(R.id.authsdk_title_tv, view)) != null) {
                        missingId = R.id.authsdk_webview;
                        if (((WebView) CornerTreatmentHolder.findChildView(R.id.authsdk_webview, view)) != null) {
                            // Only the root survives. The five found views are discarded after
                            // their checks.
                            return new AuthsdkDialogLayoutBinding((LinearLayout) view);
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public static AuthsdkDialogLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false during inflation, and attaching is done by addView, which needs a
     * non-null viewGroup.
     */
    public static AuthsdkDialogLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.authsdk_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
