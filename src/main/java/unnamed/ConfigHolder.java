package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.BaseBundle;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dorvetor.qytyxm.R;
import com.xiaomi.push.service.XMPushService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each method casts target to the type it needs, so an instance only serves the callbacks matching
 * its constructor argument; any other call throws ClassCastException. getSummaryTitle uses target
 * as its cache instead.
 */
public final class ConfigHolder implements TokenResultListener, SelectionListener, ResultCallback, ViewProvider, MenuCallback, EventListener2, ObjectFactory {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public Object target;
    public ConfigHolder(Object delegate) {
        this.target = delegate;
    }
    /**
     * Returns null when the package manager or launch intent is missing or any Throwable occurs,
     * so callers must accept a null intent.
     */
    public static PendingIntent createLaunchPendingIntent(Context context, String pkg) {
        if (context == null && TextUtils.isEmpty(pkg)) {
            AppLogger.warn("ctx or pkg must not be null in getting launch intent");
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                AppLogger.warn("pm must not be null in getting launch intent");
                return null;
            }
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(pkg);
            if (launchIntentForPackage == null) {
                AppLogger.warn("targetIntent must not be null in getting launch intent");
                return null;
            }
            launchIntentForPackage.addFlags(268435456);
            return Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(context, 0, launchIntentForPackage, 33554432) : PendingIntent.getActivity(context, 0, launchIntentForPackage, 0);
        } catch (Throwable th) {
            AppLogger.error("error occurred during getting launch pendingIntent. exception:" + th);
            return null;
        }
    }
    /**
     * The flag is read by reflection; a null notification or a null or non-Boolean result counts
     * as false.
     */
    public static boolean isGroupSummary(Notification notification) {
        Object result;
        if (notification == null || (result = ReflectUtils.invokeMethod(notification, "isGroupSummary", null)) == null || !(result instanceof Boolean)) {
            return false;
        }
        return ((Boolean) result).booleanValue();
    }
    /**
     * Re-posts every other active masked notification of the package under its original group from
     * push_src_group_name, keeping its id and summary state. The notification with the given id is
     * left alone.
     */
    public static void restoreGroupNotifications(Context context, int id, Notification notification) {
        String pkg = CacheDirs.getTargetPackage(notification);
        if (TextUtils.isEmpty(pkg)) {
            AppLogger.warn("group restore not extract pkg from notification:" + id);
            return;
        }
        NotificationChannelManager manager = NotificationChannelManager.getInstance(context, pkg);
        List<StatusBarNotification> active = manager.getActiveNotifications();
        // An empty list is treated like null: the method logs and stops.
        if (active == null || active.size() == 0) {
            active = null;
        }
        if (active == null) {
            AppLogger.warn("group restore not get notifications");
            return;
        }
        for (StatusBarNotification statusBarNotification : active) {
            Notification current = statusBarNotification.getNotification();
            if (current != null && isMaskedGroup(current) && statusBarNotification.getId() != id) {
                Notification.Builder recoverBuilder = Notification.Builder.recoverBuilder(context, statusBarNotification.getNotification());
                BaseBundle bundle = current.extras;
                recoverBuilder.setGroup((bundle != null ? bundle.getString("push_src_group_name") : null));
                CacheDirs.applySummaryFlag(recoverBuilder, isGroupSummary(current));
                manager.show(statusBarNotification.getId(), recoverBuilder.build());
                AppLogger.info("group restore notification:" + statusBarNotification.getId());
            }
        }
    }
    /**
     * A group is masked only when it equals "pushmask_" + push_src_group_time + "_" +
     * push_src_group_name. Missing extras read as 0 and null, so a notification lacking both
     * matches only the group "pushmask_0_null".
     */
    public static boolean isMaskedGroup(Notification notification) {
        if (notification == null || notification.getGroup() == null || notification.extras == null) {
            return false;
        }
        long time = notification.extras.getLong("push_src_group_time");
        String name = notification.extras.getString("push_src_group_name");
        return notification.getGroup().equals("pushmask_" + time + "_" + name);
    }
    @Override
    public final void onPermissionsResult(Object obj) {
        // Keys become permission names and values grant results, paired by position; this relies
        // on keySet and values iterating the map in the same order. true maps to 0, false to -1.
        Map map = (Map) obj;
        FragmentManager fragmentManager = (FragmentManager) this.target;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList results = new ArrayList(map.values());
        int[] grantResults = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            grantResults[i] = ((Boolean) results.get(i)).booleanValue() ? 0 : -1;
        }
        LabelCountParcelable request = (LabelCountParcelable) fragmentManager.F.pollFirst();
        // With no request to pair with, the result is logged and dropped.
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = request.who;
        int requestCode = request.requestCode;
        Fragment fragment = fragmentManager.c.c(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public final void onItemChanged(MenuBuilder menuBuilder, boolean z) {
        boolean isSubMenu;
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.target;
        // A change in a submenu is handled against its root menu's panel; a menu with no matching
        // panel is ignored.
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        if (rootMenu != menuBuilder) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        if (isSubMenu) {
            menuBuilder = rootMenu;
        }
        MenuPanel[] panels = delegate.L;
        // A null panel array is searched as empty.
        int length = panels != null ? panels.length : 0;
        int i = 0;
        MenuPanel panel;
        while (true) {
            if (i < length) {
                panel = panels[i];
                if (panel == null || panel.menu != menuBuilder) {
                    i++;
                } else {
                    break;
                }
            } else {
                panel = null;
                break;
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.r(panel.featureId, panel, rootMenu);
                delegate.t(panel, true);
                return;
            }
            delegate.t(panel, z);
        }
    }
    /**
     * Built once and cached in target, so later calls return the same text whatever context is
     * passed. Padding is one sixteenth of the longer screen side, or 200 without metrics:
     * 1080x2400 gives 150 spaces and 3 + 150 + 12 = 165 characters.
     */
    public final SpannableString getSummaryTitle(Context context) {
        if (((SpannableString) this.target) == null) {
            int i = 200;
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        int max = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
                        if (max > 0) {
                            i = max / 16;
                        }
                    }
                }
            }
            TextUtils.isEmpty("新消息");
            int length = "新消息".length() + i + 12;
            StringBuilder sb = new StringBuilder(length);
            sb.append("新消息");
            // Pad with spaces so the transparent "GroupSummary" marker is pushed out of view
            for (int pad = 0; pad < i; pad++) {
                sb.append(' ');
            }
            sb.append("GroupSummary");
            SpannableString spannableString = new SpannableString(sb.toString());
            // The span runs from just after the visible prefix to the end, covering the padding
            // and the marker.
            spannableString.setSpan(new ForegroundColorSpan(0), "新消息".length(), length, 33);
            this.target = spannableString;
        }
        return (SpannableString) this.target;
    }
    /**
     * A PING with status code 0 schedules a ping stats task carrying the network type; any other
     * packet, including null, schedules a plain stats task. Both need an active service and run
     * with no delay.
     */
    @Override
    public final void onEvent(PushPacket pushPacket) {
        XMPushService xMPushService = (XMPushService) this.target;
        if (pushPacket != null) {
            StatusInfo statusInfo = pushPacket.status;
            if (statusInfo.code == 0 && "PING".equals(statusInfo.command)) {
                if (!ListHolder.isActive(xMPushService)) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                boolean charging = PowerUtils.isCharging(xMPushService);
                int networkType = NetworkInfoProvider.getInstance(xMPushService).getNetworkType();
                JobManager.getInstance(xMPushService).schedule(0, new PowerStatsPingTask(xMPushService, currentTimeMillis, charging, networkType));
                return;
            }
        }
        if (ListHolder.isActive(xMPushService)) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean charging = PowerUtils.isCharging(xMPushService);
            JobManager.getInstance(xMPushService).schedule(0, new PowerStatsTask(xMPushService, currentTimeMillis, charging, 0));
        }
    }
    /**
     * Always reports the item enabled; the open notice goes only to a root menu and only when the
     * window has a callback.
     */
    @Override
    public final boolean isItemEnabled(MenuBuilder menuBuilder) {
        Window.Callback callback;
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.target;
        if (menuBuilder == menuBuilder.getRootMenu() && delegate.F && (callback = delegate.l.getCallback()) != null && !delegate.Q) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }
    /**
     * A showing overflow menu is reported closed; otherwise the menu is reported opened only if
     * the callback agrees to prepare the panel.
     */
    @Override
    public final void onMenuOpen(MenuBuilder menuBuilder) {
        ToolbarMenuHost menuHost = (ToolbarMenuHost) this.target;
        boolean overflowShowing = menuHost.toolbarWrapper.toolbar.isOverflowMenuShowing();
        Window.Callback callback = menuHost.windowCallback;
        if (overflowShowing) {
            callback.onPanelClosed(108, menuBuilder);
        } else if (callback.onPreparePanel(0, null, menuBuilder)) {
            callback.onMenuOpened(108, menuBuilder);
        }
    }
    /**
     * Calls the constructor with no arguments. An exception thrown inside it is handed on
     * unwrapped, not as the reflection wrapper.
     */
    @Override
    public final Object newInstance() {
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            CoroutineErrors.throwUnchecked("Failed to invoke " + constructor + " with no args", e.getTargetException());
            return null;
        } catch (IllegalAccessException e) {
            ReflectionErrors.handleAccess(e);
            return null;
        }
    }
    /**
     * Reconciles summaries for one package after the notification with this id is posted. A bucket
     * with no summary and at least two children gets one; a summary left without children is
     * cancelled; with both, the summary time is refreshed if the update switch is on.
     */
    public final void autoGroupNotifications(Context context, int id, Notification notification) {
        String pkg = CacheDirs.getTargetPackage(notification);
        if (TextUtils.isEmpty(pkg)) {
            AppLogger.warn("group auto not extract pkg from notification:" + id);
            return;
        }
        List<StatusBarNotification> active = NotificationChannelManager.getInstance(context, pkg).getActiveNotifications();
        if (active == null || active.size() == 0) {
            active = null;
        }
        if (active == null) {
            AppLogger.warn("group auto not get notifications");
            return;
        }
        // Masked notifications count under their original group name.
        String group = notification != null ? notification.getGroup() : null;
        if (notification != null && isMaskedGroup(notification)) {
            group = notification.extras.getString("push_src_group_name");
        }
        // Sort the other active notifications into buckets by their original group
        HashMap hashMap = new HashMap();
        for (StatusBarNotification statusBarNotification : active) {
            // The incoming notification is skipped here and added below only if its group already
            // has a bucket from another notification.
            if (statusBarNotification.getNotification() == null || statusBarNotification.getId() == id) {
                continue;
            }
            String currentGroup = statusBarNotification.getNotification().getGroup();
            if (isMaskedGroup(statusBarNotification.getNotification())) {
                currentGroup = statusBarNotification.getNotification().extras.getString("push_src_group_name");
            }
            // A null group gets its own bucket; it is skipped later because empty keys are
            // ignored.
            NotificationBucket bucket = (NotificationBucket) hashMap.get(currentGroup);
            if (bucket == null) {
                bucket = new NotificationBucket();
                bucket.children = new ArrayList();
                bucket.summaries = new ArrayList();
                hashMap.put(currentGroup, bucket);
            }
            ArrayList target = bucket.children;
            NotificationEntry newEntry = new NotificationEntry(statusBarNotification.getId(), statusBarNotification.getNotification());
            if (isGroupSummary(statusBarNotification.getNotification())) {
                target = bucket.summaries;
            }
            target.add(newEntry);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            if (!TextUtils.isEmpty(key)) {
                NotificationBucket bucket = (NotificationBucket) entry.getValue();
                if (key.equals(group) && !isMaskedGroup(notification)) {
                    NotificationEntry newEntry = new NotificationEntry(id, notification);
                    if (isGroupSummary(notification)) {
                        bucket.summaries.add(newEntry);
                    } else {
                        bucket.children.add(newEntry);
                    }
                }
                ArrayList children = bucket.children;
                ArrayList summaries = bucket.summaries;
                int size = children.size();
                int summaryCount = summaries.size();
                // Counts include the incoming notification; a single child does not earn a
                // summary.
                if (summaryCount <= 0) {
                    if (size >= 2) {
                        // The first child serves as template, so the summary takes its channel.
                        showGroupSummary(context, pkg, key, ((NotificationEntry) bucket.children.get(0)).notification);
                    }
                } else if (size <= 0) {
                    AppLogger.info("group cancel summary:" + key);
                    // This id must be computed exactly as in showGroupSummary, or the cancel
                    // misses the summary posted there.
                    int hash = ("GroupSummary" + pkg + key).hashCode();
                    NotificationChannelManager.getInstance(context, pkg).cancel(hash);
                } else if (BundleWrapper.getInstance(context).getBoolean(ConfigKey.NotificationGroupUpdateTimeSwitch.getId(), false)) {
                    Notification summary = ((NotificationEntry) summaries.get(0)).notification;
                    if (summary != null) {
                        // The new time is written into the stored summary object itself before it
                        // is re-posted.
                        summary.when = System.currentTimeMillis();
                        showGroupSummary(context, pkg, key, summary);
                    }
                }
            }
        }
    }
    /**
     * Posts or replaces the summary for one group. An empty group or an icon resource of 0 aborts,
     * and any exception is logged, not thrown; on API 26 and up a null template ends in that
     * logged failure.
     */
    public final void showGroupSummary(Context context, String pkg, String group, Notification notification) {
        try {
            if (TextUtils.isEmpty(group)) {
                AppLogger.warn("group show summary group is null");
                return;
            }
            int iconRes = ObjectUtils.getIconResId(context, pkg);
            if (iconRes == 0) {
                AppLogger.warn("group show summary not get icon from ".concat(pkg));
                return;
            }
            NotificationChannelManager manager = NotificationChannelManager.getInstance(context, pkg);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                String channelId = notification.getChannelId();
                // When the source channel can't be used, the shared groupSummary channel takes its
                // place.
                if (!NotificationChannelManager.canUseSourceChannel()) {
                    channelId = "groupSummary";
                }
                NotificationChannel channel = manager.getChannel(channelId);
                // The shared summary channel is created on first use
                if ("groupSummary".equals(channelId) && channel == null) {
                    ChannelCompat.prepare();
                    manager.createChannel(NotificationHelper.buildChannel(channelId));
                }
                builder = NotificationHelper.newBuilder(context, channelId);
            } else {
                builder = new Notification.Builder(context).setPriority(0).setDefaults(-1);
            }
            CacheDirs.applySummaryFlag(builder, true);
            Notification build = builder.setContentTitle(getSummaryTitle(context)).setContentText("你有一条新消息").setSmallIcon(Icon.createWithResource(pkg, iconRes)).setAutoCancel(true).setGroup(group).setGroupSummary(true).build();
            // From API 31 the summary opens the package's launch activity; this stays null when no
            // launch intent is found.
            if (Build.VERSION.SDK_INT >= 31) {
                build.contentIntent = createLaunchPendingIntent(context, pkg);
            }
            // The target package is attached only for a non-system build hosted in the push
            // service package.
            if (!ResultUtils.isSystemBuild() && "com.xiaomi.xmsf".equals(context.getPackageName())) {
                CacheDirs.attachTargetPackage(build, pkg);
            }
            // The id derives from package and group, so re-posting a group replaces its summary
            // instead of adding another.
            int hash = ("GroupSummary" + pkg + group).hashCode();
            manager.show(hash, build);
            AppLogger.info("group show summary notify:" + hash);
        } catch (Exception e) {
            AppLogger.warn("group show summary error " + e);
        }
    }
    /**
     * Never consumes the selection.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return false;
    }
    /**
     * Relative sizes pass through unchanged; absolute ones are offset by the negative stroke
     * inset.
     */
    public CornerSize wrapCorner(CornerSize cornerSize) {
        if (cornerSize instanceof SizeRelative) {
            return cornerSize;
        }
        return new OffsetCornerSize(-((BackgroundShape) this.target).getStrokeInset(), cornerSize);
    }
    /**
     * A result counts only while a launch is in progress, started or waiting; otherwise it is
     * logged as stale and ignored.
     */
    @Override
    public final void onTokenFailed(String str) {
        String msg;
        AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.target;
        int session = authPageLauncher.sessionId;
        if (authPageLauncher.launching || authPageLauncher.started || authPageLauncher.authLoginWaiting) {
            TokenRet tokenRet = AuthPageLauncher.parseTokenRet(authPageLauncher, str);
            String code = tokenRet != null ? tokenRet.getCode() : null;
            if (code == null) {
                code = "";
            }
            if (authPageLauncher.authLoginWaiting || authPageLauncher.launching || authPageLauncher.started || code.equals("700000")) {
                if (tokenRet != null) {
                    msg = tokenRet.getMsg();
                } else {
                    msg = null;
                }
                Log.w("AliyunOneKeyLogin", "getLoginToken failed code=" + code + " msg=" + (msg != null ? msg : ""));
                if (tokenRet != null) {
                    msg = tokenRet.getMsg();
                } else {
                    msg = null;
                }
                String message = msg != null ? msg : "";
                boolean launching = authPageLauncher.launching;
                boolean started = authPageLauncher.started;
                authPageLauncher.log("W", "getLoginToken failed code=" + code + " msg=" + message + " launching=" + launching + " started=" + started, null);
                // These four codes try a fallback with argument 7, and the follow-up runs on the
                // main thread only if it returns true. Loading is not hidden on this path.
                switch (code) {
                    case "700000":
                    case "700001":
                    case "700010":
                    case "700011":
                        if (AuthPageLauncher.tryFallback(authPageLauncher, null, 7)) {
                            authPageLauncher.runOnMain(new PhoneAuthLambda(authPageLauncher, 2));
                            return;
                        }
                        return;
                    default:
                        // Any other code ends the flow; a blank or missing message falls back to
                        // the generic failure string.
                        authPageLauncher.hideLoading();
                        if (tokenRet != null) {
                            String failMsg = tokenRet.getMsg();
                            if (failMsg != null) {
                                message = failMsg;
                                if (StringUtils.isBlank(failMsg)) {
                                    message = null;
                                }
                                if (message == null) {
                                    message = ResultUtils.getString(R.string.login_one_key_failed);
                                }
                            } else {
                                message = ResultUtils.getString(R.string.login_one_key_failed);
                            }
                        } else {
                            message = ResultUtils.getString(R.string.login_one_key_failed);
                        }
                        authPageLauncher.onLoginFailed(message);
                        return;
                }
            } else {
                Log.i("AliyunOneKeyLogin", "getLoginToken failed ignored as stale code=".concat(code));
                authPageLauncher.log("I", "getLoginToken failed ignored staleResult code=" + code + " launching=" + authPageLauncher.launching + " started=" + authPageLauncher.started + " authLoginWaiting=" + authPageLauncher.authLoginWaiting, null);
            }
        } else {
            Log.i("AliyunOneKeyLogin", "getLoginToken failed ignored for stale session=" + session);
            authPageLauncher.log("I", "getLoginToken failed ignored stale session=" + session + " activeSession=" + authPageLauncher.sessionId, null);
        }
    }
    /**
     * Uses the same stale-session gate as onTokenFailed.
     */
    @Override
    public final void onTokenSuccess(String str) {
        String code;
        String msg;
        String token;
        boolean hasToken;
        AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.target;
        int session = authPageLauncher.sessionId;
        if (authPageLauncher.launching || authPageLauncher.started || authPageLauncher.authLoginWaiting) {
            TokenRet tokenRet = AuthPageLauncher.parseTokenRet(authPageLauncher, str);
            String message = null;
            if (tokenRet != null) {
                code = tokenRet.getCode();
            } else {
                code = null;
            }
            if (code == null) {
                code = "";
            }
            if (tokenRet != null) {
                msg = tokenRet.getMsg();
            } else {
                msg = null;
            }
            Log.i("AliyunOneKeyLogin", "getLoginToken success code=" + code + " msg=" + (msg != null ? msg : ""));
            if (tokenRet != null) {
                code = tokenRet.getCode();
            } else {
                code = null;
            }
            if (code == null) {
                code = "";
            }
            if (tokenRet != null) {
                msg = tokenRet.getMsg();
            } else {
                msg = null;
            }
            if (msg == null) {
                msg = "";
            }
            if (tokenRet != null) {
                token = tokenRet.getToken();
            } else {
                token = null;
            }
            if (token == null || StringUtils.isBlank(token)) {
                hasToken = false;
            } else {
                hasToken = true;
            }
            boolean launching = authPageLauncher.launching;
            boolean started = authPageLauncher.started;
            authPageLauncher.log("I", "getLoginToken success code=" + code + " msg=" + msg + " hasToken=" + hasToken + " launching=" + launching + " started=" + started, null);
            if (tokenRet != null) {
                code = tokenRet.getCode();
            } else {
                code = null;
            }
            if (code != null) {
                switch (code) {
                    case "600000":
                        if (!authPageLauncher.authLoginWaiting && !authPageLauncher.launching && !authPageLauncher.started) {
                            Log.w("AliyunOneKeyLogin", "getLoginToken success ignored as stale result");
                            String staleCode = tokenRet.getCode();
                            if (staleCode != null) {
                                message = staleCode;
                            }
                            if (message == null) {
                                message = "";
                            }
                            authPageLauncher.log("W", "getLoginToken success ignored staleResult tokenRet=" + message + " launching=" + authPageLauncher.launching + " started=" + authPageLauncher.started + " authLoginWaiting=" + authPageLauncher.authLoginWaiting, null);
                            return;
                        }
                        // Launch state and page flags are cleared before the token is handed on; a
                        // blank token is reported as a failure instead.
                        authPageLauncher.hideLoading();
                        authPageLauncher.launching = false;
                        authPageLauncher.started = false;
                        boolean helperEnabled = LoginPageHelper.enabled;
                        LoginPageHelper.reset();
                        authPageLauncher.launchStartTime = 0L;
                        authPageLauncher.pageShown = false;
                        authPageLauncher.privacyChecked = false;
                        authPageLauncher.switchRequested = false;
                        String loginToken = "";
                        String receivedToken = tokenRet.getToken();
                        if (receivedToken != null) {
                            loginToken = receivedToken;
                        }
                        if (StringUtils.isBlank(loginToken)) {
                            authPageLauncher.onLoginFailed(ResultUtils.getString(R.string.login_one_key_failed));
                            return;
                        } else {
                            authPageLauncher.runOnMain(new LambdaTask(this, authPageLauncher, loginToken));
                            return;
                        }
                    // Marks the page started and clears the launch flags; no token is expected
                    // yet.
                    case "600001":
                        authPageLauncher.launching = false;
                        authPageLauncher.started = true;
                        authPageLauncher.launchStartTime = 0L;
                        authPageLauncher.pageShown = false;
                        authPageLauncher.privacyChecked = false;
                        authPageLauncher.switchRequested = false;
                        return;
                    case "600002":
                        AuthPageLauncher.handleExistingAuth(authPageLauncher, tokenRet);
                        return;
                }
            }
            // For other codes, a missing result or blank code does nothing; otherwise the message,
            // or the generic string, goes to onLoginFailed.
            String resultCode = "";
            if (tokenRet != null) {
                if (tokenRet.getCode() != null) {
                    resultCode = tokenRet.getCode();
                }
                String resultMsg = tokenRet.getMsg();
                if (resultMsg == null) {
                    resultMsg = "";
                }
                if (resultCode.equals("600002") && StringUtils.contains(resultMsg, "已存在", false)) {
                    AuthPageLauncher.handleExistingAuth(authPageLauncher, tokenRet);
                    return;
                }
                String failCode = tokenRet.getCode();
                if (failCode != null && !StringUtils.isBlank(failCode)) {
                    String failMsg = tokenRet.getMsg();
                    if (failMsg != null) {
                        message = failMsg;
                        if (StringUtils.isBlank(failMsg)) {
                            message = null;
                        }
                        if (message == null) {
                            message = ResultUtils.getString(R.string.login_one_key_failed);
                        }
                    } else {
                        message = ResultUtils.getString(R.string.login_one_key_failed);
                    }
                    authPageLauncher.onLoginFailed(message);
                    return;
                }
                return;
            }
            return;
        }
        Log.i("AliyunOneKeyLogin", "getLoginToken success ignored for stale session=" + session);
        authPageLauncher.log("I", "getLoginToken success ignored stale session=" + session + " activeSession=" + authPageLauncher.sessionId, null);
    }
    /**
     * The holder stays unrecyclable while animated. A prior position that differs animates a move,
     * and postInfo must then be non-null; otherwise the item starts at alpha 0 and is queued as a
     * pending addition.
     */
    public final void animateAppearance(androidx.recyclerview.widget.i holder, HolderInfo preInfo, HolderInfo postInfo) {
        boolean started;
        RecyclerView recyclerView = (RecyclerView) this.target;
        holder.setIsRecyclable(false);
        ListItemAnimator animator = (ListItemAnimator) recyclerView.M;
        if (preInfo != null) {
            int fromLeft = preInfo.left;
            int toLeft = postInfo.left;
            if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                started = animator.animateMove(holder, fromLeft, preInfo.top, toLeft, postInfo.top);
                if (started) {
                    recyclerView.X();
                    return;
                }
                return;
            }
        }
        animator.resetAnimation(holder);
        holder.itemView.setAlpha(0.0f);
        animator.pendingAdditions.add(holder);
        started = true;
        if (started) {
            recyclerView.X();
        }
    }
    /**
     * preInfo must be non-null, and a null postInfo means the view's current position. Removed or
     * unmoved holders are queued as pending removals; moved ones are laid out at the destination,
     * then animated from the old position.
     */
    public final void animatePersistence(androidx.recyclerview.widget.i holder, HolderInfo preInfo, HolderInfo postInfo) {
        int toLeft;
        int toTop;
        boolean started;
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.c.o(holder);
        recyclerView.f(holder);
        holder.setIsRecyclable(false);
        ListItemAnimator animator = (ListItemAnimator) recyclerView.M;
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View view = holder.itemView;
        if (postInfo == null) {
            toLeft = view.getLeft();
        } else {
            toLeft = postInfo.left;
        }
        if (postInfo == null) {
            toTop = view.getTop();
        } else {
            toTop = postInfo.top;
        }
        if (holder.isRemoved() || (fromLeft == toLeft && fromTop == toTop)) {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            started = true;
        } else {
            view.layout(toLeft, toTop, view.getWidth() + toLeft, view.getHeight() + toTop);
            started = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop);
        }
        if (started) {
            recyclerView.X();
        }
    }
    public ConfigHolder() {
    }
}
