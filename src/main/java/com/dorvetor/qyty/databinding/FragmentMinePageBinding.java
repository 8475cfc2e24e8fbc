/*
 * Gives typed access to the views of the fragment_mine_page layout: a title bar, a settings image,
 * a profile layout, a head image, name and description texts, a level badge, and a set of
 * SettingItemView rows. The inflate overloads build the tree and pass its root to bind. bind tests
 * a fixed chain of ids, stops at the first null result, and builds the binding only when all of
 * them pass. The fields are then final, and getRoot returns the LinearLayout bind was given.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qyty.ui.common.UserLevelBadgeView;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.view.SettingItemView;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * 我的页根布局绑定。
 */
public final class FragmentMinePageBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout, rather than one found by id; getRoot returns
     * it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The settings rows are typed SettingItemView, so each item id in the layout has to hold that
     * class or a subclass for bind's casts to succeed.
     */
    @NonNull
    public final SettingItemView aboutItem;

    @NonNull
    public final SettingItemView checkUpdateItem;

    @NonNull
    public final SettingItemView feedbackItem;

    @NonNull
    public final SettingItemView myMessageItem;

    @NonNull
    public final SettingItemView myReservationItem;

    /**
     * Typed AppCompatImageView, narrower than the ImageView used for settingImage, so the view
     * under ivHead must be an AppCompatImageView instance while ivSetting accepts any ImageView.
     */
    @NonNull
    public final AppCompatImageView headImage;

    @NonNull
    public final ImageView settingImage;

    @NonNull
    public final LinearLayout profileLayout;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final TextView descText;

    /**
     * Bound from R.id.tvLevel and cast to UserLevelBadgeView, so despite the id's tv prefix the
     * view there has to be that custom class.
     */
    @NonNull
    public final UserLevelBadgeView levelBadge;

    @NonNull
    public final TextView nameText;

    public FragmentMinePageBinding(@NonNull LinearLayout rootLayout, @NonNull SettingItemView aboutItem,
            @NonNull SettingItemView checkUpdateItem, @NonNull SettingItemView feedbackItem,
            @NonNull SettingItemView myMessageItem, @NonNull SettingItemView myReservationItem,
            @NonNull AppCompatImageView headImage, @NonNull ImageView settingImage,
            @NonNull LinearLayout profileLayout, @NonNull FrameLayout titleLayout, @NonNull TextView descText,
            @NonNull UserLevelBadgeView levelBadge, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.aboutItem = aboutItem;
        this.checkUpdateItem = checkUpdateItem;
        this.feedbackItem = feedbackItem;
        this.myMessageItem = myMessageItem;
        this.myReservationItem = myReservationItem;
        this.headImage = headImage;
        this.settingImage = settingImage;
        this.profileLayout = profileLayout;
        this.titleLayout = titleLayout;
        this.descText = descText;
        this.levelBadge = levelBadge;
        this.nameText = nameText;
    }

    /**
     * Returns the stored rootView reference itself, not a copy.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is added through parent.addView after inflating, so true
     * with a null parent throws NullPointerException; passing false to inflate keeps the returned
     * view the root that bind needs.
     */
    @NonNull
    public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries ids from the item rows (itemAbout first) through ivHead, ivSetting, layoutProfile,
     * titleLayout and the texts up to tvName, handing each with rootView to
     * CornerTreatmentHolder.s; a null at any step skips all later ones.
     */
    public static FragmentMinePageBinding bind(@NonNull View rootView) {
        // Always the id of the step being tried, so the error names the first failure; if all the
        // item ids pass but ivHead gives null, the message is built from R.id.ivHead.
        int id;
        id = R.id.itemAbout;
        SettingItemView aboutItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
        if (aboutItem != null) {
            id = R.id.itemCheckUpdate;
            SettingItemView checkUpdateItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
            if (checkUpdateItem != null) {
                id = R.id.itemFeedback;
                SettingItemView feedbackItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
                if (feedbackItem != null) {
                    id = R.id.itemMessageCenter;
                    SettingItemView messageCenterItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
                    if (messageCenterItem != null) {
                        id = R.id.itemMyMessage;
                        SettingItemView myMessageItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
                        if (myMessageItem != null) {
                            id = R.id.itemMyReservation;
                            SettingItemView myReservationItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
                            if (myReservationItem != null) {
                                id = R.id.itemSignInCenter;
                                SettingItemView signInCenterItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
                                if (signInCenterItem != null) {
                                    id = R.id.itemWebViewEntry;
                                    SettingItemView webViewEntryItem = (SettingItemView) CornerTreatmentHolder.s(id, rootView);
                                    if (webViewEntryItem != null) {
                                        id = R.id.ivHead;
                                        // A view of another class under an id fails with
                                        // ClassCastException at its cast, before the missing-view
                                        // message could be built.
                                        AppCompatImageView headImage = (AppCompatImageView) CornerTreatmentHolder.s(id, rootView);
                                        if (headImage != null) {
                                            id = R.id.ivSetting;
                                            ImageView settingImage = (ImageView) CornerTreatmentHolder.s(id, rootView);
                                            if (settingImage != null) {
                                                id = R.id.layoutProfile;
                                                LinearLayout profileLayout = (LinearLayout) CornerTreatmentHolder.s(id, rootView);
                                                if (profileLayout != null) {
                                                    id = R.id.titleLayout;
                                                    FrameLayout titleLayout = (FrameLayout) CornerTreatmentHolder.s(id, rootView);
                                                    if (titleLayout != null) {
                                                        id = R.id.tvDesc;
                                                        TextView descText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                        if (descText != null) {
                                                            id = R.id.tvLevel;
                                                            UserLevelBadgeView levelBadge = (UserLevelBadgeView) CornerTreatmentHolder.s(id, rootView);
                                                            if (levelBadge != null) {
                                                                id = R.id.tvName;
                                                                TextView nameText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                if (nameText != null) {
                                                                    // rootView is cast here, after the whole chain, so a
                                                                    // root that is not a LinearLayout passes every check
                                                                    // and then throws ClassCastException.
                                                                    return new FragmentMinePageBinding((LinearLayout) rootView,
                                                                            aboutItem, checkUpdateItem, feedbackItem,
                                                                            myMessageItem, myReservationItem,
                                                                            headImage, settingImage, profileLayout,
                                                                            titleLayout, descText, levelBadge, nameText);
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
        // getResourceName turns id into the full resource name, one ending in id/ivHead for the
        // example above; if the ThrowHelper call returns, bind returns null.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
