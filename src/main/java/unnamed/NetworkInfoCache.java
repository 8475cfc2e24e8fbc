/*
 * Caches values read from one NetworkInfo snapshot, keyed by getter name, in a ConcurrentHashMap.
 * getCachedValue maps a supported name to the matching NetworkInfo call and stores any non-null
 * result. getNetworkType and getNetworkSubtypeName read through that cache.
 */
package unnamed;

import android.net.NetworkInfo;

import java.util.concurrent.ConcurrentHashMap;

public final class NetworkInfoCache {
    public final NetworkInfo networkInfo;
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public NetworkInfoCache(NetworkInfo info) {
        this.networkInfo = info;
    }

    // Reads the named NetworkInfo getter once and caches the non-null result.
    public final Object getCachedValue(String methodName) {
        // Unknown names and null results are never stored. Calls for them return null and reach
        // the switch again every time.
        if (!this.cache.containsKey(methodName)) {
            synchronized (methodName) {
                if (!this.cache.contains(methodName)) {
                    Object value;
                    switch (methodName) {
                        case "getSubtype":
                            // The int results of getSubtype and getType are autoboxed to Integer
                            // before caching.
                            value = this.networkInfo.getSubtype();
                            break;
                        case "getType":
                            value = this.networkInfo.getType();
                            break;
                        case "getSubtypeName":
                            value = this.networkInfo.getSubtypeName();
                            break;
                        case "isConnected":
                            value = Boolean.valueOf(this.networkInfo.isConnected());
                            break;
                        case "getDetailedState":
                            value = this.networkInfo.getDetailedState();
                            break;
                        case "getTypeName":
                            value = this.networkInfo.getTypeName();
                            break;
                        case "getState":
                            value = this.networkInfo.getState();
                            break;
                        default:
                            value = null;
                            break;
                    }
                    // ConcurrentHashMap rejects null values, so a null result must be skipped
                    // rather than put.
                    if (value != null) {
                        this.cache.put(methodName, value);
                    }
                }
            }
        }
        return this.cache.get(methodName);
    }

    public final int getNetworkType() {
        // getType always produces a boxed int, so the cached value is never null and unboxing
        // succeeds.
        return ((Integer) getCachedValue("getType")).intValue();
    }

    public final String getNetworkSubtypeName() {
        // Returns null whenever getSubtypeName did, and that null result is read again on the next
        // call.
        return (String) getCachedValue("getSubtypeName");
    }
}
