/*
 * Checks that the bracket series dialog has its close icon, two team logos, games container,
 * series score and two team names, then keeps only the ConstraintLayout root. inflate builds
 * R.layout.dialog_bracket_series_detail and passes it to bind, and getRoot returns that root. None
 * of the seven children is stored, so filling in team names or games means looking them up from
 * the root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class DialogBracketSeriesDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DialogBracketSeriesDetailBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * Seven presence checks run in a fixed order, and missingId tracks the current one. For
     * example, if ivTeam2Logo is absent, the close icon and first logo pass and ivTeam2Logo is
     * reported.
     */
    public static DialogBracketSeriesDetailBinding bind(View view) {
        int missingId = R.id.ivClose;
        if (((AppCompatImageView) CornerTreatmentHolder.findChildView(R.id.ivClose, view)) != null) {
            missingId = R.id.ivTeam1Logo;
            if (((AppCompatImageView) CornerTreatmentHolder.findChildView(R.id.ivTeam1Logo, view)) != null) {
                missingId = R.id.ivTeam2Logo;
                if (((AppCompatImageView) CornerTreatmentHolder.findChildView(R.id.ivTeam2Logo, view)) != null) {
                    missingId = R.id.layoutGames;
                    if (((LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutGames, view)) != null) {
                        missingId = R.id.tvSeriesScore;
                        if (((TextView) CornerTreatmentHolder.findChildView(R.id.tvSeriesScore, view)) != null) {
                            missingId = R.id.tvTeam1Name;
                            if (((TextView) CornerTreatmentHolder.findChildView(R.id.tvTeam1Name, view)) != null) {
                                missingId = R.id.tvTeam2Name;
                                if (((TextView) CornerTreatmentHolder.findChildView(R.id.tvTeam2Name, view)) != null) {
                                    // The root is cast, so the layout's top-level element must be
                                    // a ConstraintLayout.
                                    return new DialogBracketSeriesDetailBinding((ConstraintLayout) view);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the resource name from
        // getResourceName, and the return null runs only if this call returns normally.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public static DialogBracketSeriesDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then adds the view itself when asked. This requires a non-null
     * viewGroup in that case.
     */
    public static DialogBracketSeriesDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_bracket_series_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
