/*
 * Fixes its timeout when built: 235000 if the config's enabled flag is nonzero, else 600000; start
 * and stop do nothing, and the mode always reports UNKNOWN.
 */
package unnamed;

public final class TimeoutPolicy extends TaskExecutor {

    public final long timeoutMs;

    public TimeoutPolicy(TimeoutConfig config) {
        int enabled = config.enabled;
        if (enabled != 0) {
            timeoutMs = 235000;
        }
        else {
            timeoutMs = 600000;
        }
    }

    @Override
    public final int getMode() {
        return TimeoutMode.code(TimeoutMode.UNKNOWN);
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final long getTimeout() {
        return timeoutMs;
    }
}
