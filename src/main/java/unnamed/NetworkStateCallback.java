/*
 * Connectivity callback with behavior chosen by kind. Kind 0 starts an event flush when a network
 * becomes available or reports capability 12. Kind 1 refreshes feature flags when a network
 * appears or is lost. Any other kind refreshes flags on availability but only calls super on loss,
 * and every kind other than 0 only calls super on capability changes.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;

    public NetworkStateCallback(int i) {
        super();
        this.kind = i;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                EventTracker.launchFlush(true);
                return;
            default:
                super.onAvailable(network);
                FeatureFlags.refresh();
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0:
                // Other capability changes are ignored; only those that include capability 12
                // trigger a flush.
                if (networkCapabilities.hasCapability(12)) {
                    EventTracker.launchFlush(true);
                    return;
                }
                return;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLost(Network network) {
        switch (this.kind) {
            // Only kind 1 refreshes flags on loss; kind 0 and any other kind just call super.
            case 1:
                super.onLost(network);
                FeatureFlags.refresh();
                return;
            default:
                super.onLost(network);
                return;
        }
    }
}
