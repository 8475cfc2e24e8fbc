/*
 * Shows a loading indicator as a DialogFragment whose layout holds a Lottie view playing the
 * bundled loading.json animation in a transparent, square window. onViewCreated finds the view and
 * starts playback, onStart sizes and dims the window once it exists, and onDestroyView and
 * onDismiss cancel playback. lottieView is cleared in onDestroyView so the fragment holds no
 * reference to a destroyed view.
 */
package com.dorvetor.tybase.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetor.tybase.R;

public final class LoadingDialog extends DialogFragment {

    private LottieAnimationView lottieView;

    private void startLoadAnim() {
        // Cancels any running playback first, so a repeated start begins from a stopped view.
        stopLoadAnim();
        // findViewById returns null when the layout lacks the ID; both helpers then do nothing.
        if (lottieView != null) {
            lottieView.setAnimation("loading.json");
            lottieView.playAnimation();
        }
    }

    private void stopLoadAnim() {
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The no-title feature must be requested before the dialog's content is set, which is
            // why it happens here and not in onStart.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lottieView = view.findViewById(R.id.lottieView);
        startLoadAnim();
    }

    @Override
    public void onDestroyView() {
        stopLoadAnim();
        lottieView = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A fully transparent background and zero decor padding leave only the layout's
                // own drawing inside the window.
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Both sides use 30% of the screen width, so a 1080-pixel-wide screen gives a 324
                // by 324 pixel window.
                int size = (int) (getResources().getDisplayMetrics().widthPixels * 0.3);
                params.width = size;
                params.height = size;
                window.setAttributes(params);
                window.setDimAmount(0.2f);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        stopLoadAnim();
        super.onDismiss(dialog);
    }
}
