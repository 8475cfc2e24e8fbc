/*
 * Gives typed access to the views of the fragment_message_page layout: a title bar, four message
 * entry rows with matching unread counters, a push banner, a login guide, a PageRefreshLayout and
 * three RecyclerViews. The two inflate overloads build the tree and hand its root to bind, which
 * is also usable on a tree inflated elsewhere. bind tests a fixed chain of ids, each only after
 * the one before gave a non-null result. It builds the binding only when the whole chain passes
 * and otherwise reports the first id that failed. After construction the fields are final, and
 * getRoot returns the ConstraintLayout bind received.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * 消息页根布局绑定。
 */
public final class FragmentMessagePageBinding implements ViewBinding {
    /**
     * Not looked up by id: it is the view bind was given, cast to ConstraintLayout, and getRoot
     * returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The four entry rows (comments, fans, likes, site notice) each have an unread TextView
     * declared further down; this class keeps them as separate fields and pairs them nowhere, so
     * code that updates a counter must pick the matching field itself.
     */
    @NonNull
    public final LinearLayout commentsItem;

    @NonNull
    public final LinearLayout fansItem;

    @NonNull
    public final LinearLayout likesItem;

    @NonNull
    public final LinearLayout siteNoticeItem;

    /**
     * addImage and bannerCloseImage are bound as ImageView, so bind's casts accept ImageView or
     * any subclass under ivAdd and ivBannerClose.
     */
    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView bannerCloseImage;

    @NonNull
    public final ConstraintLayout loginGuideLayout;

    /**
     * Checked in bind after the entry rows and images, so if both this container and one of the
     * rows are missing, the row's id is the one reported.
     */
    @NonNull
    public final LinearLayout messageEntriesLayout;

    @NonNull
    public final ConstraintLayout pushBannerLayout;

    /**
     * Typed as PageRefreshLayout, so the view under R.id.page has to be that class or a subclass
     * for bind's cast to succeed.
     */
    @NonNull
    public final PageRefreshLayout pageRefreshLayout;

    /**
     * None of the three lists gets an adapter or layout manager in this class; whoever holds the
     * binding sets them up.
     */
    @NonNull
    public final RecyclerView conversationList;

    @NonNull
    public final RecyclerView discoverList;

    @NonNull
    public final RecyclerView noticesList;

