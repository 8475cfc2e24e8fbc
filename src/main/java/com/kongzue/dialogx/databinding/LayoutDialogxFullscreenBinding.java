package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.util.views.ActivityScreenShotImageView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Holds the views of layout_dialogx_fullscreen. Every field is non-null once built, because bind
 * checks each lookup.
 */
public final class LayoutDialogxFullscreenBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final MaxRelativeLayout bkg;

    public final RelativeLayout boxBkg;

    public final RelativeLayout boxCustom;

    public final DialogXBaseRelativeLayout boxRoot;

    public final ActivityScreenShotImageView imgZoomActivity;

    private LayoutDialogxFullscreenBinding(FrameLayout rootView, MaxRelativeLayout bkg,
            RelativeLayout boxBkg, RelativeLayout boxCustom, DialogXBaseRelativeLayout boxRoot,
            ActivityScreenShotImageView imgZoomActivity) {
        this.rootView = rootView;
        this.bkg = bkg;
        this.boxBkg = boxBkg;
        this.boxCustom = boxCustom;
        this.boxRoot = boxRoot;
        this.imgZoomActivity = imgZoomActivity;
    }

    public static LayoutDialogxFullscreenBinding bind(View rootView) {
        int id;
        // Each id is assigned just before its lookup, so on a null result the break leaves id
        // naming the first view not found. Keep this pairing when adding views.
        missingId: {
            id = R.id.bkg;
            MaxRelativeLayout bkg = (MaxRelativeLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (bkg == null) { break missingId; }

            id = R.id.box_bkg;
            RelativeLayout boxBkg = (RelativeLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (boxBkg == null) { break missingId; }

            id = R.id.box_custom;
            RelativeLayout boxCustom = (RelativeLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (boxCustom == null) { break missingId; }

            id = R.id.box_root;
            DialogXBaseRelativeLayout boxRoot =
                    (DialogXBaseRelativeLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (boxRoot == null) { break missingId; }

            id = R.id.img_zoom_activity;
            ActivityScreenShotImageView imgZoomActivity =
                    (ActivityScreenShotImageView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (imgZoomActivity == null) { break missingId; }

            // The layout root itself must be a FrameLayout, or this cast throws
            // ClassCastException.
            return new LayoutDialogxFullscreenBinding((FrameLayout) rootView, bkg, boxBkg,
                    boxCustom, boxRoot, imgZoomActivity);
        }
        ThrowHelper.fail("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static LayoutDialogxFullscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDialogxFullscreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens separately below.
        View root = inflater.inflate(R.layout.layout_dialogx_fullscreen, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
