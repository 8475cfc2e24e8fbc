/*
 * Kotlin no-argument function that returns a value chosen by kind. The cases give a boxed false, a
 * key-value store from FootballDetailRawCache, one of three hosts from HostManager, the guest or
 * logged-out state, a main-thread Handler, or Unit. Kinds with no case, such as 1 to 5 and 10 to
 * 19, reach the default and get a new AnchorLiveFragment on each call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;


import com.dorvetor.qyty.api.HostManager;
import com.dorvetor.qyty.data.FootballDetailRawCache;
import com.dorvetor.qyty.ui.live.AnchorLiveFragment;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.tybase.cache.UserCache;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplier whose returned value is selected by {@link #kind}.
 */
public final class ValueSupplier implements Function0 {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 25 map to fixed values or factory results; any other kind returns a new
        // AnchorLiveFragment on every call.
        switch (kind) {
            case 0:
                return false;
            case 6:
                return FootballDetailRawCache.createKv();
            case 7:
                return HostManager.getApiHost();
            case 8:
                return HostManager.getWebHost();
            case 9:
                return HostManager.getDefaultHost();
            case 20:
                final CoroutineScope scope = NetClientHolder.INSTANCE.getScope();
                return UnitValue.INSTANCE;
            case 21:
                // Kinds 21 and 24 return the same guest check, read fresh on every call.
                return LiveDetailActivity.isGuest();
            case 22:
                // Each call makes a new Handler bound to the main looper, so work posted to it
                // runs on the UI thread; kind 25 does the same.
                return new Handler(Looper.getMainLooper());
            case 23:
                // The login check is negated, so true means the user is not logged in.
                return !MiscUtils.isLoggedIn(UserCache.Companion);
            case 24:
                return LiveDetailActivity.isGuest();
            case 25:
                return new Handler(Looper.getMainLooper());
            default:
                return new AnchorLiveFragment();
        }
    }

    public ValueSupplier(LiveDetailActivity activity, int kind) {
        this.kind = kind;
    }
}
