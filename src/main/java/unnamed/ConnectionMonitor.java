/*
 * Records connection statistics when a connection drops or returns, and ignores the other
 * callbacks. The constructor chooses the path: the Context constructor sets mode 0 and keeps the
 * application context, and the no-argument one sets mode 1. Mode 0 goes through ConnectStatsHelper
 * and hands tasks to AsyncExecutor. Mode 1 treats the context as an XMPushService and queues tasks
 * on that service's TaskScheduler. Both paths share one pattern: a reconnection stores the current
 * network state, and a later disconnection reports it as the previous state next to the fresh
 * reading.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.service.XMPushService;

import java.util.List;

public final class ConnectionMonitor implements ConnectionCallback {
    /**
     * 0 for the helper-based path, any other value for the push-service path; fixed per instance
     * by the chosen constructor.
     */
    public final int mode;
    public Context context;

    public ConnectionMonitor(Context context) {
        this.mode = 0;
        // Keeps the application context rather than the caller's, so the monitor does not hold
        // onto a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    private void onStart(Connection connection) {
    }

    private void onStartFailed(Connection connection, Exception exception) {
    }

    private void onConnecting(Connection connection) {
    }

    private void onConnectingFailed(Connection connection, Exception exception) {
    }

    @Override
    public void onDisconnection(Connection connection, int i, Exception e) {
        // Every reading is taken synchronously at callback time, so the report reflects the moment
        // of disconnection even though the work runs later.
        switch (mode) {
            case 0: {
                Context context = this.context;
                if (context != null) {
                    ConnectStatsHelper helper = ConnectStatsHelper.getInstance(context);
                    Context helperContext = helper.context;
                    // Any throwable from the stats path is logged and swallowed so a statistics
                    // failure never propagates into the connection callback.
                    try {
                        if (ConnectStatsHelper.isEnabled(helperContext)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            int networkState = ConnectStatsHelper.getNetworkState();
                            TaskScheduler scheduler = ConnectStatMonitor.scheduler;
                            // Value written by the last onReconnection, read here before anything
                            // updates it, giving the prior network state.
                            int lastNetworkState = helper.lastNetworkState;
                            // A null helper context only logs a warning; no task is scheduled.
                            if (helperContext == null) {
                                PushLog.warn("ConnectStatMonitor", "on disconnection context is null");
                            } else {
                                AsyncExecutor.execute("ConnectStatMonitor", new DisconnectionStatTask(scheduler,
                                        helperContext, currentTimeMillis, i, networkState, lastNetworkState));
                            }
                        }
                    } catch (Throwable error) {
                        PushLog.error("ConnectStatsHelper", "onDisconnection occurred error: " + error.getMessage());
                    }
                }
                return;
            }
            default: {
                XMPushService service = (XMPushService) this.context;
                // The connection is assumed to be a PushConnection; its address is passed into the
                // report.
                String address = ((PushConnection) connection).address;
                if (!LazyFactory.isStatEnabled(service)) {
                    List reports = StatTracker.REPORTS;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    int networkState = LazyFactory.getNetworkState();
                    boolean active = DeviceState.isActive();
                    long uptime = SystemClockHelper.uptime();
                    int state = ServiceState.getInstance(service).getState();
                    String networkName;
                    // The network name is read while holding the LazyFactory class lock, matching
                    // however it is written elsewhere.
                    synchronized (LazyFactory.class) {
                        networkName = LazyFactory.networkName;
                    }
                    int lastNetworkState = LazyFactory.lastNetworkState;
                    // Bundles the reason code i, timing, activity, uptime, service state and both
                    // network readings into one task, passed to schedule with 0.
                    TaskScheduler.getInstance(service).schedule(0, new DisconnectionReportTask(service, address,
                            active, currentTimeMillis, i, uptime, state, networkState, networkName, lastNetworkState));
                    List reports = StatTracker.REPORTS;
                }
                return;
            }
        }
    }

    @Override
    public void onReconnection(Connection connection) {
        switch (mode) {
            case 0: {
                Context context = this.context;
                if (context != null) {
                    ConnectStatsHelper helper = ConnectStatsHelper.getInstance(context);
                    Context helperContext = helper.context;
                    try {
                        if (ConnectStatsHelper.isEnabled(helperContext)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Stores the current network state in the helper so the next
                            // disconnection can report it as the last known state.
                            int networkState = helper.lastNetworkState = ConnectStatsHelper.getNetworkState();
                            TaskScheduler scheduler = ConnectStatMonitor.scheduler;
                            if (helperContext == null) {
                                PushLog.warn("ConnectStatMonitor", "on reconnection context is null");
                            } else {
                                AsyncExecutor.execute("ConnectStatMonitor", new ReconnectionStatTask(scheduler,
                                        helperContext, currentTimeMillis, networkState));
                            }
                        }
                    } catch (Throwable error) {
                        PushLog.error("ConnectStatsHelper", "onReconnection occurred error: " + error.getMessage());
                    }
                }
                return;
            }
            default: {
                XMPushService service = (XMPushService) this.context;
                if (!LazyFactory.isStatEnabled(service)) {
                    List reports = StatTracker.REPORTS;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Same hand-off as mode 0, using LazyFactory's static field instead of the
                    // helper instance.
                    LazyFactory.lastNetworkState = LazyFactory.getNetworkState();
                    // Queues a StatTask with the reconnection time and the value 1.
                    TaskScheduler.getInstance(service).schedule(0, new StatTask(service, currentTimeMillis, 1));
                    List reports = StatTracker.REPORTS;
                }
                return;
            }
        }
    }

    /**
     * Leaves context unset; mode 1 reads it as the push service.
     */
    public ConnectionMonitor() {
        this.mode = 1;
    }

    @Override
    public void onConnectionError(Connection connection, Exception e) {
    }

    @Override
    public void onConnected(Connection connection) {
    }
}