    /**
     * Cast to ConstraintLayout here, while FragmentMinePageBinding casts its own R.id.titleLayout
     * to FrameLayout, so the shared id name says nothing about the class and each layout file
     * decides it.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView commentsUnreadText;

    @NonNull
    public final TextView discoverTitleText;

    @NonNull
    public final TextView fansUnreadText;

    @NonNull
    public final TextView goLoginText;

    @NonNull
    public final TextView likesUnreadText;

    @NonNull
    public final TextView openPushText;

    @NonNull
    public final TextView siteNoticeUnreadText;

    @NonNull
    public final TextView titleText;

    public FragmentMessagePageBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout commentsItem,
            @NonNull LinearLayout fansItem, @NonNull LinearLayout likesItem,
            @NonNull LinearLayout siteNoticeItem, @NonNull ImageView addImage,
            @NonNull ImageView bannerCloseImage, @NonNull ConstraintLayout loginGuideLayout,
            @NonNull LinearLayout messageEntriesLayout, @NonNull ConstraintLayout pushBannerLayout,
            @NonNull PageRefreshLayout pageRefreshLayout, @NonNull RecyclerView conversationList,
            @NonNull RecyclerView discoverList, @NonNull RecyclerView noticesList,
            @NonNull ConstraintLayout titleLayout, @NonNull TextView commentsUnreadText,
            @NonNull TextView discoverTitleText, @NonNull TextView fansUnreadText, @NonNull TextView goLoginText,
            @NonNull TextView likesUnreadText, @NonNull TextView openPushText, @NonNull TextView siteNoticeUnreadText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.commentsItem = commentsItem;
        this.fansItem = fansItem;
        this.likesItem = likesItem;
        this.siteNoticeItem = siteNoticeItem;
        this.addImage = addImage;
        this.bannerCloseImage = bannerCloseImage;
        this.loginGuideLayout = loginGuideLayout;
        this.messageEntriesLayout = messageEntriesLayout;
        this.pushBannerLayout = pushBannerLayout;
        this.pageRefreshLayout = pageRefreshLayout;
        this.conversationList = conversationList;
        this.discoverList = discoverList;
        this.noticesList = noticesList;
        this.titleLayout = titleLayout;
        this.commentsUnreadText = commentsUnreadText;
        this.discoverTitleText = discoverTitleText;
        this.fansUnreadText = fansUnreadText;
        this.goLoginText = goLoginText;
        this.likesUnreadText = likesUnreadText;
        this.openPushText = openPushText;
        this.siteNoticeUnreadText = siteNoticeUnreadText;
        this.titleText = titleText;
    }

    /**
     * Returns the object that was passed to bind as rootView, since the constructor keeps that
     * reference as is.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller receives a detached root and
     * must add it to a container itself.
     */
    @NonNull
    public static FragmentMessagePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only when attachToParent is true; that branch calls parent.addView,
     * so true with a null parent ends in NullPointerException before any id is checked.
     */
    @NonNull
    public static FragmentMessagePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root rather than parent,
        // which is the view bind must receive; parent, when given, still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_message_page, parent, false);
        if (attachToParent) {
            // The root is attached before binding, so it remains in parent even if bind then
            // reports a missing id.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Starts at the entry rows, then the images, the layouts, R.id.page, the three lists,
     * titleLayout and finally the TextViews ending with tvTitle, passing each id with rootView to
     * CornerTreatmentHolder.s; the nesting means a later id is never tried once an earlier one
     * gives null.
     */
    public static FragmentMessagePageBinding bind(@NonNull View rootView) {
        // Set before every step so that it always names the step that stopped the chain; if
        // itemMessageComments through ivAdd are present but ivBannerClose gives null, the error is
        // built from R.id.ivBannerClose.
        int id;
        id = R.id.itemMessageComments;
        // Each result is cast to its field's class, so a view of the wrong class under an id
        // throws ClassCastException at that cast instead of producing the missing-view message.
        LinearLayout commentsItem = (LinearLayout) CornerTreatmentHolder.s(id, rootView);
        if (commentsItem != null) {
            id = R.id.itemMessageFans;
            LinearLayout fansItem = (LinearLayout) CornerTreatmentHolder.s(id, rootView);
            if (fansItem != null) {
                id = R.id.itemMessageLikes;
                LinearLayout likesItem = (LinearLayout) CornerTreatmentHolder.s(id, rootView);
                if (likesItem != null) {
                    id = R.id.itemMessageSiteNotice;
                    LinearLayout siteNoticeItem = (LinearLayout) CornerTreatmentHolder.s(id, rootView);
                    if (siteNoticeItem != null) {
                        id = R.id.ivAdd;
                        ImageView addImage = (ImageView) CornerTreatmentHolder.s(id, rootView);
                        if (addImage != null) {
                            id = R.id.ivBannerClose;
                            ImageView bannerCloseImage = (ImageView) CornerTreatmentHolder.s(id, rootView);
                            if (bannerCloseImage != null) {
                                id = R.id.ivLoginGuide;
                                ImageView loginGuideImage = (ImageView) CornerTreatmentHolder.s(id, rootView);
                                if (loginGuideImage != null) {
                                    id = R.id.ivSearch;
                                    ImageView searchImage = (ImageView) CornerTreatmentHolder.s(id, rootView);
                                    if (searchImage != null) {
                                        id = R.id.layoutLoginGuide;
                                        ConstraintLayout loginGuideLayout = (ConstraintLayout) CornerTreatmentHolder.s(id, rootView);
                                        if (loginGuideLayout != null) {
                                            id = R.id.layoutMessageEntries;
                                            LinearLayout messageEntriesLayout = (LinearLayout) CornerTreatmentHolder.s(id, rootView);
                                            if (messageEntriesLayout != null) {
                                                id = R.id.layoutPushBanner;
                                                ConstraintLayout pushBannerLayout = (ConstraintLayout) CornerTreatmentHolder.s(id, rootView);
                                                if (pushBannerLayout != null) {
                                                    id = R.id.layoutSearch;
                                                    ConstraintLayout layoutSearch = (ConstraintLayout) CornerTreatmentHolder.s(id, rootView);
                                                    if (layoutSearch != null) {
                                                        id = R.id.page;
                                                        // The cast to PageRefreshLayout is where a layout
                                                        // that puts some other container under R.id.page
                                                        // would fail.
                                                        PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) CornerTreatmentHolder.s(id, rootView);
                                                        if (pageRefreshLayout != null) {
                                                            id = R.id.rvConversation;
                                                            // The lists are tried as rvConversation, rvDiscover,
                                                            // rvNotices; if rvDiscover gives null, rvNotices is
                                                            // never tried, so one run reports only the first gap
                                                            // and fixing it may expose the next.
                                                            RecyclerView conversationList = (RecyclerView) CornerTreatmentHolder.s(id, rootView);
                                                            if (conversationList != null) {
                                                                id = R.id.rvDiscover;
                                                                RecyclerView discoverList = (RecyclerView) CornerTreatmentHolder.s(id, rootView);
                                                                if (discoverList != null) {
                                                                    id = R.id.rvNotices;
                                                                    RecyclerView noticesList = (RecyclerView) CornerTreatmentHolder.s(id, rootView);
                                                                    if (noticesList != null) {
                                                                        id = R.id.titleLayout;
                                                                        ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.s(id, rootView);
                                                                        if (titleLayout != null) {
                                                                            // The unread counters come after titleLayout in the
                                                                            // chain, so a layout missing both titleLayout and
                                                                            // tvCommentsUnread is reported as missing
                                                                            // titleLayout.
                                                                            id = R.id.tvCommentsUnread;
                                                                            TextView commentsUnreadText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                            if (commentsUnreadText != null) {
                                                                                id = R.id.tvDiscoverTitle;
                                                                                TextView discoverTitleText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                if (discoverTitleText != null) {
                                                                                    id = R.id.tvFansUnread;
                                                                                    TextView fansUnreadText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                    if (fansUnreadText != null) {
                                                                                        id = R.id.tvGoLogin;
                                                                                        TextView goLoginText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                        if (goLoginText != null) {
                                                                                            id = R.id.tvLikesUnread;
                                                                                            TextView likesUnreadText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                            if (likesUnreadText != null) {
                                                                                                id = R.id.tvLoginGuide;
                                                                                                TextView loginGuideText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                                if (loginGuideText != null) {
                                                                                                    id = R.id.tvOpenPush;
                                                                                                    TextView openPushText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                                    if (openPushText != null) {
                                                                                                        id = R.id.tvSiteNoticeUnread;
                                                                                                        TextView siteNoticeUnreadText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                                        if (siteNoticeUnreadText != null) {
                                                                                                            id = R.id.tvTitle;
                                                                                                            TextView titleText = (TextView) CornerTreatmentHolder.s(id, rootView);
                                                                                                            if (titleText != null) {
                                                                                                                // rootView is cast only at this point, after all
                                                                                                                // child checks, so a root of any class other than
                                                                                                                // ConstraintLayout passes the whole chain and then
                                                                                                                // throws ClassCastException.
                                                                                                                return new FragmentMessagePageBinding((ConstraintLayout) rootView,
                                                                                                                        commentsItem, fansItem, likesItem,
                                                                                                                        siteNoticeItem, addImage, bannerCloseImage,
                                                                                                                        loginGuideLayout, messageEntriesLayout,
                                                                                                                        pushBannerLayout, pageRefreshLayout,
                                                                                                                        conversationList, discoverList,
                                                                                                                        noticesList, titleLayout, commentsUnreadText,
                                                                                                                        discoverTitleText, fansUnreadText,
                                                                                                                        goLoginText, likesUnreadText,
                                                                                                                        openPushText, siteNoticeUnreadText,
                                                                                                                        titleText);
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
                        }
                    }
                }
            }
        }
        // Reached only through a null result; getResourceName maps the int in id to the full
        // resource name, one ending in id/ivBannerClose for the example above, and if
        // ThrowHelper.throwNullPointer returns instead of throwing, control goes on to return
        // null.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
