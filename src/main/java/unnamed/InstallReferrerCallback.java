/*
 * Reports install referrer setup completion with an int code, and service disconnection.
 */
package unnamed;

public interface InstallReferrerCallback {
    void onInstallReferrerServiceDisconnected();

    void onInstallReferrerSetupFinished(int i);
}
