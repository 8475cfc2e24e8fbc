/*
 * Binds the views of the activity_live_detail layout to final fields, so callers can reach each
 * one without searching the view tree again. inflate builds the tree from the layout and passes
 * its root to bind. bind finds each required view by id, casts it to its field's type and passes
 * them all to the constructor. The constructor copies them into fields, finds two more views from
 * the root, and gives two of the passed views a second field name. Every field is final, so a
 * binding's references never change after it is built.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Implements ViewBinding, whose single method getRoot returns rootView here; all other fields are
 * extra, direct handles into the same tree.
 */
public final class ActivityLiveDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the view it is given to FrameLayout, so binding a tree
   * whose root is any other type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by bind under R.id.danmakuContainer. The same object is also stored as barrageContainer,
   * so a change made through either field affects one view.
   */
  @NonNull
  public final FrameLayout danmakuContainer;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatEditText etCommentLandscape;

  /**
   * Found under R.id.iv_back, the only id in this binding written with an underscore, so searching
   * the layout for ivBack by name will not find it.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDanmakuToggle;

  /**
   * Checked by bind like the views above, but floatTip, stored beside it, is searched for by the
   * constructor instead, so a successful bind says nothing about floatTip.
   */
  @NonNull
  public final AppCompatImageView ivFloatWindow;

  /** The root, the danmaku layer and the offline layout's retry button under the names the room's helpers use. */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout barrageContainer;

  @NonNull
  public final AppCompatImageView ivOfflineRetry;

  /** The tip beside the float-window button, found by id. */
  @NonNull
  public final TextView floatTip;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  @NonNull
  public final AppCompatImageView ivLiveAnchorAvatar;

  @NonNull
  public final AppCompatImageView ivNoticeClose;

  @NonNull
  public final AppCompatImageView ivOrientationLock;

  @NonNull
  public final AppCompatImageView ivRotate;

  @NonNull
  public final FrameLayout layoutBelowVideo;

  @NonNull
  public final LinearLayout layoutBelowVideoContent;

  @NonNull
  public final LinearLayout layoutBrightnessPanel;

  /**
   * Held as a FrameLayout container rather than an image view, as the cast in bind requires.
   */
  @NonNull
  public final FrameLayout layoutCastButton;

  /**
   * Typed as ViewPager2 by the cast in bind, although its name begins with layout. A different
   * widget under R.id.layoutContentContainer makes bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 layoutContentContainer;

  @NonNull
  public final ConstraintLayout layoutInputBar;

  @NonNull
  public final ConstraintLayout layoutLandscapeInput;

  @NonNull
  public final LinearLayout layoutLiveTabStrip;

  @NonNull
  public final ConstraintLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutOffline;

  @NonNull
  public final ConstraintLayout layoutReplaySeek;

  @NonNull
  public final ConstraintLayout layoutTabBar;

  /**
   * The private-chat tab is the only tab that also has a container LinearLayout and an unread-dot
   * view among these fields.
   */
  @NonNull
  public final LinearLayout layoutTabPrivateChat;

  @NonNull
  public final FrameLayout layoutVideoContainer;

  @NonNull
  public final FrameLayout layoutVideoControls;

  /**
   * The media3 PlayerView from the layout; the binding only holds it and sets no player on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final HorizontalScrollView scrollLiveTabs;

  @NonNull
  public final ScrollView scrollNotice;

  /**
   * The binding sets no listener on this SeekBar, so nothing here updates tvBrightnessValue when
   * it moves.
   */
  @NonNull
  public final SeekBar seekBrightness;

  /**
   * No listener is attached here, so tvReplayCurrentTime and tvReplayDuration change only when
   * callers set them.
   */
  @NonNull
  public final SeekBar seekReplayProgress;

  /**
   * Each of the five tab indicators is held as a plain View, so bind applies no cast and accepts
   * any widget type under its id.
   */
  @NonNull
  public final View tabIndicatorChat;

  @NonNull
  public final View tabIndicatorLineup;

  @NonNull
  public final View tabIndicatorMatch;

  @NonNull
  public final View tabIndicatorPrivateChat;

  @NonNull
  public final View tabIndicatorSchedule;

  @NonNull
  public final TextView tvBrightnessValue;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvReplayCurrentTime;

  @NonNull
  public final TextView tvReplayDuration;

  @NonNull
  public final TextView tvReport;

  /**
   * Each of the five tabs has a label TextView and a separate indicator View under distinct ids;
   * nothing in the binding ties a label to its indicator.
   */
  @NonNull
  public final TextView tvTabChat;

  @NonNull
  public final TextView tvTabLineup;

  @NonNull
  public final TextView tvTabMatch;

  @NonNull
  public final TextView tvTabPrivateChat;

  @NonNull
  public final TextView tvTabSchedule;

  /**
   * A plain View like the indicators, and the last view bind checks before building the binding.
   */
  @NonNull
  public final View viewTabPrivateChatUnreadDot;

  /**
   * Takes the views in the exact order bind passes them. Many neighbouring parameters share a
   * type, so swapping two of them still compiles but stores each view under the other's field.
   * root, barrageContainer, floatTip and ivOfflineRetry are not parameters; they are filled in
   * below.
   */
  public ActivityLiveDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout danmakuContainer, @NonNull AppCompatEditText etComment,
      @NonNull AppCompatEditText etCommentLandscape, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivDanmakuToggle, @NonNull AppCompatImageView ivFloatWindow,
      @NonNull AppCompatImageView ivFullscreen, @NonNull AppCompatImageView ivLiveAnchorAvatar,
      @NonNull AppCompatImageView ivNoticeClose, @NonNull AppCompatImageView ivOrientationLock,
      @NonNull AppCompatImageView ivRotate, @NonNull FrameLayout layoutBelowVideo,
      @NonNull LinearLayout layoutBelowVideoContent, @NonNull LinearLayout layoutBrightnessPanel,
      @NonNull FrameLayout layoutCastButton, @NonNull ViewPager2 layoutContentContainer,
      @NonNull ConstraintLayout layoutInputBar, @NonNull ConstraintLayout layoutLandscapeInput,
      @NonNull LinearLayout layoutLiveTabStrip, @NonNull ConstraintLayout layoutNotice,
      @NonNull LinearLayout layoutOffline, @NonNull ConstraintLayout layoutReplaySeek,
      @NonNull ConstraintLayout layoutTabBar, @NonNull LinearLayout layoutTabPrivateChat,
      @NonNull FrameLayout layoutVideoContainer, @NonNull FrameLayout layoutVideoControls,
      @NonNull PlayerView playerView, @NonNull HorizontalScrollView scrollLiveTabs,
      @NonNull ScrollView scrollNotice, @NonNull SeekBar seekBrightness,
      @NonNull SeekBar seekReplayProgress, @NonNull View tabIndicatorChat,
      @NonNull View tabIndicatorLineup, @NonNull View tabIndicatorMatch,
      @NonNull View tabIndicatorPrivateChat, @NonNull View tabIndicatorSchedule,
      @NonNull TextView tvBrightnessValue, @NonNull TextView tvFollow,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvNotice, @NonNull TextView tvQuality,
      @NonNull TextView tvReplayCurrentTime, @NonNull TextView tvReplayDuration,
      @NonNull TextView tvReport, @NonNull TextView tvTabChat, @NonNull TextView tvTabLineup,
      @NonNull TextView tvTabMatch, @NonNull TextView tvTabPrivateChat,
      @NonNull TextView tvTabSchedule, @NonNull View viewTabPrivateChatUnreadDot) {
    this.rootView = rootView;
    this.danmakuContainer = danmakuContainer;
    this.etComment = etComment;
    this.etCommentLandscape = etCommentLandscape;
    this.ivBack = ivBack;
    this.ivDanmakuToggle = ivDanmakuToggle;
    this.ivFloatWindow = ivFloatWindow;
    // findViewById searches rootView and its descendants for R.id.floatTip at this point; bind
    // does not look this id up before calling the constructor.
    this.floatTip = rootView.findViewById(R.id.floatTip);
    // Assigns the same references, so root == rootView and barrageContainer == danmakuContainer
    // hold for every binding.
    this.root = rootView;
    this.barrageContainer = danmakuContainer;
    // Like floatTip, searched for from rootView during construction instead of being passed in by
    // bind.
    this.ivOfflineRetry = rootView.findViewById(R.id.ivOfflineRetry);
    this.ivFullscreen = ivFullscreen;
    this.ivLiveAnchorAvatar = ivLiveAnchorAvatar;
    this.ivNoticeClose = ivNoticeClose;
    this.ivOrientationLock = ivOrientationLock;
    this.ivRotate = ivRotate;
    this.layoutBelowVideo = layoutBelowVideo;
    this.layoutBelowVideoContent = layoutBelowVideoContent;
    this.layoutBrightnessPanel = layoutBrightnessPanel;
    this.layoutCastButton = layoutCastButton;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutInputBar = layoutInputBar;
    this.layoutLandscapeInput = layoutLandscapeInput;
    this.layoutLiveTabStrip = layoutLiveTabStrip;
    this.layoutNotice = layoutNotice;
    this.layoutOffline = layoutOffline;
    this.layoutReplaySeek = layoutReplaySeek;
    this.layoutTabBar = layoutTabBar;
    this.layoutTabPrivateChat = layoutTabPrivateChat;
    this.layoutVideoContainer = layoutVideoContainer;
    this.layoutVideoControls = layoutVideoControls;
    this.playerView = playerView;
    this.scrollLiveTabs = scrollLiveTabs;
    this.scrollNotice = scrollNotice;
    this.seekBrightness = seekBrightness;
    this.seekReplayProgress = seekReplayProgress;
    this.tabIndicatorChat = tabIndicatorChat;
    this.tabIndicatorLineup = tabIndicatorLineup;
    this.tabIndicatorMatch = tabIndicatorMatch;
    this.tabIndicatorPrivateChat = tabIndicatorPrivateChat;
    this.tabIndicatorSchedule = tabIndicatorSchedule;
    this.tvBrightnessValue = tvBrightnessValue;
    this.tvFollow = tvFollow;
    this.tvLiveTitle = tvLiveTitle;
    this.tvNotice = tvNotice;
    this.tvQuality = tvQuality;
    this.tvReplayCurrentTime = tvReplayCurrentTime;
    this.tvReplayDuration = tvReplayDuration;
    this.tvReport = tvReport;
    this.tvTabChat = tvTabChat;
    this.tvTabLineup = tvTabLineup;
    this.tvTabMatch = tvTabMatch;
    this.tvTabPrivateChat = tvTabPrivateChat;
    this.tvTabSchedule = tvTabSchedule;
    this.viewTabPrivateChatUnreadDot = viewTabPrivateChatUnreadDot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout given to the constructor, which is the same view inflate adds to a
    // parent when asked.
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce LayoutParams for,
    // and the tree is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds LayoutParams for that parent from
    // the root's layout_ attributes but leaves attaching to the next step.
    View root = inflater.inflate(R.layout.activity_live_detail, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so it joins parent carrying the params made above;
      // bind then runs on the root, not on parent.
      parent.addView(root);
    }
    // Returns whatever bind builds from the freshly inflated root.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one from inflate. Each view is
   * cast right after its lookup, so a view of the wrong type throws ClassCastException before any
   * later id is checked.
   */
  @Nullable
  public static ActivityLiveDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block jumps straight to the error path with id still set to the
    // failing view's id. Reaching the return at the end of the block means every lookup found a
    // view.
    missingId: {
      // For example, if this view is present but etComment is not, id has already moved on to
      // R.id.etComment when the break runs, so the message names etComment and not
      // danmakuContainer.
      id = R.id.danmakuContainer;
      // findRequiredView gets the id and the root. A null result is what this method treats as a
      // missing view; a non-null view of the wrong type fails at the cast instead.
      FrameLayout danmakuContainer = (FrameLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (danmakuContainer == null) {
        break missingId;
      }

      id = R.id.etComment;
      AppCompatEditText etComment = (AppCompatEditText) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etCommentLandscape;
      AppCompatEditText etCommentLandscape = (AppCompatEditText) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (etCommentLandscape == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDanmakuToggle;
      AppCompatImageView ivDanmakuToggle = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivDanmakuToggle == null) {
        break missingId;
      }

      id = R.id.ivFloatWindow;
      AppCompatImageView ivFloatWindow = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivFloatWindow == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      AppCompatImageView ivFullscreen = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivLiveAnchorAvatar;
      AppCompatImageView ivLiveAnchorAvatar = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivLiveAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivNoticeClose;
      AppCompatImageView ivNoticeClose = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.ivNoticeIcon;
      AppCompatImageView ivNoticeIcon = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.ivOrientationLock;
      AppCompatImageView ivOrientationLock = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivOrientationLock == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      AppCompatImageView ivRotate = (AppCompatImageView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.layoutBelowVideo;
      FrameLayout layoutBelowVideo = (FrameLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutBelowVideo == null) {
        break missingId;
      }

      id = R.id.layoutBelowVideoContent;
      LinearLayout layoutBelowVideoContent = (LinearLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutBelowVideoContent == null) {
        break missingId;
      }

      id = R.id.layoutBrightnessPanel;
      LinearLayout layoutBrightnessPanel = (LinearLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutBrightnessPanel == null) {
        break missingId;
      }

      id = R.id.layoutCastButton;
      FrameLayout layoutCastButton = (FrameLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutCastButton == null) {
        break missingId;
      }

      // The cast runs before the null check, and casting null succeeds in Java, so a missing view
      // reaches the break instead of throwing.
      id = R.id.layoutContentContainer;
      ViewPager2 layoutContentContainer = (ViewPager2) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.layoutInputBar;
      ConstraintLayout layoutInputBar = (ConstraintLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutInputBar == null) {
        break missingId;
      }

      id = R.id.layoutLandscapeInput;
      ConstraintLayout layoutLandscapeInput = (ConstraintLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutLandscapeInput == null) {
        break missingId;
      }

      id = R.id.layoutLiveTabStrip;
      LinearLayout layoutLiveTabStrip = (LinearLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutLiveTabStrip == null) {
        break missingId;
      }

      id = R.id.layoutNotice;
      ConstraintLayout layoutNotice = (ConstraintLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layoutOffline;
      LinearLayout layoutOffline = (LinearLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutOffline == null) {
        break missingId;
      }

      id = R.id.layoutReplaySeek;
      ConstraintLayout layoutReplaySeek = (ConstraintLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutReplaySeek == null) {
        break missingId;
      }

      id = R.id.layoutTabBar;
      ConstraintLayout layoutTabBar = (ConstraintLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutTabBar == null) {
        break missingId;
      }

      id = R.id.layoutTabPrivateChat;
      LinearLayout layoutTabPrivateChat = (LinearLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutTabPrivateChat == null) {
        break missingId;
      }

      id = R.id.layoutVideoContainer;
      FrameLayout layoutVideoContainer = (FrameLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.layoutVideoControls;
      FrameLayout layoutVideoControls = (FrameLayout) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (layoutVideoControls == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.scrollLiveTabs;
      HorizontalScrollView scrollLiveTabs = (HorizontalScrollView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (scrollLiveTabs == null) {
        break missingId;
      }

      id = R.id.scrollNotice;
      ScrollView scrollNotice = (ScrollView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (scrollNotice == null) {
        break missingId;
      }

      id = R.id.seekBrightness;
      SeekBar seekBrightness = (SeekBar) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seekReplayProgress;
      SeekBar seekReplayProgress = (SeekBar) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (seekReplayProgress == null) {
        break missingId;
      }

      id = R.id.tabIndicatorChat;
      // No cast here, because the field type is plain View.
      View tabIndicatorChat = CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tabIndicatorChat == null) {
        break missingId;
      }

      id = R.id.tabIndicatorLineup;
      View tabIndicatorLineup = CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tabIndicatorLineup == null) {
        break missingId;
      }

      id = R.id.tabIndicatorMatch;
      View tabIndicatorMatch = CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tabIndicatorMatch == null) {
        break missingId;
      }

      id = R.id.tabIndicatorPrivateChat;
      View tabIndicatorPrivateChat = CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tabIndicatorPrivateChat == null) {
        break missingId;
      }

      id = R.id.tabIndicatorSchedule;
      View tabIndicatorSchedule = CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tabIndicatorSchedule == null) {
        break missingId;
      }

      id = R.id.tvBrightnessValue;
      TextView tvBrightnessValue = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvBrightnessValue == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvReplayCurrentTime;
      TextView tvReplayCurrentTime = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvReplayCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvReplayDuration;
      TextView tvReplayDuration = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvReplayDuration == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvTabChat;
      TextView tvTabChat = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvTabChat == null) {
        break missingId;
      }

      id = R.id.tvTabLineup;
      TextView tvTabLineup = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvTabLineup == null) {
        break missingId;
      }

      id = R.id.tvTabMatch;
      TextView tvTabMatch = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvTabMatch == null) {
        break missingId;
      }

      id = R.id.tvTabPrivateChat;
      TextView tvTabPrivateChat = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvTabPrivateChat == null) {
        break missingId;
      }

      id = R.id.tvTabSchedule;
      TextView tvTabSchedule = (TextView) CornerTreatmentHolder.findRequiredView(id, rootView);
      if (tvTabSchedule == null) {
        break missingId;
      }

      // After this check passes no break is left, so control can only reach the constructor call
      // below.
      id = R.id.viewTabPrivateChatUnreadDot;
      View viewTabPrivateChatUnreadDot = CornerTreatmentHolder.findRequiredView(id, rootView);
      if (viewTabPrivateChatUnreadDot == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. floatTip, ivOfflineRetry, root and
      // barrageContainer are not passed, because the constructor sets them itself.
      return new ActivityLiveDetailBinding((FrameLayout) rootView, danmakuContainer, etComment,
          etCommentLandscape, ivBack, ivDanmakuToggle, ivFloatWindow, ivFullscreen,
          ivLiveAnchorAvatar, ivNoticeClose, ivOrientationLock, ivRotate, layoutBelowVideo,
          layoutBelowVideoContent, layoutBrightnessPanel, layoutCastButton, layoutContentContainer,
          layoutInputBar, layoutLandscapeInput, layoutLiveTabStrip, layoutNotice, layoutOffline,
          layoutReplaySeek, layoutTabBar, layoutTabPrivateChat, layoutVideoContainer,
          layoutVideoControls, playerView, scrollLiveTabs, scrollNotice, seekBrightness,
          seekReplayProgress, tabIndicatorChat, tabIndicatorLineup, tabIndicatorMatch,
          tabIndicatorPrivateChat, tabIndicatorSchedule, tvBrightnessValue, tvFollow, tvLiveTitle,
          tvNotice, tvQuality, tvReplayCurrentTime, tvReplayDuration, tvReport, tvTabChat,
          tvTabLineup, tvTabMatch, tvTabPrivateChat, tvTabSchedule, viewTabPrivateChatUnreadDot);
    }
    // Reached only after a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing tvReport gives a message ending in ":id/tvReport".
    String missingId = rootView.getResources().getResourceName(id);
    // Hands the message to ThrowHelper.fail; the null return below is reached only if that call
    // returns normally.
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
