/*
 * Gives typed access to the views of the fragment_match_list layout: a search bar with its input
 * and cancel text, a row of scene tabs (follow, hot, live, result, schedule) each with a text and
 * an indicator view, and a ViewPager2 for the scenes. Both inflate overloads build the tree and
 * then go through bind, which can also be called on a tree built elsewhere. bind tries a fixed
 * chain of ids and stops at the first null result. It calls the constructor only when every result
 * is non-null, and since the fields are final, the references a binding holds never change after
 * that.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot; an instance holds nothing but the references given to its constructor.
 */
public final class FragmentMatchListBinding implements ViewBinding {
    /**
     * Not found by id like the other fields: it is the very view bind received, cast to
     * LinearLayout, and getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final HorizontalScrollView sceneTabsScroll;

    @NonNull
    public final ConstraintLayout sceneHeaderLayout;

    @NonNull
    public final LinearLayout sceneHeaderContainer;

    @NonNull
    public final ConstraintLayout searchBarLayout;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView followBadgeText;

    @NonNull
    public final TextView hotText;

    @NonNull
    public final TextView liveText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView scheduleText;

    @NonNull
    public final TextView searchCancelText;

    /**
     * The five indicator fields are plain View, so bind stores whatever comes back for those ids
     * with no cast, and any view class is accepted there.
     */
    @NonNull
    public final View followIndicator;

    @NonNull
    public final View hotIndicator;

    @NonNull
    public final View liveIndicator;

    @NonNull
    public final View resultIndicator;

    @NonNull
    public final View scheduleIndicator;

    /**
     * Last entry in bind's chain, so it is only tried once every earlier id has given a non-null
     * result.
     */
    @NonNull
    public final ViewPager2 scenesPager;

