package unnamed;

import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.emoji2.emojipicker.EmojiView;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.ui.DefaultTimeBar;

import com.drake.brv.BindingAdapter;
import com.drake.net.scope.DialogCoroutineScope;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.dorvetor.qyty.databinding.FragmentBasketballDetailBinding;
import com.dorvetor.qyty.databinding.FragmentMatchListBinding;
import com.dorvetor.qyty.ui.database.DatabasePageFragment;
import com.dorvetor.qyty.ui.event.BasketballMatchFragment;
import com.dorvetor.qyty.ui.live.AnchorLiveFragment;

import io.rong.imlib.thread.IAction;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

/**
 * Runnable whose action is selected by {@link #kind} and applied to {@link #target}.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings({"unchecked", "nullness"})
    public final void run() {
        // Each kind casts target to its own type, so a kind paired with the wrong target fails
        // with ClassCastException when run.
        switch (kind) {
            case 0:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone; none of the recreate paths run for it.
                if (!activity.isFinishing()) {
                    final Handler handler = RecreateHelper.mainHandler;
                    final Method method = RecreateHelper.requestRelaunchMethod;
                    final int sdk = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly, with no reflection.
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else if ((sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 || method != null) && (RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null)) {
                        // Stays false unless the reflective path runs to the end, so a null token,
                        // a null thread object or any throwable falls through to the plain
                        // recreate below.
                        boolean recreated = false;
                        try {
                            // When the token is null, activityThread is forced to null and the
                            // reflective path is skipped.
                            final Object token = RecreateHelper.tokenField.get(activity);
                            final Object activityThread = token == null ? null : RecreateHelper.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The tracker is registered before the relaunch is requested, so
                                // lifecycle callbacks fired by the relaunch reach it.
                                ActivityLifecycleTracker callbacks = new ActivityLifecycleTracker(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                // Handler posts run in order, so this runnable always runs before
                                // the one posted in the finally block.
                                handler.post(new RecreateRunnable(callbacks, token, 2));
                                // Only API 26 and 27 call the reflected method; the guard above
                                // makes method non-null there.
                                final boolean needsRelaunchCall = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                                try {
                                    if (needsRelaunchCall) {
                                        // The nine arguments are passed by position and must match
                                        // the reflected method's parameter list exactly.
                                        method.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posted even when invoke or recreate throws, so the tracker
                                    // cleanup is always queued; the throwable then falls to the
                                    // plain recreate.
                                    handler.post(new RecreateRunnable(application, callbacks, 3));
                                }
                                recreated = true;
                            }
                        } catch (Throwable throwable) {
                            // falls back to a plain recreate below
                        }
                        if (!recreated) activity.recreate();
                    } else activity.recreate();
                }
                return;

            case 1:
                AdsMediaSource.d((AdsMediaSource) this.target);
                return;

            case 2:
                AuthPageLauncher launcher = (AuthPageLauncher) this.target;
                // Cleared first, so the pending flag is reset whether the start goes ahead or is
                // cancelled.
                launcher.startPending = false;
                Activity callback = launcher.activity;
                // Finishing is checked before destroyed, and each reason is logged separately.
                if (callback.isFinishing()) {
                    Log.i("AliyunOneKeyLogin", "start-after-close canceled: activity finishing");
                    launcher.logEvent("I", "start-after-close canceled reason=activityFinishing", null);
                } else if (callback.isDestroyed()) {
                    Log.i("AliyunOneKeyLogin", "start-after-close canceled: activity destroyed");
                    launcher.logEvent("I", "start-after-close canceled reason=activityDestroyed", null);
                } else {
                    // A start is never issued while one is launching, already started or the auth
                    // page is closing.
                    if (launcher.launching || launcher.started || launcher.isClosingAuthPage()) {
                        final boolean launching = launcher.launching;
                        final boolean started = launcher.started;
                        final boolean closing = launcher.isClosingAuthPage();
                        Log.i("AliyunOneKeyLogin", "start-after-close canceled: launching=" + launching + " started=" + started + " closing=" + closing);
                        launcher.logEvent("I", "start-after-close canceled launching=" + launcher.launching + " started=" + launcher.started + " closing=" + launcher.isClosingAuthPage(), null);
                        return;
                    }
                    launcher.start(false);
                }
                return;

            case 3:
                final AnchorLiveFragment anchorLiveFragment = (AnchorLiveFragment) this.target;
                // Updates only when the binding exists and the fragment is still added; otherwise
                // nothing happens.
                if (anchorLiveFragment.getBindingOrNull() != null) {
                    if (!anchorLiveFragment.isAdded()) return;
                    anchorLiveFragment.updateIndicator(false);
                    return;
                }
                return;

            case 4:
                // The handler is reached through the target's dispatcher owner, not the target
                // itself.
                final SpringAnimationHandler animationHandler = (SpringAnimationHandler) ((SpringAnimationHandler) this.target).dispatcher.owner;
                // uptimeMillis is the frame time stored in lastFrameTime; uptimeMillis2 is only
                // compared with delayed start times.
                final long uptimeMillis = SystemClock.uptimeMillis();
                final ArrayList list = animationHandler.animations;
                final long uptimeMillis2 = SystemClock.uptimeMillis();
                // Slots may be null (finished animations are nulled, not removed), so they are
                // skipped here and compacted after the loop.
                for (int i = 0; i < list.size(); ++i) {
                    final SpringAnimator animation = (SpringAnimator) list.get(i);
                    if (animation != null) {
                        final CompactMap startTimes = animationHandler.startTimes;
                        final Long delayedStart = (Long) startTimes.get(animation);
                        if (delayedStart != null) {
                            // A delayed start not yet reached skips this frame; once passed, the
                            // entry is removed and never checked again.
                            if (delayedStart >= uptimeMillis2) {
                                continue;
                            }
                            startTimes.remove(animation);
                        }
                        final long lastFrameTime = animation.lastFrameTime;
                        // Zero means the first frame since start: record the time and publish the
                        // current value without stepping the spring.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = uptimeMillis;
                            animation.setValue(animation.value);
                        } else {
                            animation.lastFrameTime = uptimeMillis;
                            final float durationScale = SpringAnimator.getHandler().durationScale;
                            // Elapsed time is divided by the duration scale: 16 ms at scale 0.5
                            // gives 32 ms. Scale 0 gives Integer.MAX_VALUE, so the spring settles
                            // at once.
                            long deltaTime = (durationScale == 0.0f) ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastFrameTime) / durationScale);
                            boolean finished;
                            // A first-frame request snaps to the final position (after applying
                            // any pending one) and finishes in this frame.
                            if (animation.firstFrame) {
                                // Float.MAX_VALUE marks that no final position is pending.
                                if (animation.pendingFinalPosition != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = animation.pendingFinalPosition;
                                    animation.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0f;
                                animation.firstFrame = false;
                                finished = true;
                            } else {
                                SpringModel spring = animation.spring;
                                final float value = animation.value;
                                final float velocity = animation.velocity;
                                if (animation.pendingFinalPosition != Float.MAX_VALUE) {
                                    // A pending target change splits the step: half against the
                                    // old final position, half against the new. A 33 ms delta
                                    // gives two 16 ms steps, and 1 ms is lost to integer division.
                                    final long halfDelta = deltaTime / 2L;
                                    final SpringState computeState = spring.computeState(value, velocity, halfDelta);
                                    final SpringModel spring2 = animation.spring;
                                    spring2.finalPosition = animation.pendingFinalPosition;
                                    animation.pendingFinalPosition = Float.MAX_VALUE;
                                    final SpringState computeState2 = spring2.computeState(computeState.position, computeState.velocity, halfDelta);
                                    animation.value = computeState2.position;
                                    animation.velocity = computeState2.velocity;
                                } else {
                                    final SpringState computeState3 = spring.computeState(value, velocity, deltaTime);
                                    animation.value = computeState3.position;
                                    animation.velocity = computeState3.velocity;
                                }
                                animation.value = Math.min(Math.max(animation.value, animation.minValue), animation.maxValue);
                                final float clampedValue = animation.value;
                                final float velocity2 = animation.velocity;
                                final SpringModel currentSpring = animation.spring;
                                // Finishes only when both the speed and the distance to the final
                                // position are under their thresholds; the value then snaps
                                // exactly to the target.
                                if (!(Math.abs(velocity2) < currentSpring.velocityThreshold) || !(Math.abs(clampedValue - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0f;
                                    finished = true;
                                }
                            }
                            // Clamped again because the snapped final position may lie outside
                            // [minValue, maxValue].
                            animation.value = Math.max(Math.min(animation.value, animation.maxValue), animation.minValue);
                            animation.setValue(animation.value);
                            if (finished) {
                                final ArrayList listeners = animation.listeners;
                                animation.running = false;
                                final SpringAnimationHandler instance = SpringAnimator.getHandler();
                                instance.startTimes.remove(animation);
                                final ArrayList animations = instance.animations;
                                final int index = animations.indexOf(animation);
                                if (index >= 0) {
                                    // The slot is nulled instead of removed, so indices in the
                                    // running loop stay valid; cleanupPending asks the tail to
                                    // compact.
                                    animations.set(index, null);
                                    instance.cleanupPending = true;
                                }
                                // Resetting to 0 makes a later restart take the first-frame path.
                                animation.lastFrameTime = 0L;
                                animation.handling = false;
                                for (int j = 0; j < listeners.size(); ++j) {
                                    if (listeners.get(j) != null) {
                                        final SeekEndListener listener = (SeekEndListener) listeners.get(j);
                                        final float endValue = animation.value;
                                        final TransitionSeeker seeker = listener.controller;
                                        final TransitionEvent endEvent = TransitionEvent.END;
                                        final SeekableTransitionSet transitionSet = seeker.transition;
                                        // Below 1.0 the set is driven to its total duration, the
                                        // reset action runs and the animators are cleared before
                                        // END goes to the saved clone parent. At 1.0 or above, END
                                        // goes straight to the set.
                                        if (endValue < 1.0f) {
                                            final long totalDuration = transitionSet.totalDuration;
                                            final SeekableTransition transitionAt = transitionSet.getTransitionAt(0);
                                            final SeekableTransition cloneParent = transitionAt.cloneParent;
                                            // Cleared before seeking; the saved reference receives
                                            // END only afterwards.
                                            transitionAt.cloneParent = null;
                                            transitionSet.setCurrentPlayTime(-1L, seeker.currentPlayTime);
                                            transitionSet.setCurrentPlayTime(totalDuration, -1L);
                                            seeker.currentPlayTime = totalDuration;
                                            final ActionRunnable resetAction = seeker.resetAction;
                                            if (resetAction != null) {
                                                resetAction.run();
                                            }
                                            transitionSet.animators.clear();
                                            if (cloneParent != null) {
                                                cloneParent.notifyListeners(cloneParent, endEvent, true);
                                            }
                                        } else {
                                            transitionSet.notifyListeners(transitionSet, endEvent, false);
                                        }
                                    }
                                }
                                // Null listeners are removed backwards, so a removal never shifts
                                // an index still to be visited.
                                for (int k = listeners.size() - 1; k >= 0; --k) {
                                    if (listeners.get(k) == null) {
                                        listeners.remove(k);
                                    }
                                }
                            }
                        }
                    }
                }
                // Backward compaction removes the slots nulled by finished animations.
                if (animationHandler.cleanupPending) {
                    for (int l = list.size() - 1; l >= 0; --l) {
                        if (list.get(l) == null) {
                            list.remove(l);
                        }
                    }
                    // The duration-scale listener API exists from API 33; it is dropped once no
                    // animation remains.
                    if (list.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        final DurationScaleHolder durationScaleHolder = animationHandler.durationScaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) durationScaleHolder.listener);
                        durationScaleHolder.listener = null;
                    }
                    animationHandler.cleanupPending = false;
                }
                // The frame callback is reposted only while animations remain, so the loop stops
                // by itself when the list empties.
                if (list.size() > 0) {
                    final FrameProvider frameProvider = animationHandler.frameProvider;
                    final SwitchRunnable frameCallback = animationHandler.frameCallback;
                    ((Choreographer) frameProvider.choreographer).postFrameCallback(new FrameCallbackAdapter(0, frameCallback));
                }
                return;

            case 5:
                AudioTrackAudioOutput.b((ListenerSet) this.target);
                return;

            case 6:
                ((IAction) this.target).action();
                return;

            case 7:
                final FragmentBasketballDetailBinding fragmentBasketballDetailBinding = (FragmentBasketballDetailBinding) this.target;
                final View content = fragmentBasketballDetailBinding.contentView;
                // The top padding becomes the header height so content starts below it; the other
                // paddings are kept.
                content.setPadding(content.getPaddingLeft(), fragmentBasketballDetailBinding.headerView.getHeight(), fragmentBasketballDetailBinding.contentView.getPaddingRight(), fragmentBasketballDetailBinding.contentView.getPaddingBottom());
                return;

            case 8:
                final BasketballMatchFragment basketballMatchFragment = (BasketballMatchFragment) this.target;
                final FragmentMatchListBinding safeBinding = basketballMatchFragment.getSafeBinding();
                // Both a binding and a context are required; otherwise this is a no-op.
                if (safeBinding == null) return;
                final Context context = basketballMatchFragment.getContext();
                if (context == null) return;
                Object systemService = context.getSystemService("input_method");
                Object o = null;
                // Any other service type leaves the manager null, and no keyboard is requested.
                if (systemService instanceof InputMethodManager) {
                    o = systemService;
                }
                final InputMethodManager inputMethodManager = (InputMethodManager) o;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                if (inputMethodManager != null) inputMethodManager.showSoftInput(safeBinding.searchInput, 1);
                return;

            case 9:
                BindingAdapter.b((BindingAdapter) this.target);
                return;

            case 10:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;

            case 11:
                ((com.google.android.material.textfield.b) this.target).s(true);
                return;

            case 12:
                ((ComponentActivityRef) this.target).invalidateMenu();
                return;

            case 13:
                final FullyDrawnExecutor fullyDrawnExecutor = (FullyDrawnExecutor) this.target;
                final Runnable pendingAction = fullyDrawnExecutor.pendingAction;
                // The action runs at most once; if it throws, it stays set because the clear comes
                // after the run.
                if (pendingAction != null) {
                    pendingAction.run();
                    fullyDrawnExecutor.pendingAction = null;
                }
                return;

            case 14:
                TaskRunner.run((TaskRunner) this.target);
                return;

            case 15:
                ((StatusBarStyleApplier) this.target).invoke();
                return;

            case 16:
                ((DatabasePageFragment) this.target).applyStatusBarStyle();
                return;

            case 17:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) this.target);
                return;

            case 18:
                DefaultAudioSink.b((DefaultAudioSink) this.target);
                return;

            case 19:
                DefaultPreloadManager.m((DefaultPreloadManager) this.target);
                return;

            case 20:
                final Function0 function = (Function0) ((ObjectHolder) this.target).element;
                // A null element is a no-op.
                if (function != null) function.invoke();
                return;

            case 21:
                ListHelper.dispatch((ArrayList) this.target, 4);
                return;

            case 22:
                androidx.fragment.app.g transitionEffect = (androidx.fragment.app.g) this.target;
                androidx.fragment.app.x.K(2);
                for (final FragmentTransitionInfo info : (ArrayList<FragmentTransitionInfo>) transitionEffect.c) {
                    info.operation.c(transitionEffect);
                }
                return;

            case 23:
                DefaultTimeBar.b((DefaultTimeBar) this.target);
                return;

            case 24:
                DialogCoroutineScope.b((DialogCoroutineScope) this.target);
                return;

            case 25:
                final com.google.android.material.textfield.d dropdownDelegate = (com.google.android.material.textfield.d) this.target;
                // Popup state is read once, then both passed on and stored in m.
                boolean popupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.s(popupShowing);
                dropdownDelegate.m = popupShowing;
                return;

            // 128 is AccessibilityEvent.TYPE_VIEW_HOVER_ENTER.
            case 26:
                ((ImageView) this.target).sendAccessibilityEvent(128);
                return;

            case 27:
                ((EmojiView) this.target).sendAccessibilityEvent(128);
                return;

            case 28:
                ((StatusBarStyleApplier) this.target).invoke();
                return;

            default:
                // Every kind not listed above lands here, so any unknown kind expects an
                // EmojiFontRequest.
                final EmojiFontRequest emojiFontRequest = (EmojiFontRequest) this.target;
                synchronized (emojiFontRequest.lock) {
                    // With no holder there is no one to notify: this returns without fetching and
                    // without calling complete.
                    if (emojiFontRequest.holder == null) {
                        return;
                    }
                }
                try {
                    final FontResult fetchFonts = emojiFontRequest.fetchFonts();
                    int resultCode = fetchFonts.resultCode;
                    if (resultCode == 2) {
                        // waits until the lock is free
                        synchronized (emojiFontRequest.lock) {
                        }
                    }
                    // Any non-zero code, including 2 after the wait, throws and is reported
                    // through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    final EmojiMetadataRepo metadataRepo;
                    try {
                        // Every trace section is ended in a finally block, so begin and end stay
                        // paired when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final FontResult[] fonts = {fetchFonts};
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                        final Typeface buildTypeface;
                        try {
                            buildTypeface = TypefaceHelper.impl.createFromFontInfo(emojiFontRequest.context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        final MappedByteBuffer mapFile = MathUtils.mapFile(emojiFontRequest.context, fetchFonts.uri);
                        // Both the mapped file and the typeface are required; either one missing
                        // is reported as a failure.
                        if (mapFile == null || buildTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new EmojiMetadataRepo(buildTypeface, MetadataReader.read(mapFile));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The holder is re-read under the lock because it can be cleared during the
                    // load; a cleared holder gets no callback.
                    synchronized (emojiFontRequest.lock) {
                        final EmojiLoadCallback holder = emojiFontRequest.holder;
                        if (holder != null) {
                            holder.onLoaded(metadataRepo);
                        }
                    }
                    // complete runs on the success path and, through the catch, on every failure
                    // after the holder check.
                    emojiFontRequest.complete();
                    return;
                } catch (Throwable t) {
                    synchronized (emojiFontRequest.lock) {
                        final EmojiLoadCallback holder = emojiFontRequest.holder;
                        if (holder != null) {
                            holder.onFailed(t);
                        }
                    }
                    emojiFontRequest.complete();
                }
        }
    }
}
