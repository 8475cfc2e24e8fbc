package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.xiaomi.push.service.XMPushService;

import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;

/**
 * One Runnable whose behaviour is picked by kind. target is cast to a different type in each
 * branch, so a kind paired with the wrong target throws ClassCastException when run.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // This is the repost interval for the ALL scene in case 2. Every other scene there uses 30
        // s.
        long refreshDelay = 60000L;
        // Case 12 uses this as the elapsed scroll time when no autoscroll is in progress.
        long noTime = 0L;
        // Case 24 reports this value when no probed host answered.
        int fallbackValue = 2;
        // Case 12 leaves this at 0 unless the dragged item overhangs a vertical edge.
        int scrollY = 0;
        switch (kind) {
            case 0:
                {
                    com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment fragment = (com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment) this.target;
                    com.dorvetor.qyty.databinding.ItemAnchorLiveHeaderBinding headerBinding = fragment.headerBinding;
                    if (headerBinding != null) {
                        androidx.viewpager2.widget.ViewPager2 bannerPager = headerBinding.topBannerPager;
                        // Each pass moves the banner one page and reposts itself 3.5 s later. The
                        // loop ends as soon as the fragment is detached, has no view, is not
                        // resumed, or has one banner or fewer, because nothing reposts it then.
                        if (fragment.isAdded() && fragment.getView() != null && fragment.isResumed() && fragment.banners.size() > 1) {
                            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
                            fragment.handler.postDelayed(this, 3500L);
                        }
                    }
                    return;
                }
            case 1:
                {
                    EdgeScroller scroller = (EdgeScroller) this.target;
                    View view = scroller.view;
                    ScrollState state = scroller.state;
                    if (scroller.active) {
                        // The first frame after activation resets the timing. stopTime -1 means no
                        // stop has been requested, and scale starts at 0.5.
                        if (scroller.needsStart) {
                            scroller.needsStart = false;
                            long now = state.startTime = AnimationUtils.currentAnimationTimeMillis();
                            state.stopTime = -1L;
                            state.lastTime = now;
                            state.scale = 0.5F;
                        }
                        // Stops once a requested stop plus its delay has passed, or once the list
                        // cannot scroll further. With active false nothing reposts, so the frame
                        // loop ends.
                        if (state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.delay || !scroller.canScroll()) {
                            scroller.active = false;
                        } else {
                            // Sends one ACTION_CANCEL (action 3) at most per activation. This
                            // makes the view drop the touch sequence it was tracking before
                            // programmatic scrolling starts.
                            if (scroller.needsCancel) {
                                scroller.needsCancel = false;
                                long uptimeMillis;
                                MotionEvent event = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(),
                                        uptimeMillis, 3, 0.0F, 0.0F, 0);
                                view.onTouchEvent(event);
                                event.recycle();
                            }
                            // lastTime stays 0 until the start block above has run, so a zero here
                            // means the state was never started.
                            if (state.lastTime != 0L) {
                                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                                float progress = state.interpolate(currentTime);
                                long elapsed = currentTime - state.lastTime;
                                state.lastTime = currentTime;
                                // 4p - 4p² equals 4p(1-p). It is 0 at p = 0 and p = 1 and peaks at
                                // 1 at p = 0.5. Example: 16 ms elapsed, p = 0.5 and deltaScale 10
                                // give 160 px. The int cast truncates toward zero.
                                int delta = (int) (elapsed * (progress * 4.0F + -4.0F * progress * progress) * state.deltaScale);
                                scroller.list.scrollListBy(delta);
                                WeakHashMap viewCache = ViewCompatStore.viewCache;
                                // Reposts for the next animation frame while still active.
                                view.postOnAnimation(this);
                            } else {
                                ThrowHelper.throwRuntimeMessage("Cannot compute scroll delta before calling start()");
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    com.dorvetor.qyty.ui.event.BasketballSceneFragment fragment = (com.dorvetor.qyty.ui.event.BasketballSceneFragment) this.target;
                    com.dorvetor.qyty.databinding.FragmentBasketballSceneBinding binding = fragment.getBindingOrNull();
                    if (binding != null && fragment.isAdded()) {
                        com.dorvetor.qyty.data.MatchScene currentScene = fragment.scene;
                        // A fragment without a scene throws here instead of polling.
                        if (currentScene == null) {
                            ObjectUtils.requireNonNull("scene");
                            throw null;
                        }
                        com.dorvetor.qyty.data.MatchScene scene = com.dorvetor.qyty.data.MatchScene.ALL;
                        // ALL refreshes the whole scene, and LIVE and FOLLOW refresh the filtered
                        // list. Any other scene only reschedules.
                        if (currentScene == scene) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshAllScene();
                        } else if (currentScene == com.dorvetor.qyty.data.MatchScene.LIVE || currentScene == com.dorvetor.qyty.data.MatchScene.FOLLOW) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshFilteredList();
                        }
                        View recycler = binding.rvMatches;
                        com.dorvetor.qyty.data.MatchScene sceneForDelay = fragment.scene;
                        if (sceneForDelay == null) {
                            ObjectUtils.requireNonNull("scene");
                            throw null;
                        }
                        // Polls every 60 s for ALL and every 30 s otherwise. Polling stops once
                        // the binding is gone or the fragment is detached.
                        recycler.postDelayed(this, sceneForDelay != scene ? 30000L : refreshDelay);
                    }
                    return;
                }
            case 3:
                {
                    SheetTask task = (SheetTask) this.target;
                    // pending is cleared before the work, so the task can be scheduled again from
                    // inside it.
                    task.pending = false;
                    com.google.android.material.bottomsheet.BottomSheetBehavior sheet = (com.google.android.material.bottomsheet.BottomSheetBehavior) task.sheetView;
                    DragHelper helper = sheet.O;
                    // While the drag helper is still settling, the payload goes back to task.show.
                    // Otherwise it is applied through sheet.I only when sheet.N is 2.
                    if (helper != null && helper.continueSettling()) {
                        task.show(task.payload);
                    } else if (sheet.N == 2) {
                        sheet.I(task.payload);
                    }
                    return;
                }
            case 4:
                // Only two exceptions are swallowed, each matched by its exact message: the
                // state-loss IllegalStateException and the NullPointerException from a missing
                // host handler. Any other message, including reworded versions of these, is
                // rethrown.
                try {
                    HostActivity.access$001((HostActivity) this.target);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
            case 5:
                {
                    DialogFragment dialog = (DialogFragment) this.target;
                    dialog.mOnDismissListener.onDismiss(dialog.mDialog);
                    return;
                }
            case 6:
                {
                    AnimatorTask task = (AnimatorTask) this.target;
                    ValueAnimator animator = task.animator;
                    int animState = task.state;
                    // State 1 cancels the running animator first and state 2 reverses it as is.
                    // Every other state is left untouched.
                    if (animState != 1) {
                        if (animState != 2) {
                            return;
                        }
                    } else {
                        animator.cancel();
                    }
                    // State 3 marks the run back to 0, starting from the current value and lasting
                    // 500 ms. getAnimatedValue must be a Float, so the animator has to hold float
                    // values.
                    task.state = 3;
                    animator.setFloatValues(((Float) animator.getAnimatedValue()).floatValue(), 0.0F);
                    animator.setDuration(500L);
                    animator.start();
                    return;
                }
            case 7:
                {
                    com.dorvetor.qyty.ui.event.FootballSceneFragment fragment = (com.dorvetor.qyty.ui.event.FootballSceneFragment) this.target;
                    TextPattern numberPattern = com.dorvetor.qyty.ui.event.FootballSceneFragment.NUMBER_PATTERN;
                    com.dorvetor.qyty.databinding.FragmentFootballSceneBinding binding = fragment.getBindingOrNull();
                    if (binding != null && fragment.isAdded()) {
                        com.dorvetor.qyty.data.MatchScene currentScene = fragment.scene;
                        if (currentScene == null) {
                            ObjectUtils.requireNonNull("scene");
                            throw null;
                        }
                        if (currentScene == com.dorvetor.qyty.data.MatchScene.ALL) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshAllScene();
                        } else if (currentScene == com.dorvetor.qyty.data.MatchScene.LIVE || currentScene == com.dorvetor.qyty.data.MatchScene.FOLLOW) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshFilteredList();
                        }
                        // Unlike the basketball branch, the interval comes from the fragment
                        // instead of a fixed per-scene value.
                        binding.matchList.postDelayed(this, fragment.getRefreshIntervalMillis());
                    }
                    return;
                }
            case 8:
                {
                    androidx.fragment.app.h queue = (androidx.fragment.app.h) this.target;
                    if (!queue.b.isEmpty()) {
                        queue.e();
                    }
                    return;
                }
            case 9:
                ((androidx.fragment.app.x) this.target).A(true);
                return;
            case 10:
                {
                    PendingPostTask task = (PendingPostTask) this.target;
                    // pending is cleared before dispatch, so dispatch may queue a new post.
                    task.pending = false;
                    task.dispatch();
                    return;
                }
            case 11:
                {
                    com.dorvetor.qyty.ui.event.HotMatchFragment fragment = (com.dorvetor.qyty.ui.event.HotMatchFragment) this.target;
                    TextPattern digitPattern = com.dorvetor.qyty.ui.event.HotMatchFragment.digitPattern;
                    com.dorvetor.qyty.databinding.FragmentHotMatchBinding binding = fragment.getBindingOrNull();
                    if (binding != null && fragment.isAdded()) {
                        ((HotMatchViewModel) fragment.getViewModel()).refreshIfActive();
                        // Refreshes every 60 s only while the binding exists and the fragment is
                        // attached.
                        binding.matchList.postDelayed(this, 60000L);
                    }
                    return;
                }
            case 12:
                {
                    ItemDragScroller scroller = (ItemDragScroller) this.target;
                    DragCallback callback = scroller.callback;
                    // Autoscroll runs only while an item is selected for dragging.
                    if (scroller.selected != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long scrollStart = scroller.scrollStartTime;
                        // Long.MIN_VALUE marks "not autoscrolling". The elapsed time is then 0, so
                        // interpolation starts from rest.
                        long timeSinceStart = scrollStart != Long.MIN_VALUE ? currentTimeMillis - scrollStart : noTime;
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = scroller.recyclerView.getLayoutManager();
                        // The rect is created lazily and reused every frame to receive the item's
                        // decoration insets.
                        if (scroller.tmpRect == null) {
                            scroller.tmpRect = new Rect();
                        }
                        layoutManager.calculateItemDecorationsForChild(scroller.selected.itemView, scroller.tmpRect);
                        int scrollX;
                        if (layoutManager.canScrollHorizontally()) {
                            // Dragging left past the padded start gives a negative scroll.
                            // Dragging right gives the overshoot past width minus right padding.
                            // Example: item width 300, edgeX 850, right inset 0, list width 1080,
                            // no padding gives 300 + 850 - 1080 = 70 px. No overshoot gives 0.
                            int edgeX = (int) (scroller.selectedX + scroller.dX);
                            scrollX = edgeX - scroller.tmpRect.left - scroller.recyclerView.getPaddingLeft();
                            float dxValue = scroller.dX;
                            if (!(dxValue < 0.0F) || scrollX >= 0) {
                                if (!(dxValue > 0.0F)) {
                                    scrollX = 0;
                                } else {
                                    scrollX = scroller.selected.itemView.getWidth() + edgeX + scroller.tmpRect.right
                                            - (scroller.recyclerView.getWidth() - scroller.recyclerView.getPaddingRight());
                                    if (scrollX <= 0) {
                                        scrollX = 0;
                                    }
                                }
                            }
                        } else {
                            scrollX = 0;
                        }
                        if (layoutManager.canScrollVertically()) {
                            int edgeY = (int) (scroller.selectedY + scroller.dY);
                            int deltaY = edgeY - scroller.tmpRect.top - scroller.recyclerView.getPaddingTop();
                            float dyValue = scroller.dY;
                            // The vertical axis follows the same rule, using top, bottom and
                            // height.
                            if (!(dyValue < 0.0F) || deltaY >= 0) {
                                if (dyValue > 0.0F) {
                                    deltaY = scroller.selected.itemView.getHeight() + edgeY + scroller.tmpRect.bottom
                                            - (scroller.recyclerView.getHeight() - scroller.recyclerView.getPaddingBottom());
                                    if (deltaY > 0) {
                                        scrollY = deltaY;
                                    }
                                }
                            } else {
                                scrollY = deltaY;
                            }
                        }
                        // The callback turns the raw overshoot into this frame's scroll using item
                        // size, list size and time since scrolling began.
                        int targetX = scrollX != 0
                                ? callback.interpolateOutOfBoundsScroll(scroller.recyclerView, scroller.selected.itemView.getWidth(), scrollX, scroller.recyclerView.getWidth(), timeSinceStart)
                                : scrollX;
                        if (scrollY != 0) {
                            scrollY = callback.interpolateOutOfBoundsScroll(scroller.recyclerView, scroller.selected.itemView.getHeight(), scrollY, scroller.recyclerView.getHeight(), timeSinceStart);
                        }
                        // When nothing scrolls, the start time is reset so the next overshoot
                        // ramps up from zero again.
                        if (targetX == 0 && scrollY == 0) {
                            scroller.scrollStartTime = Long.MIN_VALUE;
                        } else {
                            if (scroller.scrollStartTime == Long.MIN_VALUE) {
                                scroller.scrollStartTime = currentTimeMillis;
                            }
                            scroller.recyclerView.scrollBy(targetX, scrollY);
                            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = scroller.selected;
                            if (holder != null) {
                                scroller.notifyMoved(holder);
                            }
                            // Drops any queued scrollRunnable before reposting this for the next
                            // frame, so frames do not pile up.
                            scroller.recyclerView.removeCallbacks(scroller.scrollRunnable);
                            View recycler = scroller.recyclerView;
                            WeakHashMap viewCache = ViewCompatStore.viewCache;
                            recycler.postOnAnimation(this);
                        }
                    }
                    return;
                }
            case 13:
                {
                    androidx.appcompat.widget.h popup = (androidx.appcompat.widget.h) this.target;
                    View anchor = popup.c;
                    // Re-shows only when the anchor is attached, has more items than children, and
                    // has no more than m children.
                    if (anchor != null && anchor.isAttachedToWindow() && popup.c.getCount() > popup.c.getChildCount()
                            && popup.c.getChildCount() <= popup.m) {
                        popup.z.setInputMethodMode(2);
                        popup.show();
                    }
                    return;
                }
            case 14:
                {
                    Object previous;
                    LiveDataSource source = (LiveDataSource) this.target;
                    // The value is swapped for EMPTY under the lock, so each stored value is
                    // dispatched once. dispatch runs outside the lock, so receivers never hold it.
                    synchronized (source.lock) {
                        previous = source.value;
                        source.value = LiveDataSource.EMPTY;
                    }
                    source.dispatch(previous);
                    return;
                }
            case 15:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 16:
                ((Toolbar) this.target).u();
                return;
            case 17:
                {
                    PanelHost host = (PanelHost) this.target;
                    Window.Callback callback = host.callback;
                    Menu menu = host.getMenu();
                    MenuImpl builder;
                    if (menu instanceof MenuImpl) {
                        builder = (MenuImpl) menu;
                    } else {
                        builder = null;
                    }
                    if (builder != null) {
                        // Menu updates are paused while it is rebuilt. The finally block resumes
                        // them even if a callback throws.
                        builder.pauseUpdates();
                    }
                    try {
                        menu.clear();
                        // If creating or preparing the panel is declined, the menu is cleared, so
                        // a half-built menu is never left behind.
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                    } finally {
                        if (builder != null) {
                            builder.resumeUpdates();
                        }
                    }
                    return;
                }
            case 18:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 19:
                {
                    Context context = (XMPushService) this.target;
                    try {
                        PackageManager packageManager = context.getApplicationContext().getPackageManager();
                        Context applicationContext = context.getApplicationContext();
                        ComponentName name = new ComponentName(applicationContext,
                                "com.xiaomi.push.service.receivers.PingReceiver");
                        // 2 is COMPONENT_ENABLED_STATE_DISABLED and flag 1 is DONT_KILL_APP. The
                        // setting is written only when it is not already disabled, and any failure
                        // is only logged.
                        if (packageManager.getComponentEnabledSetting(name) != 2) {
                            packageManager.setComponentEnabledSetting(name, 2, 1);
                        }
                    } catch (Throwable e) {
                        AppLogger.error("[Alarm] disable ping receiver may be failure. " + e);
                    }
                    return;
                }
            case 20:
                {
                    PingTask task = (PingTask) ((TaskHolder) this.target).task;
                    int limit = PingTask.LIMIT;
                    task.start();
                    return;
                }
            case 21:
                {
                    PingTask task = (PingTask) ((TaskHolder) this.target).task;
                    int limit = PingTask.LIMIT;
                    task.stop();
                    return;
                }
            case 22:
                ((RetryRunnable) this.target).run();
                return;
            case 23:
                ((RetryRunnable) this.target).run();
                return;
            case 24:
                {
                    // Once any probe succeeds, the remaining hosts are not probed because of the
                    // short-circuit. With an empty list, only this first probe decides. The
                    // reported value is 1 if reachable, otherwise 2.
                    boolean reachable = NetworkProbe.probe("www.baidu.com:80");
                    for (String host : (List<String>) this.target) {
                        if (!reachable && !NetworkProbe.probe(host)) {
                            reachable = false;
                            continue;
                        }
                        reachable = true;
                    }
                    int value = reachable ? 1 : fallbackValue;
                    int pingRttKey = StatsUtil.pingRttKey;
                    StatsReporter reporter = StatsManager.instance;
                    StatsRecord record = reporter.newRecord();
                    record.setKey(StatsKey.CHANNEL_STATS_COUNTER.getValue());
                    record.setValue(value);
                    reporter.report(record);
                    return;
                }
            case 25:
                // Any Throwable from the wrapped task is logged with the thread name and not
                // rethrown, so the thread keeps running.
                try {
                    ((Runnable) this.target).run();
                } catch (Throwable e) {
                    AppLogger.threadError(Thread.currentThread().getName(), e);
                }
                return;
            case 26:
                try {
                    // A throwing job skips the jobs after it. initialized is reset afterwards
                    // either way.
                    for (SyncJob job : (Collection<SyncJob>) ((SyncPreferences) this.target).cache.values()) {
                        job.run();
                    }
                } catch (Exception e) {
                    IntHashCombiner.appendAndLog(e, new StringBuilder("Sync job exception :"));
                }
                ((SyncPreferences) this.target).initialized = false;
                return;
            case 27:
                {
                    PushMessage message = (PushMessage) this.target;
                    byte[] payload = BasketballRouter.serialize(ProtoMessage2.createPushContainer(message.packageName, message.appId, message, DisplayMode.Notification, true));
                    XMPushService service = ServiceHolder.service;
                    // Without a running service the notification data is logged as failed and
                    // dropped, not retried.
                    if (service != null) {
                        service.a(message.packageName, payload, true);
                    } else {
                        AppLogger.error("UNDatas UploadNotificationDatas failed because not xmsf");
                    }
                    return;
                }
            default:
                {
                    CollectionTask task = (CollectionTask) this.target;
                    Context context = (Context) task.context;
                    JobManager jobs = JobManager.getInstance(context);
                    BundleWrapper bundle = BundleWrapper.getInstance(context);
                    SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", 0);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The default equals the current time only when no timestamp was stored. That
                    // first run records it synchronously with commit.
                    long firstTryTs = sharedPreferences.getLong("first_try_ts", currentTimeMillis);
                    if (firstTryTs == currentTimeMillis) {
                        sharedPreferences.edit().putLong("first_try_ts", currentTimeMillis).commit();
                    }
                    // only after 48 hours since the first try
                    if (Math.abs(currentTimeMillis - firstTryTs) >= 172800000L) {
                        // collect runs twice, first with false before scheduling and tracking,
                        // then with true after them.
                        task.collect(bundle, jobs, false);
                        if (bundle.getBoolean(ConfigKey.StorageCollectionSwitch.getValue(), true)) {
                            // The interval is at least 60 and defaults to 86400 when unset. For
                            // example, a configured 30 becomes 60.
                            int maxInterval = Math.max(60, bundle.getInt(ConfigKey.StorageCollectionFrequency.getValue(), 86400));
                            PeriodicJob job = new PeriodicJob();
                            job.interval = maxInterval;
                            job.context = context;
                            jobs.schedule(job, maxInterval, 0);
                        }
                        ResultUtils.process(context);
                        if (bundle.getBoolean(ConfigKey.ActivityTSSwitch.getValue(), false)) {
                            try {
                                // context may be any Context, so the Application is taken from it
                                // or from its application context.
                                Application application = context instanceof Application ? (Application) context
                                        : (Application) context.getApplicationContext();
                                // The timestamp is in whole seconds since the epoch.
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                                ActivityTracker tracker = new ActivityTracker();
                                tracker.context = context;
                                tracker.timestamp = timestamp;
                                application.registerActivityLifecycleCallbacks(tracker);
                            } catch (Exception e) {
                                AppLogger.exception(e);
                            }
                        }
                        task.collect(bundle, jobs, true);
                    }
                    return;
                }
        }
    }
}
