/*
 * Gives typed access to the views of the user profile screen, whose root is a FrameLayout. inflate
 * builds the tree from R.layout.activity_user_profile and passes it to bind. bind checks
 * twenty-one child IDs in order, stores eighteen of them with the root in the constructor, and
 * reports the first ID it cannot find. The fields cover the back and chat icons, two tab strips,
 * the scroll container, the text views and the pager. They stay fixed for the life of the binding,
 * and getRoot exposes the root for display.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorvetor.qyty.ui.common.UserLevelBadgeView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * All nineteen fields are final and public, so callers read views directly and cannot swap in
 * another view once bound.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout. It is the only member not found by ID.
     */
    public final FrameLayout rootView;
    public final AppCompatImageView ivAvatar;
    public final ImageView ivBack;
    public final AppCompatImageView ivHeaderBg;
    public final AppCompatImageView ivPrivateChat;
    public final LinearLayout layoutStickyTab;
    public final LinearLayout layoutTopBar;
    public final NestedScrollView nestedScroll;
    /**
     * Both status bar placeholders are typed as plain View, so any widget with the right ID
     * satisfies bind with no cast.
     */
    public final View statusBarPlaceholder;
    public final View statusBarPlaceholder2;
    /**
     * Two separate TabLayouts exist, stickyTabLayout and tabLayout. Code that syncs tabs must
     * update each one itself, since nothing here links them.
     */
    public final TabLayout stickyTabLayout;
    public final TabLayout tabLayout;
    public final TextView tvCollapsedTitle;
    public final TextView tvDesc;
    public final TextView tvEditProfile;
    /**
     * Typed as UserLevelBadgeView despite the tv prefix, so the view with this ID must be that
     * class or a subclass of it.
     */
    public final UserLevelBadgeView tvLevel;
    public final TextView tvMeta;
    public final TextView tvName;
    public final ViewPager2 vpContent;

    /**
     * Purely positional. Three AppCompatImageViews, two LinearLayouts, two Views, two TabLayouts
     * and four TextViews share types, so a misordered call compiles but wires the wrong views.
     * tvLevel sits between tvEditProfile and tvMeta in this order.
     */
    public ActivityUserProfileBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView,
            ImageView imageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3,
            LinearLayout linearLayout, LinearLayout linearLayout2, NestedScrollView nestedScrollView, View view,
            View view2, TabLayout tabLayout, TabLayout tabLayout2, TextView textView, TextView textView2,
            TextView textView3, UserLevelBadgeView userLevelBadgeView, TextView textView4, TextView textView5,
            ViewPager2 viewPager2) {
        this.rootView = frameLayout;
        this.ivAvatar = appCompatImageView;
        this.ivBack = imageView;
        this.ivHeaderBg = appCompatImageView2;
        this.ivPrivateChat = appCompatImageView3;
        this.layoutStickyTab = linearLayout;
        this.layoutTopBar = linearLayout2;
        this.nestedScroll = nestedScrollView;
        this.statusBarPlaceholder = view;
        this.statusBarPlaceholder2 = view2;
        this.stickyTabLayout = tabLayout;
        this.tabLayout = tabLayout2;
        this.tvCollapsedTitle = textView;
        this.tvDesc = textView2;
        this.tvEditProfile = textView3;
        this.tvLevel = userLevelBadgeView;
        this.tvMeta = textView4;
        this.tvName = textView5;
        this.vpContent = viewPager2;
    }

    /**
     * Each step sets missingId, looks the ID up with CornerTreatmentHolder.findChildView, and
     * continues only on a non-null result. The first absent ID is therefore the one reported. For
     * example, if nestedScroll is missing, the ten checks before it pass and missingId ends as
     * R.id.nestedScroll.
     */
    public static ActivityUserProfileBinding bind(View view) {
        int missingId = R.id.ivAvatar;
        AppCompatImageView appCompatImageView = (AppCompatImageView) CornerTreatmentHolder.findChildView(R.id.ivAvatar, view);
        if (appCompatImageView != null) {
            // This layout uses R.id.ivBack, a different resource from the iv_back ID that the team
            // detail and youth mode bindings look up.
            missingId = R.id.ivBack;
            ImageView imageView = (ImageView) CornerTreatmentHolder.findChildView(R.id.ivBack, view);
            if (imageView != null) {
                missingId = R.id.ivHeaderBg;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) CornerTreatmentHolder.findChildView(R.id.ivHeaderBg, view);
                if (appCompatImageView2 != null) {
                    missingId = R.id.ivPrivateChat;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) CornerTreatmentHolder.findChildView(R.id.ivPrivateChat, view);
                    if (appCompatImageView3 != null) {
                        missingId = R.id.layoutAvatarWrap;
                        // layoutAvatarWrap, layoutExpandedProfile and layoutProfileActions are
                        // checked for presence only. They are dropped afterwards, yet removing any
                        // of them from the layout still makes bind fail.
                        if (((FrameLayout) CornerTreatmentHolder.findChildView(R.id.layoutAvatarWrap, view)) != null) {
                            missingId = R.id.layoutExpandedProfile;
                            if (((LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutExpandedProfile, view)) != null) {
                                missingId = R.id.layoutProfileActions;
                                if (((LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutProfileActions, view)) != null) {
                                    missingId = R.id.layoutStickyTab;
                                    LinearLayout linearLayout = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutStickyTab, view);
                                    if (linearLayout != null) {
                                        missingId = R.id.layoutTopBar;
                                        LinearLayout linearLayout2 = (LinearLayout) CornerTreatmentHolder.findChildView(R.id.layoutTopBar, view);
                                        if (linearLayout2 != null) {
                                            missingId = R.id.nestedScroll;
                                            NestedScrollView nestedScrollView = (NestedScrollView) CornerTreatmentHolder.findChildView(R.id.nestedScroll, view);
                                            if (nestedScrollView != null) {
                                                missingId = R.id.statusBarPlaceholder;
                                                // No cast here, so unlike the typed lookups this one
                                                // cannot fail with ClassCastException. It fails only
                                                // when the ID is absent.
                                                View statusBarPlaceholder = CornerTreatmentHolder.findChildView(R.id.statusBarPlaceholder, view);
                                                if (statusBarPlaceholder != null) {
                                                    missingId = R.id.statusBarPlaceholder2;
                                                    View statusBarPlaceholder2 = CornerTreatmentHolder.findChildView(R.id.statusBarPlaceholder2, view);
                                                    if (statusBarPlaceholder2 != null) {
                                                        missingId = R.id.stickyTabLayout;
                                                        // The local named tabLayout holds the
                                                        // stickyTabLayout view, and tabLayout2 holds the
                                                        // tabLayout view. The constructor call below relies
                                                        // on this crossed naming.
                                                        TabLayout tabLayout = (TabLayout) CornerTreatmentHolder.findChildView(R.id.stickyTabLayout, view);
                                                        if (tabLayout != null) {
                                                            missingId = R.id.tabLayout;
                                                            TabLayout tabLayout2 = (TabLayout) CornerTreatmentHolder.findChildView(R.id.tabLayout, view);
                                                            if (tabLayout2 != null) {
                                                                missingId = R.id.tvCollapsedTitle;
                                                                TextView textView = (TextView) CornerTreatmentHolder.findChildView(R.id.tvCollapsedTitle, view);
                                                                if (textView != null) {
                                                                    missingId = R.id.tvDesc;
                                                                    TextView textView2 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvDesc, view);
                                                                    if (textView2 != null) {
                                                                        missingId = R.id.tvEditProfile;
                                                                        TextView textView3 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvEditProfile, view);
                                                                        if (textView3 != null) {
                                                                            missingId = R.id.tvLevel;
                                                                            // If a view with this ID exists but is not a
                                                                            // UserLevelBadgeView, the cast throws
                                                                            // ClassCastException rather than reaching the
                                                                            // missing-view message.
                                                                            UserLevelBadgeView userLevelBadgeView = (UserLevelBadgeView) CornerTreatmentHolder.findChildView(R.id.tvLevel, view);
                                                                            if (userLevelBadgeView != null) {
                                                                                missingId = R.id.tvMeta;
                                                                                TextView textView4 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvMeta, view);
                                                                                if (textView4 != null) {
                                                                                    missingId = R.id.tvName;
                                                                                    TextView textView5 = (TextView) CornerTreatmentHolder.findChildView(R.id.tvName, view);
                                                                                    if (textView5 != null) {
                                                                                        missingId = R.id.vpContent;
                                                                                        ViewPager2 viewPager2 = (ViewPager2) CornerTreatmentHolder.findChildView(R.id.vpContent, view);
                                                                                        if (viewPager2 != null) {
                                                                                            // The root is cast, so view must be a FrameLayout.
                                                                                            // The arguments follow the constructor's positional
                                                                                            // order exactly.
                                                                                            return new ActivityUserProfileBinding((FrameLayout) view, appCompatImageView, imageView, appCompatImageView2, appCompatImageView3, linearLayout, linearLayout2, nestedScrollView, statusBarPlaceholder, statusBarPlaceholder2, tabLayout, tabLayout2, textView, textView2, textView3, userLevelBadgeView, textView4, textView5, viewPager2);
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
                }
            }
        }
        // Reached only after a null lookup. getResourceName maps missingId to its
        // package:type/entry name for the message. The return null after it runs only if this call
        // returns normally.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not applied against any
     * container.
     */
    public static ActivityUserProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is always false in the inflate call, and attaching is done by addView. A null
     * viewGroup is fine only when attachToParent is false.
     */
    public static ActivityUserProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_user_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
