/*
 * Gives typed access to the fragment_player_ranking layout: a categories list, a players list,
 * three header texts, and an empty-state section wrapped in its own LayoutEmptyBinding. inflate
 * builds the tree and hands it to bind. bind checks a fixed chain of ids starting with layoutEmpty
 * and builds the binding only if every result is non-null.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentPlayerRankingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * A nested binding, not a view: the empty-state children are reached through this object,
     * which bind builds from the view under R.id.layoutEmpty.
     */
    @NonNull
    public final LayoutEmptyBinding emptyBinding;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final RecyclerView playersList;

    @NonNull
    public final TextView headerMiddleText;

    @NonNull
    public final TextView headerNameText;

    @NonNull
    public final TextView headerValueText;

    public FragmentPlayerRankingBinding(@NonNull LinearLayout rootLayout, @NonNull LayoutEmptyBinding emptyBinding,
            @NonNull RecyclerView categoriesList, @NonNull RecyclerView playersList,
            @NonNull TextView headerMiddleText, @NonNull TextView headerNameText,
            @NonNull TextView headerValueText) {
        this.rootLayout = rootLayout;
        this.emptyBinding = emptyBinding;
        this.categoriesList = categoriesList;
        this.playersList = playersList;
        this.headerMiddleText = headerMiddleText;
        this.headerNameText = headerNameText;
        this.headerValueText = headerValueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPlayerRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayerRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root for bind; a true attachToParent
        // then adds it to parent, which must be non-null for that.
        View root = inflater.inflate(R.layout.fragment_player_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlayerRankingBinding bind(@NonNull View rootView) {
        // Holds the id of the current step; if layoutEmpty and rvCategories pass but rvPlayers
        // gives null, the message is built from R.id.rvPlayers.
        int id;
        id = R.id.layoutEmpty;
        View viewempty = CornerTreatmentHolder.s(id, rootView);
        if (viewempty != null) {
            // The nested bind runs as soon as layoutEmpty gives a non-null result, before
            // rvCategories and the rest are tried, so it does its work even when a later id turns
            // out to be missing.
            LayoutEmptyBinding bindingempty = LayoutEmptyBinding.bind(viewempty);
            id = R.id.rvCategories;
            RecyclerView categoriesList = (RecyclerView) CornerTreatmentHolder.s(id, rootView);
            if (categoriesList != null) {
                id = R.id.rvPlayers;
                RecyclerView playersList = (RecyclerView) CornerTreatmentHolder.s(id, rootView);
                if (playersList != null) {
                    id = R.id.tvHeaderMiddle;
                    TextView headerMiddleText = (TextView) CornerTreatmentHolder.s(id, rootView);
                    if (headerMiddleText != null) {
                        id = R.id.tvHeaderName;
                        TextView headerNameText = (TextView) CornerTreatmentHolder.s(id, rootView);
                        if (headerNameText != null) {
                            id = R.id.tvHeaderValue;
                            TextView headerValueText = (TextView) CornerTreatmentHolder.s(id, rootView);
                            if (headerValueText != null) {
                                // rootView is cast to LinearLayout only here, after all checks, so
                                // a root of another class fails with ClassCastException at this
                                // point.
                                return new FragmentPlayerRankingBinding((LinearLayout) rootView, bindingempty,
                                        categoriesList, playersList, headerMiddleText, headerNameText,
                                        headerValueText);
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