    public FragmentMatchListBinding(@NonNull LinearLayout rootLayout, @NonNull EditText searchInput,
            @NonNull HorizontalScrollView sceneTabsScroll, @NonNull ConstraintLayout sceneHeaderLayout,
            @NonNull LinearLayout sceneHeaderContainer, @NonNull ConstraintLayout searchBarLayout,
            @NonNull TextView followText, @NonNull TextView followBadgeText, @NonNull TextView hotText, @NonNull TextView liveText,
            @NonNull TextView resultText, @NonNull TextView scheduleText, @NonNull TextView searchCancelText,
            @NonNull View followIndicator, @NonNull View hotIndicator, @NonNull View liveIndicator,
            @NonNull View resultIndicator, @NonNull View scheduleIndicator, @NonNull ViewPager2 scenesPager) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.sceneTabsScroll = sceneTabsScroll;
        this.sceneHeaderLayout = sceneHeaderLayout;
        this.sceneHeaderContainer = sceneHeaderContainer;
        this.searchBarLayout = searchBarLayout;
        this.followText = followText;
        this.followBadgeText = followBadgeText;
        this.hotText = hotText;
        this.liveText = liveText;
        this.resultText = resultText;
        this.scheduleText = scheduleText;
        this.searchCancelText = searchCancelText;
        this.followIndicator = followIndicator;
        this.hotIndicator = hotIndicator;
        this.liveIndicator = liveIndicator;
        this.resultIndicator = resultIndicator;
        this.scheduleIndicator = scheduleIndicator;
        this.scenesPager = scenesPager;
    }

    /**
     * Returns the object passed to bind as rootView, not a copy, since the constructor stores that
     * reference unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root comes back
     * with no parent and the caller must add it to a container itself.
     */
    @NonNull
    public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent with addView after inflating, so a
     * true flag with a null parent fails there with NullPointerException before bind runs.
     */
    @NonNull
    public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the inflated root itself, which
        // bind needs as rootView; a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_match_list, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so the root stays inside parent even when bind then
            // reports a missing id.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids from etSearch through hsvSceneTabs, the header and search-bar layouts, the tab
     * texts, the indicator views and finally vpScenes, passing each with rootView to
     * CornerTreatmentHolder.s; every nested if opens only on a non-null result, so the first null
     * drops control straight to the error line at the end.
     */
    public static FragmentMatchListBinding bind(@NonNull View rootView) {
        // Reassigned before each step so that, when the chain stops, it holds the id that gave
        // null; for example, if etSearch and hsvSceneTabs pass but layoutSceneHeader gives null,
        // the message is built from R.id.layoutSceneHeader.
        int id;
        id = R.id.etSearch;
        // A view of the wrong class under one of these ids fails at its cast with
        // ClassCastException, not through the missing-view message.
        EditText searchInput = (EditText) CornerTreatmentHolder.s(id, rootView);
        if (searchInput != null) {
            id = R.id.hsvSceneTabs;
            HorizontalScrollView sceneTabsScroll = (HorizontalScrollView) CornerTreatmentHolder.s(id, rootView);
            if (sceneTabsScroll != null) {
                id = R.id.layoutSceneHeader;
                ConstraintLayout sceneHeaderLayout = (ConstraintLayout) CornerTreatmentHolder.s(id, rootView);
                if (sceneHeaderLayout != null) {
                    id = R.id.layoutSceneHeaderContainer;
                    LinearLayout sceneHeaderContainer = (LinearLayout) CornerTreatmentHolder.s(id, rootView);
                    if (sceneHeaderContainer != null) {
                        id = R.id.layoutSearchBar;
                        ConstraintLayout searchBarLayout = (ConstraintLayout) CornerTreatmentHolder.s(id, rootView);
                        if (searchBarLayout != null) {
                            id = R.id.tvFollow;
                            TextView followText = (TextView) CornerTreatmentHolder.s(id, rootView);
                            if (followText != null) {
                                id = R.id.tvFollowBadge;
                                TextView followBadgeText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                if (followBadgeText != null) {
                                    id = R.id.tvHot;
                                    TextView hotText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                    if (hotText != null) {
                                        id = R.id.tvLive;
                                        TextView liveText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                        if (liveText != null) {
                                            id = R.id.tvResult;
                                            TextView resultText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                            if (resultText != null) {
                                                id = R.id.tvSchedule;
                                                TextView scheduleText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                if (scheduleText != null) {
                                                    id = R.id.tvSearchCancel;
                                                    TextView searchCancelText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                    if (searchCancelText != null) {
                                                        id = R.id.vFollowIndicator;
                                                        View followIndicator = CornerTreatmentHolder.s(id, rootView);
                                                        if (followIndicator != null) {
                                                            id = R.id.vHotIndicator;
                                                            View hotIndicator = CornerTreatmentHolder.s(id, rootView);
                                                            if (hotIndicator != null) {
                                                                id = R.id.vLiveIndicator;
                                                                View liveIndicator = CornerTreatmentHolder.s(id, rootView);
                                                                if (liveIndicator != null) {
                                                                    id = R.id.vResultIndicator;
                                                                    View resultIndicator = CornerTreatmentHolder.s(id, rootView);
                                                                    if (resultIndicator != null) {
                                                                        id = R.id.vScheduleIndicator;
                                                                        View scheduleIndicator = CornerTreatmentHolder.s(id, rootView);
                                                                        if (scheduleIndicator != null) {
                                                                            id = R.id.vpScenes;
                                                                            ViewPager2 scenesPager = (ViewPager2) CornerTreatmentHolder.s(id, rootView);
                                                                            if (scenesPager != null) {
                                                                                // rootView is cast only here, after all child
                                                                                // checks, so a root that is not a LinearLayout
                                                                                // passes every check and then fails with
                                                                                // ClassCastException.
                                                                                return new FragmentMatchListBinding((LinearLayout) rootView,
                                                                                        searchInput, sceneTabsScroll, sceneHeaderLayout,
                                                                                        sceneHeaderContainer, searchBarLayout, followText, followBadgeText,
                                                                                        hotText, liveText, resultText, scheduleText, searchCancelText,
                                                                                        followIndicator, hotIndicator, liveIndicator, resultIndicator,
                                                                                        scheduleIndicator, scenesPager);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int in id into the full resource name, one ending in
        // id/layoutSceneHeader for the example above; if the ThrowHelper call returns rather than
        // throwing, control falls through to return null.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
